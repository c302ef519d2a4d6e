package net.mellenor.util;

import com.google.gson.Gson;

/**
 * Gson helpers shared by the screens and services that read JSON strings.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Parses json into an instance of classOfT. A null or empty string gives null, malformed
     * JSON throws Gson's JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}

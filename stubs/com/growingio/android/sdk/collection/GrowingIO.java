/*
 * Stand-in for GrowingIO's analytics entry point (not served by any registry). The custom variables the
 * app sets are kept in memory; nothing is sent, as the analytics service is not rebuilt.
 */
package com.growingio.android.sdk.collection;

import java.util.HashMap;
import java.util.Map;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();
    private final Map<String, String> variables = new HashMap<>();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setCS1(String key, String value) {
        variables.put(key, value);
        return this;
    }

    public GrowingIO setCS6(String key, String value) {
        variables.put(key, value);
        return this;
    }
}

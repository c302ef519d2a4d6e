package net.mellenor.model.http.response;

/**
 * The envelope of every reply of the app's server: a code (200 on success, 40001 when the login has
 * expired, other codes per call), a message to show, and the payload.
 */
public class MyHttpResponse<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}

/*
 * Checked exception whose only content is the message given to its constructor.
 */
package net.mellenor.model.http.exception;

public class ApiException extends Exception {
    public ApiException (String msg) {
        super(msg);
    }
}

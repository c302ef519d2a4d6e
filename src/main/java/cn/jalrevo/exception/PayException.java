/*
 * Checked exception for payment errors, created either with a message or without one.
 */
package cn.jalrevo.exception;

public final class PayException extends Exception {
public PayException() {
}

public PayException(String message) {
	 super(message);
	 }
}

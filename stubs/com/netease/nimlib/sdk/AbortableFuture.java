/*
 * Stand-in for NetEase NIM's AbortableFuture (NIM SDK, not served by any registry): the future of the
 * longer calls (login, entering a room). Nothing in the app aborts one, so it adds nothing here.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}

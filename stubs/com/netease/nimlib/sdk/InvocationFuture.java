/*
 * Stand-in for NetEase NIM's InvocationFuture (NIM SDK, not served by any registry): the pending result
 * of a service call, handed to the callback set on it. See ChatRoomServiceImpl for the whole NIM stand-in.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    /**
     * The callback runs on the main thread, once, with the call's result.
     */
    void setCallback(RequestCallback<T> callback);
}

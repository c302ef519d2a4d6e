/*
 * Stand-in for NetEase NIM's RequestCallback (NIM SDK, not served by any registry): the result of a
 * service call. onFailed gets a result code (ChatRoomServiceImpl lists the ones this stand-in gives).
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}

/*
 * Stand-in for the futures NetEase NIM returns (NIM SDK, not served by any registry): the in-process
 * services settle a call at once, and the future hands that result to the callback on the main thread,
 * as the SDK does.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

final class InProcessFuture<T> implements AbortableFuture<T> {

    static final int CODE_SUCCESS = 200;

    private final T result;
    private final int code;

    private InProcessFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    static <T> InProcessFuture<T> success(T result) {
        return new InProcessFuture<>(result, CODE_SUCCESS);
    }

    static <T> InProcessFuture<T> failed(int code) {
        return new InProcessFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == CODE_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}

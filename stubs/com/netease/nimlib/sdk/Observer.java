/*
 * Stand-in for NetEase NIM's Observer (NIM SDK, not served by any registry): receives the events of a
 * service it is registered with, on the main thread.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}

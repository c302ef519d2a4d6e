/*
 * Stand-in for LeanCloud's AVIMClientCallback (LeanCloud IM SDK, not served by any registry): the result
 * of opening a client, on the main thread.
 */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMClientCallback {

    /** e is null on success. */
    public abstract void done(AVIMClient client, AVIMException e);
}

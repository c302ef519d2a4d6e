/*
 * Stand-in for LeanCloud's AVIMConversationCallback (LeanCloud IM SDK, not served by any registry): the
 * result of a conversation call (join, send), on the main thread.
 */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    /** e is null on success. */
    public abstract void done(AVIMException e);
}

/*
 * Stand-in for LeanCloud's MessageHandler (LeanCloud IM SDK, not served by any registry): receives the
 * messages of the class it is registered for with AVIMMessageManager, on the main thread.
 */
package com.avos.avoscloud.im.v2;

public abstract class MessageHandler<T extends AVIMMessage> {

    /**
     * conversation and client are the receiving client's.
     */
    public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);
}

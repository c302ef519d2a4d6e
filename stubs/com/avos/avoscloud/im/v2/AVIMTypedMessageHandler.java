/*
 * Stand-in for LeanCloud's AVIMTypedMessageHandler (LeanCloud IM SDK, not served by any registry): the
 * handler of typed messages.
 */
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends MessageHandler<T> {
}

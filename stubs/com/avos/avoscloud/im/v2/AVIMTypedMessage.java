/*
 * Stand-in for LeanCloud's AVIMTypedMessage (LeanCloud IM SDK, not served by any registry): the base of
 * the rich message types (text, image, ...).
 */
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessage extends AVIMMessage {
}

/*
 * Stand-in for LeanCloud's AVIMMessage (LeanCloud IM SDK, not served by any registry): the base of the
 * messages sent in a conversation.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
}

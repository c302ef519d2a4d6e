/*
 * Stand-in for NetEase NIM's NotificationType (NIM SDK, not served by any registry): the kinds of room
 * notification. ChatRoomMemberIn: a member came in. ChatRoomInfoUpdated: the room's own news (the
 * machine's server sends rank and device-state changes as these, in the extension map).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomInfoUpdated
}

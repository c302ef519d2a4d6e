/*
 * Stand-in for NetEase NIM's ChatRoomRoomMemberInAttachment (NIM SDK, not served by any registry): the
 * notification of a member coming into the room.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Map;

public class ChatRoomRoomMemberInAttachment extends ChatRoomNotificationAttachment {

    public ChatRoomRoomMemberInAttachment(String operatorNick, Map<String, Object> extension) {
        super(NotificationType.ChatRoomMemberIn, operatorNick, extension);
    }
}

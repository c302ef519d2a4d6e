/*
 * Stand-in for NetEase NIM's ChatRoomMessageBuilder (NIM SDK, not served by any registry): builds the
 * messages a client sends into a room.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, text, null);
    }
}

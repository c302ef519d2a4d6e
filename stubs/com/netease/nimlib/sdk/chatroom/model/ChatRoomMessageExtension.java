/*
 * Stand-in for NetEase NIM's ChatRoomMessageExtension (NIM SDK, not served by any registry): the
 * sender's details a room adds to a message.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomMessageExtension implements Serializable {

    private final String senderNick;

    public ChatRoomMessageExtension(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderNick() {
        return senderNick;
    }
}

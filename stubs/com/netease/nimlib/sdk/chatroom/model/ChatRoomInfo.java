/*
 * Stand-in for NetEase NIM's ChatRoomInfo (NIM SDK, not served by any registry): what fetchRoomInfo
 * reads of a room.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomInfo implements Serializable {

    private final int onlineUserCount;
    private final String announcement;

    public ChatRoomInfo(int onlineUserCount, String announcement) {
        this.onlineUserCount = onlineUserCount;
        this.announcement = announcement;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public String getAnnouncement() {
        return announcement;
    }
}

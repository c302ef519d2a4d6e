/*
 * Stand-in for NetEase NIM's EnterChatRoomData (NIM SDK, not served by any registry): how a client
 * enters a room: its nick and avatar there, the extension its member-in notification carries, and, in
 * independent mode, the account to enter as (null: an anonymous guest) and where to connect.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class EnterChatRoomData implements Serializable {

    private final String roomId;
    private Map<String, Object> notifyExtension;
    private String avatar;
    private String nick;
    private ChatRoomIndependentCallback independentModeCallback;
    private String account;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setNotifyExtension(Map<String, Object> notifyExtension) {
        this.notifyExtension = notifyExtension;
    }

    public Map<String, Object> getNotifyExtension() {
        return notifyExtension;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Enters without the client's login, connecting through the addresses the callback gives. A null
     * account enters as an anonymous guest. The token would authenticate the account with the
     * server, which is not rebuilt.
     */
    public void setIndependentMode(ChatRoomIndependentCallback callback, String account, String token) {
        this.independentModeCallback = callback;
        this.account = account;
    }

    /** The callback of independent mode; null when entering through the client's login. */
    public ChatRoomIndependentCallback getIndependentModeCallback() {
        return independentModeCallback;
    }

    /** The account of independent mode; null for an anonymous guest. */
    public String getAccount() {
        return account;
    }
}

/*
 * Stand-in for NetEase NIM's ChatRoomMessage (NIM SDK, not served by any registry): a message in a
 * room, either text (content) or an attachment (a notification, or one of the app's custom attachments).
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class ChatRoomMessage implements Serializable {

    private final String sessionId;
    private final String content;
    private final MsgAttachment attachment;
    private ChatRoomMessageExtension chatRoomMessageExtension;

    public ChatRoomMessage(String roomId, String content, MsgAttachment attachment) {
        this.sessionId = roomId;
        this.content = content;
        this.attachment = attachment;
    }

    /** The room the message belongs to. */
    public String getSessionId() {
        return sessionId;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    /** What the room adds about the sender; null on notifications. */
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension chatRoomMessageExtension) {
        this.chatRoomMessageExtension = chatRoomMessageExtension;
    }
}

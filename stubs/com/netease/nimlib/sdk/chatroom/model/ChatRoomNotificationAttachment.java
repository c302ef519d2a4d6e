/*
 * Stand-in for NetEase NIM's ChatRoomNotificationAttachment (NIM SDK, not served by any registry): a
 * notification the room posts (a member coming in, or the room's own news), with the extension map the
 * sender attached.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ChatRoomNotificationAttachment implements MsgAttachment {

    private final NotificationType type;
    private final String operatorNick;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operatorNick, Map<String, Object> extension) {
        this.type = type;
        this.operatorNick = operatorNick;
        this.extension = extension;
    }

    public NotificationType getType() {
        return type;
    }

    /** The nick of the member the notification is about; null when none was given. */
    public String getOperatorNick() {
        return operatorNick;
    }

    /** The map attached by the sender (for a member coming in, its notify extension); may be null. */
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type.name());
            json.put("operatorNick", operatorNick);
            json.put("extension", extension == null ? null : new JSONObject(extension));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

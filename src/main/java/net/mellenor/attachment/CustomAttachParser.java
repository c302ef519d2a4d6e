package net.mellenor.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns the JSON written by CustomAttachment.toJson back into an attachment, chosen by "type".
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * The type RoomAttachment gives to CustomAttachment.
     */
    private static final int TYPE_ROOM = 1;

    /**
     * Returns null for a type this app does not know.
     */
    @Override
    public MsgAttachment parse(String json) {
        JSONObject object = JSON.parseObject(json);
        int type = object.getIntValue("type");
        JSONObject data = object.getJSONObject("data");
        CustomAttachment attachment = null;
        switch (type) {
            case TYPE_ROOM:
                attachment = new RoomAttachment();
                break;
            default:
                break;
        }
        if (attachment != null) {
            attachment.parseData(data);
        }
        return attachment;
    }
}

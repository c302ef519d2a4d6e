/*
 * Stand-in for NetEase NIM's MsgAttachmentParser (NIM SDK, not served by any registry): turns the JSON of
 * a custom attachment back into the app's attachment object.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}

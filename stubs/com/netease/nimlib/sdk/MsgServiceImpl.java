/*
 * Stand-in for NetEase NIM's message service (NIM SDK, not served by any registry): keeps the app's
 * parser for custom attachments, which ChatRoomServiceImpl.deliver uses.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

final class MsgServiceImpl implements MsgService {

    private MsgAttachmentParser parser;

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    MsgAttachmentParser getParser() {
        return parser;
    }
}

/*
 * Stand-in for NetEase NIM's MsgService (NIM SDK, not served by any registry): only the registration of
 * the app's custom attachment parser. Implemented in-process (com.netease.nimlib.sdk.MsgServiceImpl).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public interface MsgService {

    void registerCustomAttachmentParser(MsgAttachmentParser customParser);
}

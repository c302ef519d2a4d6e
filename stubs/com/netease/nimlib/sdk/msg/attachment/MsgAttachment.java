/*
 * Stand-in for NetEase NIM's MsgAttachment (NIM SDK, not served by any registry): the attachment of a
 * message, written as JSON on the wire.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}

/*
 * Stand-in for LeanCloud's AVIMImageMessage (LeanCloud IM SDK, not served by any registry): an image
 * (a file URL) with a text.
 */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMImageMessage extends AVIMTypedMessage {

    private final AVFile file;
    private String text;

    public AVIMImageMessage(AVFile file) {
        this.file = file;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getFileUrl() {
        return file.getUrl();
    }
}

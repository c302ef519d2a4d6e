/*
 * Stand-in for the old WeChat SDK's WXMediaMessage (libammsdk, not served by any registry): a message
 * with a title, a description, a thumbnail and a media object (e.g. a web page).
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {

        /** Writes the object into the extras of the Intent for the WeChat app. */
        void serialize(Bundle bundle);
    }
}

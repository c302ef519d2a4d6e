/*
 * Stand-in for the old WeChat SDK's SendMessageToWX (libammsdk, not served by any registry): sending a
 * message to a WeChat chat (WXSceneSession) or to Moments (WXSceneTimeline).
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class SendMessageToWX {

    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        /** Adds "scene" and the message's "title", "description", "thumbData" and media object. */
        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("scene", scene);
            bundle.putString("title", message.title);
            bundle.putString("description", message.description);
            bundle.putByteArray("thumbData", message.thumbData);
            message.mediaObject.serialize(bundle);
        }
    }
}

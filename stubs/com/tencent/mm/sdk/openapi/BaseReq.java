/*
 * Stand-in for the old WeChat SDK's BaseReq (libammsdk, not served by any registry): a request handed to
 * the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public abstract class BaseReq {

    public String transaction;

    /** Writes the request into the extras of the Intent for the WeChat app. */
    public void toBundle(Bundle bundle) {
        bundle.putString("transaction", transaction);
    }
}

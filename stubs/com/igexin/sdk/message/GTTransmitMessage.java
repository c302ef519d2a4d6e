/*
 * Stand-in for GeTui's GTTransmitMessage (GeTui push SDK, not served by any registry): a message the
 * push server transmits to the app, as raw payload bytes.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}

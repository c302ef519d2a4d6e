/*
 * Stand-in for Qiniu PLDroidPlayer's AVOptions (PLDroidPlayer, not served by any registry): the player's
 * integer options by name. PLVideoTextureView reads "timeout" (ms to wait for the stream to open; 0:
 * no limit). "mediacodec" (hardware decoding) is kept but android.media.MediaPlayer picks its decoder
 * itself.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = options.get(key);
        return value == null ? defaultValue : value;
    }
}

/*
 * Stand-in for LeanCloud's AVFile (LeanCloud SDK, not served by any registry): a file already stored at
 * a URL, here only referenced by messages. The name and metadata would describe it to LeanCloud's file
 * storage, which is not rebuilt.
 */
package com.avos.avoscloud;

import java.util.Map;

public class AVFile {

    private final String url;

    public AVFile(String name, String url, Map<String, Object> metaData) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Stand-in for LeanCloud's AVIMException (LeanCloud IM SDK, not served by any registry): why an IM call
 * failed.
 */
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {

    public AVIMException(String message) {
        super(message);
    }
}

/*
 * Stand-in for NetEase NIM's EnterChatRoomResultData (NIM SDK, not served by any registry): the result of
 * entering a room. The app only waits for it and reads nothing from it.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
}

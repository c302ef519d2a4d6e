/*
 * Stand-in for NetEase NIM's ChatRoomIndependentCallback (NIM SDK, not served by any registry): gives
 * the link addresses of a room entered in independent mode (without logging in).
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.List;

public interface ChatRoomIndependentCallback {

    List<String> getChatRoomLinkAddresses(String roomId, String account);
}

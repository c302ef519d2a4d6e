/*
 * Stand-in for NetEase NIM's ChatRoomServiceObserver (NIM SDK, not served by any registry): registers
 * the observers of incoming chat room messages. Implemented in-process
 * (com.netease.nimlib.sdk.ChatRoomServiceImpl).
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {

    /**
     * register true adds the observer, false removes it.
     */
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}

/*
 * Stand-in for NetEase NIM's NIMClient (NIM SDK, not served by any registry): hands out the in-process
 * services (AuthService, ChatRoomService, ChatRoomServiceObserver, MsgService). See ChatRoomServiceImpl.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        AuthServiceImpl auth = new AuthServiceImpl();
        MsgServiceImpl msg = new MsgServiceImpl();
        ChatRoomServiceImpl chatRoom = new ChatRoomServiceImpl(auth, msg);
        SERVICES.put(AuthService.class, auth);
        SERVICES.put(MsgService.class, msg);
        SERVICES.put(ChatRoomService.class, chatRoom);
        SERVICES.put(ChatRoomServiceObserver.class, chatRoom);
    }

    /**
     * The one instance of the service behind that interface.
     */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }
}

/*
 * Stand-in for LeanCloud's AVIMMessageManager (LeanCloud IM SDK, not served by any registry): the
 * handlers of incoming messages, by message class. A message reaches every handler registered for its
 * class or a superclass of it.
 */
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVIMMessageManager {

    private static final Map<Class<? extends AVIMMessage>, List<MessageHandler<?>>> HANDLERS = new ConcurrentHashMap<>();

    public static void registerMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
        List<MessageHandler<?>> handlers = HANDLERS.get(clazz);
        if (handlers == null) {
            handlers = new CopyOnWriteArrayList<>();
            HANDLERS.put(clazz, handlers);
        }
        handlers.add(handler);
    }

    public static void unregisterMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
        List<MessageHandler<?>> handlers = HANDLERS.get(clazz);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    /** Hands a message the client received to the handlers of its class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<MessageHandler> receivers = new ArrayList<>();
        for (Map.Entry<Class<? extends AVIMMessage>, List<MessageHandler<?>>> entry : HANDLERS.entrySet()) {
            if (entry.getKey().isInstance(message)) {
                receivers.addAll(entry.getValue());
            }
        }
        for (MessageHandler handler : receivers) {
            handler.onMessage(message, conversation, client);
        }
    }
}

/*
 * Stand-in for LeanCloud's AVIMConversation (LeanCloud IM SDK, not served by any registry): one client's
 * view of an in-process conversation. The members of each conversation (clients of this process that
 * joined it) are kept here; a message sent by one member reaches the other members through the handlers
 * registered with AVIMMessageManager, not the sender itself, as with the SDK.
 *
 * Host side: deliver(conversationId, message) is a message from a user outside this process (what
 * LeanCloud's server pushes): it reaches every member of the conversation.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVIMConversation {

    /** Conversation id to the clients that joined it. */
    private static final Map<String, Set<AVIMClient>> MEMBERS = new HashMap<>();

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    /** Fails when the client is not open. */
    public void join(final AVIMConversationCallback callback) {
        AVIMException error = null;
        if (!client.isOpen()) {
            error = new AVIMException("client " + client.getClientId() + " is not open");
        } else {
            synchronized (MEMBERS) {
                Set<AVIMClient> members = MEMBERS.get(conversationId);
                if (members == null) {
                    members = new LinkedHashSet<>();
                    MEMBERS.put(conversationId, members);
                }
                members.add(client);
            }
        }
        final AVIMException result = error;
        AVIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }

    /** Fails when the client is not open or has not joined the conversation. */
    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        AVIMException error = null;
        List<AVIMClient> receivers = new ArrayList<>();
        synchronized (MEMBERS) {
            Set<AVIMClient> members = MEMBERS.get(conversationId);
            if (!client.isOpen()) {
                error = new AVIMException("client " + client.getClientId() + " is not open");
            } else if (members == null || !members.contains(client)) {
                error = new AVIMException("client " + client.getClientId() + " is not a member of " + conversationId);
            } else {
                receivers.addAll(members);
                receivers.remove(client);
            }
        }
        dispatch(conversationId, message, receivers);
        final AVIMException result = error;
        AVIMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }

    /**
     * Host side: a message from a user outside this process reaches every member of the conversation.
     */
    public static void deliver(String conversationId, AVIMMessage message) {
        List<AVIMClient> receivers = new ArrayList<>();
        synchronized (MEMBERS) {
            Set<AVIMClient> members = MEMBERS.get(conversationId);
            if (members != null) {
                receivers.addAll(members);
            }
        }
        dispatch(conversationId, message, receivers);
    }

    /** Each receiver gets the message on the main thread, with its own view of the conversation. */
    private static void dispatch(final String conversationId, final AVIMMessage message, List<AVIMClient> receivers) {
        for (final AVIMClient receiver : receivers) {
            AVIMClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    AVIMMessageManager.dispatch(message, receiver.getConversation(conversationId), receiver);
                }
            });
        }
    }
}

/*
 * Stand-in for LeanCloud's AVIMClient (LeanCloud IM SDK, not served by any registry): an in-process IM
 * client. Every client of this process, one per client id, shares the conversations: a message sent in a
 * conversation reaches its other members (see AVIMConversation). Callbacks run on the main thread.
 *
 * Host side: AVIMConversation.deliver(conversationId, message), a message from a user outside this
 * process (e.g. new AVIMImageMessage(new AVFile("avatar_url", avatarUrl, null)) with setText(text)).
 */
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashMap;
import java.util.Map;

public class AVIMClient {

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();

    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();
    private boolean open;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    /** The client of that id, the same object for the same id. */
    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    /** Connects the client; until then it can neither join nor send. */
    public void open(final AVIMClientCallback callback) {
        open = true;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    /** This client's view of the conversation of that id. */
    public AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    boolean isOpen() {
        return open;
    }

    String getClientId() {
        return clientId;
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

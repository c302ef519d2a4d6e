/*
 * Stand-in for NetEase NIM's chat room service (NIM SDK, not served by any registry): an in-process chat
 * service where a room holds its members and every message sent into it reaches that room's observers.
 *
 * This process is one NIM client. It enters a room as its logged-in account (AuthService.login), or, in
 * independent mode, as the account given there or an anonymous guest. Entering posts a
 * ChatRoomRoomMemberInAttachment notification (the entrant's nick, the EnterChatRoomData's notify
 * extension) into the room. The observers registered with observeReceiveMessage receive the messages of
 * the rooms this client is in on the main thread, those that come before it takes them together in one
 * event, as the SDK hands on a batch. As with the SDK, a client is
 * not sent back its own sendMessage: the other members get it, with a ChatRoomMessageExtension holding
 * the sender's nick. fetchRoomInfo gives the room's member count and announcement.
 *
 * Result codes given to RequestCallback.onFailed: 302 login with an empty account or token, 403
 * entering without a login, 404 sending into a room the client is not in, 415 entering in independent
 * mode when the callback gives no link address.
 *
 * Host side (what the machine's server and the other members do), static methods:
 * - deliver(roomId, attachmentJson): a custom attachment message, parsed by the parser the app
 *   registered with MsgService.registerCustomAttachmentParser (net.mellenor.attachment.CustomAttachParser
 *   reads {"type": 1, "data": {...}} as a RoomAttachment).
 * - postNotification(roomId, extension): a ChatRoomNotificationAttachment of type ChatRoomInfoUpdated
 *   carrying the map (rank entries as maps of userPicUrl/userId, "deviceState" as an Integer).
 * - memberIn(roomId, account, nick, notifyExtension): another member comes in (adds it to the room and
 *   posts its member-in notification).
 * - postText(roomId, account, text): a chat text sent by another member.
 * - setAnnouncement(roomId, announcement): the room's announcement, read by fetchRoomInfo.
 * - sentTexts(roomId): the texts this client sent into the room, each as "<sender's account>: <text>".
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRoomMemberInAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {

    static final int CODE_NOT_LOGGED_IN = 403;
    static final int CODE_NOT_IN_ROOM = 404;
    static final int CODE_NO_LINK_ADDRESS = 415;

    /** A room: its members (account to nick in the room, in order of entry), its texts and its announcement. */
    private static final class Room {
        final Map<String, String> members = new LinkedHashMap<>();
        final List<String> sentTexts = new ArrayList<>();
        String announcement;
    }

    private final AuthServiceImpl auth;
    private final MsgServiceImpl msgService;
    private final Map<String, Room> rooms = new HashMap<>();
    /** The rooms this client is in, with the account it entered each as. */
    private final Map<String, String> entered = new HashMap<>();
    private final List<Observer<List<ChatRoomMessage>>> observers = new CopyOnWriteArrayList<>();
    /** Messages the main thread has not taken yet: they go to the observers as one event. */
    private final List<ChatRoomMessage> pending = new ArrayList<>();

    ChatRoomServiceImpl(AuthServiceImpl auth, MsgServiceImpl msgService) {
        this.auth = auth;
        this.msgService = msgService;
    }

    /**
     * Entering again replaces the client's earlier membership of the room. The retry count is for a
     * connection that can fail on the way; in-process, entering happens at once.
     */
    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String roomId = data.getRoomId();
        String account;
        if (data.getIndependentModeCallback() != null) {
            List<String> addresses = data.getIndependentModeCallback().getChatRoomLinkAddresses(roomId, data.getAccount());
            if (addresses == null || addresses.isEmpty()) {
                return InProcessFuture.failed(CODE_NO_LINK_ADDRESS);
            }
            account = TextUtils.isEmpty(data.getAccount()) ? "guest_" + UUID.randomUUID() : data.getAccount();
        } else {
            account = auth.getAccount();
            if (account == null) {
                return InProcessFuture.failed(CODE_NOT_LOGGED_IN);
            }
        }
        Room room = room(roomId);
        String previous = entered.put(roomId, account);
        if (previous != null) {
            room.members.remove(previous);
        }
        room.members.put(account, data.getNick());
        post(new ChatRoomMessage(roomId, null,
                new ChatRoomRoomMemberInAttachment(data.getNick(), data.getNotifyExtension())));
        return InProcessFuture.success(new EnterChatRoomResultData());
    }

    @Override
    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = room(roomId);
        return InProcessFuture.success(new ChatRoomInfo(room.members.size(), room.announcement));
    }

    @Override
    public void exitChatRoom(String roomId) {
        String account = entered.remove(roomId);
        if (account != null) {
            room(roomId).members.remove(account);
        }
    }

    /**
     * Goes to the room's other members: the sender's own observers do not get it back.
     */
    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage msg, boolean resend) {
        String account = entered.get(msg.getSessionId());
        if (account == null) {
            return InProcessFuture.failed(CODE_NOT_IN_ROOM);
        }
        Room room = room(msg.getSessionId());
        msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(nickOf(room, account)));
        room.sentTexts.add(account + ": " + msg.getContent());
        return InProcessFuture.success(null);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    private static String nickOf(Room room, String account) {
        String nick = room.members.get(account);
        return nick == null ? account : nick;
    }

    /** Hands the message to the observers, if this client is in its room, with those still pending. */
    private void post(ChatRoomMessage message) {
        if (!entered.containsKey(message.getSessionId())) {
            return;
        }
        synchronized (pending) {
            pending.add(message);
            if (pending.size() > 1) {
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<ChatRoomMessage> event;
                synchronized (pending) {
                    event = new ArrayList<>(pending);
                    pending.clear();
                }
                for (Observer<List<ChatRoomMessage>> observer : new ArrayList<>(observers)) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private static ChatRoomServiceImpl get() {
        return (ChatRoomServiceImpl) NIMClient.getService(ChatRoomService.class);
    }

    // ---- host side ----

    /**
     * A custom attachment message from the machine's server, parsed with the app's registered parser.
     */
    public static void deliver(String roomId, String attachmentJson) {
        ChatRoomServiceImpl service = get();
        if (service.msgService.getParser() == null) {
            throw new IllegalStateException("no custom attachment parser registered with MsgService");
        }
        service.post(new ChatRoomMessage(roomId, null, service.msgService.getParser().parse(attachmentJson)));
    }

    /**
     * A room notification from the machine's server, carrying the extension map.
     */
    public static void postNotification(String roomId, Map<String, Object> extension) {
        get().post(new ChatRoomMessage(roomId, null,
                new ChatRoomNotificationAttachment(NotificationType.ChatRoomInfoUpdated, null, extension)));
    }

    /**
     * Another member comes into the room, with its nick (may be null) and notify extension.
     */
    public static void memberIn(String roomId, String account, String nick, Map<String, Object> notifyExtension) {
        ChatRoomServiceImpl service = get();
        service.room(roomId).members.put(account, nick);
        service.post(new ChatRoomMessage(roomId, null, new ChatRoomRoomMemberInAttachment(nick, notifyExtension)));
    }

    /**
     * A chat text from another member (its nick in the room, or the account when it has none).
     */
    public static void postText(String roomId, String account, String text) {
        ChatRoomServiceImpl service = get();
        ChatRoomMessage message = new ChatRoomMessage(roomId, text, null);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(nickOf(service.room(roomId), account)));
        service.post(message);
    }

    public static void setAnnouncement(String roomId, String announcement) {
        get().room(roomId).announcement = announcement;
    }

    public static List<String> sentTexts(String roomId) {
        return new ArrayList<>(get().room(roomId).sentTexts);
    }
}

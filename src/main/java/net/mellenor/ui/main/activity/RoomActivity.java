/*
 * Runs the live room screen for one machine. It plays the device's video stream, shows the ranking
 * avatars and device status, keeps a chat list fed by the IM chat room, and starts games and coin
 * top-ups. initEventAndData reads the intent extras, requests the room and registers the chat-room
 * observer. The presenter answers through the view methods: initRoom, imToken, dealImBean,
 * setGameToken, displayWabi and the pay callbacks. The integer state, written by initRoom,
 * displayRoomState, setGameToken and room notifications, decides whether a recovered device
 * reloads the stream. mVideoPath is the stream the reconnect handler reloads, and list holds the
 * chat rows that each append path extends before notifying commentAdapter.
 */
package net.mellenor.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRoomMemberInAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mellenor.R;
import net.mellenor.attachment.RoomAttachment;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.AlipayResultClient;
import net.mellenor.model.bean.ChattingModel;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.EventBusBean;
import net.mellenor.model.bean.ImBean;
import net.mellenor.model.bean.PayResult;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.RoomPresenter;
import net.mellenor.presenter.contract.RoomContract;
import net.mellenor.service.MusicService;
import net.mellenor.ui.main.adapter.CommentAdapter;
import net.mellenor.ui.main.adapter.ExrtaAdapter;
import net.mellenor.util.DisplayUtil;
import net.mellenor.util.NetworkUtil;
import net.mellenor.util.PayUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.GridSpacingItemDecoration;
import net.mellenor.widget.PayPopupwindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 直播间
 */

public class RoomActivity extends BaseActivity<RoomPresenter> implements RoomContract.View {


    /**
     * Status label; whenever the device state changes, its text is set together with the
     * background of rlState.
     */
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Shows the avatar of the room's current player, set by initRoom and by roomPlayer
     * notifications.
     */
    @BindView(R.id.iv_state)
    CircleImageView ivState;
    /**
     * Filled with the online user count once a fetchRoomInfo call succeeds.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Three ranking avatars fed by roomBronze, roomSilver and roomGold. Clicking them opens
     * AwardUserActivity with rank types 2, 1 and 0.
     */
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    /**
     * Player for the machine stream. It is configured and muted in initEventAndData, and its
     * source switches between the front and side streams.
     */
    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;
    /**
     * Start button. Its two-line label and colour follow the device state and the user's balance,
     * and it is disabled while a game token request is pending.
     */
    @BindView(R.id.button_controlButton)
    TextView controlButton;
    /**
     * Loading indicator. It doubles as the player's buffering indicator and is shown while a
     * reconnect is pending.
     */
    @BindView(R.id.LoadingView)
    LinearLayout mLoadingView;
    @BindView(R.id.icon_back)
    TextView iconBack;
    /**
     * Placeholder shown over the player while the device is broken, and hidden again when the
     * device recovers.
     */
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.icon_tag)
    TextView iconTag;
    @BindView(R.id.icon_go_vedio)
    TextView iconGoVedio;
    @BindView(R.id.icon_view2)
    TextView iconView2;
    @BindView(R.id.fl_extra)
    FrameLayout flExtra;
    /**
     * Camera-switch hint layer. It is visible only while the isViewShow preference is true, and
     * the first switch hides it and clears the preference.
     */
    @BindView(R.id.fl_switch)
    FrameLayout flSwitch;
    /**
     * Opens the product detail for productId.
     */
    @BindView(R.id.icon_right)
    RelativeLayout iconRight;
    /**
     * Music toggle; its glyph mirrors the stored music preference.
     */
    @BindView(R.id.icon_setting)
    TextView iconSetting;
    @BindView(R.id.icon_view)
    TextView iconView;
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    /**
     * Shows the balance line and opens the top-up dialog. It also anchors the payment chooser
     * popup.
     */
    @BindView(R.id.tv_add_wabi)
    TextView tvAddWabi;
    /**
     * Opens ChattingActivity for logged-in users; others are sent to login.
     */
    @BindView(R.id.tv_bubble)
    TextView tvBubble;

    /**
     * Disposed in both onStop and onDestroy whenever it has been set.
     */
    Disposable disposable2;
    /**
     * True while the front camera stream plays. Each switch flips it and sets mVideoPath to the
     * stream now showing.
     */
    boolean isFront = true;
    /**
     * Front and side stream URLs from initRoom; both stay empty strings until the room detail
     * arrives.
     */
    private String frontPlayUrl = "";
    private String sidePlayUrl = "";

    /**
     * Payment method chooser, built anew for each package picked in the top-up dialog.
     */
    private PayPopupwindow payPopupwindow;
    private LayoutInflater inflater;
    /**
     * A new lock is built in each onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock;         //设置屏幕常亮
    /**
     * Last toast from showToastTips, cancelled before the next one so only the newest is visible.
     */
    private Toast mToast = null;
    /**
     * Stream the reconnect handler reloads. It starts as the intent's videoPath extra and is
     * replaced by initRoom and by each camera switch.
     */
    private String mVideoPath = null;
    /**
     * Defaults to 2 until initRoom reads the device type. The value is forwarded in game and
     * streaming intents.
     */
    private int deviceType = 2;
    /**
     * Starts true, so toasts and reconnect messages do nothing before the first onResume. onResume
     * clears it and onPause sets it again.
     */
    private boolean mIsActivityPaused = true;
    /**
     * Bundle key for the chat list's scroll state.
     */
    private static final String LIST_STATE_KEY = "list_state_key";

    /**
     * Passed to PayUtil.dealAlipay; only a message whose what equals SDK_PAY_FLAG is handled, and
     * its obj carries the payment result map. The no-argument constructor binds the handler to the
     * looper of the thread that builds the activity, which is the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be a String-to-String map; PayResult wraps it, and its result
                    // string and status code drive the branches below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the synchronous result string is parsed as JSON. Only the out
                        // trade number from the nested response is passed on, so the presenter's
                        // aliPayResult call decides the outcome.
                        Gson gson = new Gson();
                        AlipayResultClient alipayResultClient = gson.fromJson(resultInfo, AlipayResultClient.class);
                        mPresenter.aliPayResult(alipayResultClient.getAlipay_trade_app_pay_response().getOut_trade_no());
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //用户取消
                        Toast.makeText(mContext, R.string.string_extra_cancel, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        //网络异常
                        Toast.makeText(mContext, R.string.string_network_err, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        //重复请求
                        Toast.makeText(mContext, R.string.string_repeat_request, Toast.LENGTH_SHORT).show();
                    } else {
                        //其他值就可以判断为支付失败，包括结果码为4000的系统错误，8000的处理中的状态
                        Toast.makeText(mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * The only message mHandler acts on. sendReconnectMessage clears the queue before posting it,
     * so at most one reconnect is pending at a time.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Ignores every info event from the player.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            return false;
        }
    };
    /**
     * Every error code, listed or not, schedules a reconnect. The code only picks the toast text:
     * -3 and -2 show the loading text, while -4 and all other codes show the network text.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -4:
                    isNeedReconnect = true;
                    showToastTips("网络异常");
                    break;
                case -3:
                    isNeedReconnect = true;
                    showToastTips("加载中");
                    break;
                case -2:
                    isNeedReconnect = true;
                    showToastTips("加载中");
                    break;
                default:
                    isNeedReconnect = true;
                    showToastTips("网络异常");
                    break;
            }
            // isNeedReconnect is set to true in every branch above, so each error leads to one
            // debounced reconnect.
            if (isNeedReconnect) {
                sendReconnectMessage();
            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };
    /**
     * When the stream completes, the whole room screen closes.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            finish();
        }
    };

    /**
     * Not changed anywhere in this class, so onResume acquires the wake lock each time.
     */
    private boolean iswakeLock = true;
    /**
     * Current start-button label. initExtraText and initExtraTextWhenLogout rewrite it, and
     * device-state updates reuse it when they repaint the button; a label with a newline is drawn
     * in two styles by initText.
     */
    private String text = "点击开始游戏";
    /**
     * URL and user id for each ranking slot. initRoom and room notifications set them, and an
     * avatar click passes the pair to AwardUserActivity.
     */
    private String firstUrl = "";
    private String secondUrl = "";
    private String thirdUrl = "";
    private String firstCatchUrl = "";
    private String firstUserId = "";
    private String secondUserId = "";
    private String thirdUserId = "";
    private String firstCatchUserId = "";
    /**
     * Chat rows backing commentAdapter. Rows are only ever appended, never removed, and each
     * append is followed by setList and an insert notification.
     */
    private List<ChattingModel> list = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * Scroll state of the chat list. It is saved with the instance state and reapplied in onResume
     * once the layout manager exists.
     */
    Parcelable mListState;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.iv_first_catch)
    ImageView ivFirstCatch;

    /**
     * Saves the chat list's scroll position with the instance state, reading it from
     * linearLayoutManager, which setupCommentRecyleView creates.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mListState = linearLayoutManager.onSaveInstanceState();
        outState.putParcelable(LIST_STATE_KEY, mListState);
    }

    /**
     * Only stores the saved state in mListState. onResume applies it to the layout manager later.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
        }
    }

    /**
     * Stops the background music whenever the screen is no longer visible, and disposes
     * disposable2. onResume starts the music again if the preference allows.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isMyServiceRunning(MusicService.class)) {
            Intent intent = new Intent(this, MusicService.class);
            stopService(intent);
        }
        if (disposable2 != null)
            disposable2.dispose();
    }

    /**
     * Restores the chat scroll position, keeps the screen awake, restarts music, schedules a
     * stream reconnect and asks for the user again.
     */
    @Override
    protected void onResume() {
        if (mListState != null) {
            linearLayoutManager.onRestoreInstanceState(mListState);
        }
        // A bright-screen wake lock is created on every resume. It is acquired while iswakeLock is
        // true, and onPause releases it.
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "DPA");
        if (iswakeLock)
            wakeLock.acquire();
        super.onResume();
        mIsActivityPaused = false;
        // The service is started only if it is not already running, and initMusic adds a check on
        // the music preference.
        if (!isMyServiceRunning(MusicService.class))
            initMusic();
        // Resets the device state to unknown. A later notification moves it to 0 or 1 without
        // reloading the stream, because only a change from -1 triggers a reload; a broken device
        // stays -1, so its recovery still reloads it.
        if (state != -1) {
            state = -2;
        }

        // The scheduled reconnect reloads mVideoPath after 500 ms; until then, start() below
        // resumes whatever source the player already has.
        sendReconnectMessage();
        //播放视频
        mVideoView.start();

        mPresenter.getUser();
    }

    /**
     * Pauses the video and marks the activity paused, so pending reconnects and tip toasts are
     * skipped. Then releases the wake lock taken in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        mIsActivityPaused = true;
        if (null != wakeLock)
            wakeLock.release();
    }


    /**
     * Stops playback and music, removes the EventBus registration, and unregisters the chat-room
     * observer by passing the same instance with false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        Intent intent = new Intent(this, MusicService.class);
        stopService(intent);
        if (disposable2 != null)
            disposable2.dispose();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, false);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_room;
    }

    /**
     * Applies the icon font and configures the player. Then reads the room fields from the intent,
     * sets up the chat list and music, requests the room, and registers for EventBus events and
     * chat-room messages.
     */
    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        iconTag.setTypeface(typeface);
        iconView.setTypeface(typeface);
        iconGoVedio.setTypeface(typeface);
        iconView2.setTypeface(typeface);
        iconWechat.setTypeface(typeface);
        iconSetting.setTypeface(typeface);
        // The loading view also serves as the player's buffering indicator.
        mVideoView.setBufferingIndicator(mLoadingView);
        AVOptions options = new AVOptions();
        // Timeout of 10 * 1000 = 10000 ms.
        options.setInteger("timeout", 10 * 1000);
        // 0 代表不使用硬件解码
        options.setInteger("mediacodec", 0);
        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(2);

        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // Both volume channels are set to 0, so the stream plays silently.
        mVideoView.setVolume(0, 0);
        // Falls back to 0 without the extra; initRoom later replaces it with the product's current
        // price.
        productPrice = getIntent().getIntExtra("product_price", 0);
        mVideoPath = getIntent().getStringExtra("videoPath");
        mRoomName = getIntent().getStringExtra("roomName");
        roomDes = getIntent().getStringExtra("room_dec");
        roomPic = getIntent().getStringExtra("room_pic");
        roomId = getIntent().getStringExtra("room_id");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupCommentRecyleView();
        // roomId here is the intent's room_id extra. The room detail later comes in through
        // initRoom, which fills the device, stream and IM fields that most other methods read.
        mPresenter.getRoom(roomId);
        inflater = LayoutInflater.from(this);
        initViewShow();

        initMusic();
        // Picks the music or no-music glyph from the stored preference.
        iconSetting.setText(SharedPreferenceUtil.isMusic() ? R.string.icon_music : R.string.icon_no_music);

        setControlButtonClick();

        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Chat-room observer. For each message it may add a member-in row, apply room-state
        // changes, add a machine-action row and add a plain chat row.
        incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                // A batch is taken one message at a time. The three checks below are
                // independent, so one message can add more than one row to the chat list.
                if (messages.size() > 1) {
                    for (ChatRoomMessage message : messages) {
                        onEvent(Collections.singletonList(message));
                    }
                    return;
                }
                // Member-in notifications add a type 2 row only when the extension carries a
                // non-empty roomAvatar. The shown name prefers the operator nick over the
                // extension's userName.
                if (messages.get(0).getAttachment() instanceof ChatRoomNotificationAttachment) {
                    if (((ChatRoomNotificationAttachment) messages.get(0).getAttachment()).getType().equals(NotificationType.ChatRoomMemberIn)) {
                        //个人进入房间
                        try {
                            ChatRoomRoomMemberInAttachment chatRoomRoomMemberInAttachment = (ChatRoomRoomMemberInAttachment) messages.get(0).getAttachment();
                            String url = (String) chatRoomRoomMemberInAttachment.getExtension().get("roomAvatar");
                            String name = (String) chatRoomRoomMemberInAttachment.getExtension().get("userName");
                            if (!TextUtils.isEmpty(url)) {
                                ChattingModel chatting = new ChattingModel();
                                chatting.setType(2);
                                if (!TextUtils.isEmpty(chatRoomRoomMemberInAttachment.getOperatorNick())) {
                                    chatting.setUserName(chatRoomRoomMemberInAttachment.getOperatorNick());
                                } else {
                                    chatting.setUserName(name);
                                }
                                chatting.setUserPicUrl(url);
                                chatting.setUserBehavior("进入房间");
                                list.add(chatting);
                                commentAdapter.setList(list);
                                commentAdapter.notifyItemInserted(list.size() - 1);
                                rvComment.smoothScrollToPosition(commentAdapter.getItemCount());
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Any other notification type is read as a room update. Each key present
                        // in the extension refreshes its own part of the screen, and absent keys
                        // leave that part unchanged.
                        try {
                            //房间状态变更
                            ChatRoomNotificationAttachment chatRoomNotificationAttachment = (ChatRoomNotificationAttachment) messages.get(0).getAttachment();
                            Map<String, Object> map = chatRoomNotificationAttachment.getExtension();
                            if (map != null) {
                                // The player avatar is reloaded only when its URL differs from
                                // playUserUrl.
                                if (map.get("roomPlayer") != null) {
                                    Map<String, String> result = (Map<String, String>) map.get("roomPlayer");
                                    String userPicUrl = result.get("userPicUrl");
                                    if (!playUserUrl.equals(userPicUrl)) {
                                        ImageLoader.loadAll(mContext, userPicUrl, ivState);
                                    }
                                }
                                // Each rank key replaces the image and the stored URL and id, so a
                                // later avatar click opens the newest holder of that slot.
                                if (map.get("roomBronze") != null) {
                                    Map<String, String> result = (Map<String, String>) map.get("roomBronze");
                                    String userPicUrl = result.get("userPicUrl");
                                    ImageLoader.loadAll(mContext, userPicUrl, ivThird);
                                    thirdUrl = userPicUrl;
                                    thirdUserId = result.get("userId");
                                }
                                if (map.get("roomGold") != null) {
                                    Map<String, String> result = (Map<String, String>) map.get("roomGold");
                                    String userPicUrl = result.get("userPicUrl");
                                    ImageLoader.loadAll(mContext, userPicUrl, ivFirst);
                                    firstUrl = userPicUrl;
                                    firstUserId = result.get("userId");
                                }
                                if (map.get("roomSilver") != null) {
                                    Map<String, String> result = (Map<String, String>) map.get("roomSilver");
                                    String userPicUrl = result.get("userPicUrl");
                                    ImageLoader.loadAll(mContext, userPicUrl, ivSecond);
                                    secondUrl = userPicUrl;
                                    secondUserId = result.get("userId");
                                }
                                if (map.get("roomFirst") != null) {
                                    Map<String, String> result = (Map<String, String>) map.get("roomFirst");
                                    String userPicUrl = result.get("userPicUrl");
                                    ImageLoader.loadAll(mContext, userPicUrl, ivFirstCatch);
                                    firstCatchUrl = userPicUrl;
                                    firstCatchUserId = result.get("userId");
                                }

                                // Only the values -1, 0 and 1 change the screen; any other value
                                // is ignored.
                                if (map.get("deviceState") != null) {
                                    int newDeviceState = (int) map.get("deviceState");
                                    // Broken device: hides the loading view, shows the
                                    // placeholder, greys the button with the broken label and sets
                                    // state -1, so the next 0 or 1 reloads the stream.
                                    if (newDeviceState == -1) {
                                        //设备故障
                                        if (mVideoView != null) {
                                            mLoadingView.setVisibility(View.GONE);
                                            llDefault.setVisibility(View.VISIBLE);
                                        }
                                        setControlButtonBackground(R.color.blueGreyThree, getString(R.string.string_broken));
                                        rlState.setBackgroundResource(R.drawable.shape_game_status_gray);
                                        tvState.setText("维修中");
                                        state = -1;
                                    } else if (newDeviceState == 0) {
                                        // In-use device: grey button with the current label.
                                        // Leaving -1 hides the placeholder and reloads the front
                                        // stream, so recovery always restarts on the front camera.
                                        // For example, state -1 then 0 reloads; state -2 after a
                                        // resume then 0 does not.
                                        setControlButtonBackground(R.color.blueGreyThree, text);
                                        tvState.setText("游戏中");
                                        rlState.setBackgroundResource(R.drawable.shape_game_status_pink);
                                        if (state == -1) {
                                            if (mVideoView != null) {
                                                llDefault.setVisibility(View.GONE);
                                                mLoadingView.setVisibility(View.GONE);
                                                mVideoView.setVideoPath(frontPlayUrl);
                                                mVideoView.start();
                                            }
                                        }
                                        state = 0;
                                    } else if (newDeviceState == 1) {
                                        // Idle device: pink button and green status, with the same
                                        // reload-on-recovery rule as the in-use branch.
                                        setControlButtonBackground(R.color.mainPink, text);
                                        tvState.setText("空闲中");
                                        rlState.setBackgroundResource(R.drawable.shape_game_status_green);
                                        if (state == -1) {
                                            if (mVideoView != null) {
                                                llDefault.setVisibility(View.GONE);
                                                mLoadingView.setVisibility(View.GONE);
                                                mVideoView.setVideoPath(frontPlayUrl);
                                                mVideoView.start();
                                            }
                                        }
                                        state = 1;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                }
                //娃娃机行为
                if (messages.get(0).getAttachment() instanceof RoomAttachment) {
                    try {
                        // Machine-action attachments become chat rows with the attachment's own
                        // type, text, name and picture.
                        RoomAttachment room = (RoomAttachment) messages.get(0).getAttachment();
                        ChattingModel chatting = new ChattingModel();
                        chatting.setType(room.getType());
                        chatting.setUserBehavior(room.getUserBehavior());
                        chatting.setUserName(room.getUserName());
                        chatting.setUserPicUrl(room.getUserPicUrl());
                        list.add(chatting);
                        commentAdapter.setList(list);
                        commentAdapter.notifyItemInserted(list.size() - 1);
                        rvComment.smoothScrollToPosition(commentAdapter.getItemCount());
                    } catch (Exception e) {

                    }
                }
                //聊天内容
                if (!TextUtils.isEmpty(messages.get(0).getContent())) {
                    // Any message with text becomes a type 0 row prefixed with the sender's
                    // nickname; messages with empty content add no row here.
                    try {
                        ChattingModel chatting = new ChattingModel();
                        chatting.setType(0);
                        chatting.setUserBehavior(messages.get(0).getChatRoomMessageExtension().getSenderNick() + ": " + messages.get(0).getContent());
                        list.add(chatting);
                        commentAdapter.setList(list);
                        commentAdapter.notifyItemInserted(list.size() - 1);
                        rvComment.smoothScrollToPosition(commentAdapter.getItemCount());
                    } catch (Exception e) {

                    }
                }
            }
        };
        // Registered once the observer exists; onDestroy unregisters this same instance.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
    }

    /**
     * Shared by the chat list and by the save and restore of its scroll state; created in
     * setupCommentRecyleView.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Builds a vertical chat list that fills from the bottom, so new rows appear at the bottom.
     * The adapter starts without rows until messages are appended.
     */
    private void setupCommentRecyleView() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(mContext, typeface);
        rvComment.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
    }

    private void setControlButtonClick() {
    }

    /**
     * Shows the camera-switch hint only while the isViewShow preference is set.
     */
    private void initViewShow() {
        flSwitch.setVisibility(SharedPreferenceUtil.isViewShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts MusicService only when the music preference is on.
     */
    private void initMusic() {
        if (SharedPreferenceUtil.isMusic()) {
            Intent intent = new Intent(mContext, MusicService.class);
            startService(intent);
        }
    }

    /**
     * Opens the given screen with the room and device extras and the given game id, but without a
     * game token.
     */
    private void jumpToStreamingActivity(Class<?> cls, String gameId) {
        Intent intent = new Intent(RoomActivity.this, cls);
        intent.putExtra("roomName", mRoomName);
        intent.putExtra("room_id", roomId);
        intent.putExtra("game_id", gameId);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("room_pic", roomPic);
        intent.putExtra("room_dec", roomDes);
        startActivity(intent);
    }

    /**
     * Does nothing while the activity is paused. Otherwise it posts to the UI thread, so it can be
     * called from any thread, and it cancels the previous toast so only the newest one shows.
     */
    private void showToastTips(final String tips) {
        if (mIsActivityPaused) {
            return;
        }

        RoomActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(RoomActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }


    /**
     * Debounces reconnects: every mHandler message is removed before the new one is posted, so
     * calls less than 500 ms apart leave a single attempt. For example, errors at 0 ms and 300 ms
     * give one reload at about 800 ms.
     */
    private void sendReconnectMessage() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Bound to the main looper, so the player is touched only on the UI thread. While paused the
     * message is dropped, and onResume posts a new one; with no network it posts itself again
     * every 500 ms until the network returns or the screen pauses.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ID_RECONNECTING) {
                return;
            }
            if (mIsActivityPaused) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(RoomActivity.this)) {
                sendReconnectMessage();
                return;
            }
            // Reconnects reload mVideoPath: the front stream once initRoom has set it, then the
            // stream of the camera the switch chose.
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void showError(String msg) {

    }

    /**
     * Receives a game token. It re-enables the start button, sets state 1 and redraws the label,
     * then opens PlayGameActivity with the room, device, token and socket stream extras.
     */
    @Override
    public void setGameToken(Token gameToken) {
        controlButton.setEnabled(true);
        state = 1;
        initText(text, controlButton, R.style.tv_style1, R.style.tv_style2);
        Intent intent = new Intent(RoomActivity.this, PlayGameActivity.class);
        intent.putExtra("room_name", mRoomName);
        intent.putExtra("room_id", roomId);
        intent.putExtra("game_token", gameToken.getGameToken());
        intent.putExtra("game_id", gameToken.getGameId());
        intent.putExtra("device_type", deviceType);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("room_pic", roomPic);
        intent.putExtra("room_dec", roomDes);
        intent.putExtra("ws_token", gameToken.getWsToken());
        intent.putExtra("front_url", gameToken.getWsFrontUrl());
        intent.putExtra("side_url", gameToken.getWsSideUrl());
        startActivity(intent);
    }

    private String playUserUrl = "";

    /**
     * Copies the device, IM, product and ranking data out of the room detail, then sets the player
     * and status from the device state. A null part of the detail raises a NullPointerException,
     * and the catch ends the method at that point.
     */
    @Override
    public void initRoom(RoomDetail roomDetail) {
        try {
            sb = new StringBuilder();
            deviceState = roomDetail.getDevice().getDeviceState();
            imRoomId = roomDetail.getIm().getImChatRoomId();
            imChatRoomAddr = roomDetail.getIm().getImChatRoomAddr();
            deviceType = roomDetail.getDevice().getDeviceType();
            deviceId = roomDetail.getDevice().getDeviceId();
            productId = roomDetail.getProduct().getProductId();
            frontPlayUrl = roomDetail.getDevice().getDeviceFrontHlsUrl();
            // From here on, reconnects reload the front stream.
            mVideoPath = frontPlayUrl;
            sidePlayUrl = roomDetail.getDevice().getDeviceSideHlsUrl();
            // Replaces the price taken from the intent; initExtraText shows it in the start label.
            productPrice = roomDetail.getProduct().getProductCurrentPrice();
            User firstUser = roomDetail.getRoomGold();
            User secondUser = roomDetail.getRoomSilver();
            User thirdUser = roomDetail.getRoomBronze();
            User firstCatchUser = roomDetail.getRoomFirst();
            // A ranking slot with a picture loads it, keeps its URL and id, and removes the dashed
            // background. An empty slot gets the dashed oval and keeps its previous URL and id.
            if (firstUser != null && !TextUtils.isEmpty(firstUser.getUserPicUrl())) {
                ImageLoader.getInstance().load(mContext, firstUser.getUserPicUrl(), ivFirst);
                firstUrl = firstUser.getUserPicUrl();
                firstUserId = firstUser.getUserId();
                ivFirst.setBackground(null);
            } else {
                ivFirst.setBackgroundResource(R.drawable.shape_avatar_dash_ovel);
            }

            if (secondUser != null && !TextUtils.isEmpty(secondUser.getUserPicUrl())) {
                ImageLoader.getInstance().load(mContext, secondUser.getUserPicUrl(), ivSecond);
                secondUrl = secondUser.getUserPicUrl();
                secondUserId = secondUser.getUserId();
                ivSecond.setBackground(null);
            } else {
                ivSecond.setBackgroundResource(R.drawable.shape_avatar_dash_ovel);
            }

            if (thirdUser != null && !TextUtils.isEmpty(thirdUser.getUserPicUrl())) {
                ImageLoader.getInstance().load(mContext, thirdUser.getUserPicUrl(), ivThird);
                thirdUrl = thirdUser.getUserPicUrl();
                thirdUserId = thirdUser.getUserId();
                ivThird.setBackground(null);
            } else {
                ivThird.setBackgroundResource(R.drawable.shape_avatar_dash_ovel);
            }

            if (firstCatchUser != null && !TextUtils.isEmpty(firstCatchUser.getUserPicUrl())) {
                ImageLoader.getInstance().load(mContext, firstCatchUser.getUserPicUrl(), ivFirstCatch);
                firstCatchUserId = firstCatchUser.getUserId();
                firstCatchUrl = firstCatchUser.getUserPicUrl();
                ivFirstCatch.setBackground(null);
            } else {
                ivFirstCatch.setBackgroundResource(R.drawable.shape_avatar_dash_ovel);
            }


            ImageLoader.loadAll(mContext, roomDetail.getRoomPlayer().getUserPicUrl(), ivState);
            // -1 puts the placeholder over the player as its cover view and shows the broken
            // label. 1 and 0 start the front stream with a pink or grey button. Any other value
            // leaves the player, status and state untouched.
            if (deviceState == -1) {
                mLoadingView.setVisibility(View.GONE);
                llDefault.setVisibility(View.VISIBLE);
                setControlButtonBackground(R.color.blueGreyThree, getString(R.string.string_broken));
                mVideoView.setCoverView(llDefault);
                tvState.setText("维护中");
                controlButton.setText(R.string.string_broken);
                state = -1;
                rlState.setBackgroundResource(R.drawable.shape_game_status_gray);
            } else if (deviceState == 1) {
                setControlButtonBackground(R.color.mainPink, text);
                mVideoView.setVideoPath(frontPlayUrl);
                mVideoView.start();
                tvState.setText("空闲中");
                state = 1;
                rlState.setBackgroundResource(R.drawable.shape_game_status_green);
            } else if (deviceState == 0) {
                setControlButtonBackground(R.color.blueGreyThree, text);
                mVideoView.setVideoPath(frontPlayUrl);
                mVideoView.start();
                tvState.setText("游戏中");
                state = 0;
                rlState.setBackgroundResource(R.drawable.shape_game_status_pink);
            }
            // Called only after imRoomId and imChatRoomAddr are set, because imToken and
            // dealImBean read both.
            mPresenter.isTokenExpire();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void initExtraText(User user) {
        // The balance line shows 0 when the balance is null. The start label shows the remaining
        // free tries when there are any, and otherwise the price per try; for example, price 20
        // with no trials puts 20 on the second line.
        initText(String.format(getString(R.string.string_go_extra), user.getUserBalance() == null ? "0" : user.getUserBalance().toString()), tvAddWabi, R.style.tv_style3, R.style.tv_style4);
        if ((user.getUserTrialTimes() != null) && (user.getUserTrialTimes() != 0)) {
            text = "免费抓取\n免费抓取次数剩余" + user.getUserTrialTimes() + "次";
            initText(text, controlButton, R.style.tv_style1, R.style.tv_style2);
        } else {
            text = "点击开始游戏\n" + productPrice + "哇币/次";
            initText(text, controlButton, R.style.tv_style1, R.style.tv_style2);
        }
    }

    /**
     * Label for logged-out users. It has no newline, so initText applies no spans.
     */
    @Override
    public void initExtraTextWhenLogout() {
        text = "领取5次免费抓取机会";
        initText(text, controlButton, R.style.tv_style1, R.style.tv_style2);
    }

    /**
     * 60001 greys the button and sets state 0. 60002 shows the broken label and sets state -1.
     * 70001 sets extraType 0 and requests packages for the low-balance dialog. Every code, known
     * or not, re-enables the button that the start click disabled.
     */
    @Override
    public void displayRoomState(int code) {
        if (code == 60001) {
            setControlButtonBackground(R.color.blueGreyThree, text);
            state = 0;
        } else if (code == 60002) {
            setControlButtonBackground(R.color.blueGreyThree, getString(R.string.string_broken));
            state = -1;
        } else if (code == 70001) {
            extraType = 0;
            mPresenter.exchange();
        }
        controlButton.setEnabled(true);
    }

    /**
     * Builds the top-up dialog as a three-column grid with 10 dp spacing, and extraType picks the
     * subtitle.
     */
    @Override
    public void displayWabi(List<WaBi> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogstyle);
        View layout = inflater.inflate(R.layout.dialog_extra, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_sub_title);
        if (extraType == 0) {
            tv.setText("你的余额不足啦，赶紧充值吧~");
        } else if (extraType == 1) {
            tv.setText("听说充了钱会更容易抓到哦~");
        }
        builder.setView(layout);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(mContext, 10), true));
        ExrtaAdapter exrtaAdapter = new ExrtaAdapter(mContext);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(exrtaAdapter);
        // Shows at most the first six packages. For example, 8 packages give subList(0, 6), and 4
        // packages give subList(0, 4).
        exrtaAdapter.setWaBis(list.subList(0, list.size() < 6 ? list.size() : 6));
        exrtaAdapter.notifyDataSetChanged();
        Dialog dialog = builder.show();
        // Picking a package closes the dialog and opens the payment chooser at the bottom of the
        // screen. Either payment choice sends that package id to the presenter and dismisses the
        // chooser.
        exrtaAdapter.setOnChildClickListener(new ExrtaAdapter.OnChildClickListener() {
            @Override
            public void goDetail(String exchangeId) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                payPopupwindow = new PayPopupwindow(mContext, typeface);
                payPopupwindow.showAtLocation(tvAddWabi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                payId = exchangeId;
                payPopupwindow.setOnChildClickListener(new PayPopupwindow.OnChildClickListener() {
                    @Override
                    public void goAlipay() {
                        mPresenter.aliPay(exchangeId);
                        if (payPopupwindow != null)
                            payPopupwindow.dismiss();
                    }

                    @Override
                    public void goWepay() {
                        // Sends the device's IP address from NetworkUtil along with the package
                        // id.
                        mPresenter.wxPay(exchangeId, NetworkUtil.getIPAddress(true));
                        if (payPopupwindow != null)
                            payPopupwindow.dismiss();
                    }
                });
                payPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        payPopupwindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Keeps the trade id returned by PayUtil. onMessageEvent queries that id when the payment
     * result event has code 0.
     */
    @Override
    public void dealWxPay(Map<String, String> map) {
        exchangeTradeId = PayUtil.dealWxpay(map, mContext);
    }

    /**
     * A non-null result refreshes the user and shows the success toast; a null result is ignored.
     */
    @Override
    public void updateWabi(WXpayResult wXpayResult) {
        if (wXpayResult != null) {
            mPresenter.getUser();
            Toast.makeText(mContext, R.string.string_extra_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands PayUtil the payment handler above, so the result is handled back on this activity's
     * main thread.
     */
    @Override
    public void dealAliPay(AlipayBean alipayBean) {
        PayUtil.dealAlipay(this, alipayBean, handler);
    }

    /**
     * Only the trade state SUCCESS refreshes the balance; any other state shows the failure toast.
     */
    @Override
    public void updateWabiByAlipay(AlipayResult alipayResult) {
        if ("SUCCESS".equals(alipayResult.getExchangeTradeState())) {
            mPresenter.getUser();
            Toast.makeText(mContext, R.string.string_extra_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private String exchangeTradeId = "";

    /**
     * On code 200 with a stored IM account, enters the chat room with the user's avatar and name
     * as notify extension. Without a stored account it calls getImMessage and returns, and
     * dealImBean finishes the entry later. Any other code logs out of IM, clears the stored user,
     * posts sticky event 17, and enters as a guest.
     */
    @Override
    public void imToken(MyHttpResponse myHttpResponse) {
        EnterChatRoomData data;
        if (myHttpResponse.getCode() == 200) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getImAccid()) || TextUtils.isEmpty(SharedPreferenceUtil.getImToken())) {
                mPresenter.getImMessage();
                return;
            }
            data = new EnterChatRoomData(imRoomId);
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getUserAvatar())) {
                Map<String, Object> map = new HashMap<>();
                map.put("roomAvatar", SharedPreferenceUtil.getUserAvatar());
                map.put("userName", SharedPreferenceUtil.getUserName());
                data.setNotifyExtension(map);
            }
        } else {
            NIMClient.getService(AuthService.class).logout();
            data = new EnterChatRoomData(imRoomId);
            data.setAvatar("https://s1.app.example/default_avatar.png");
            // Guest nickname: a fixed prefix plus the first three characters of a random UUID. For
            // example, a UUID starting 3f9a gives the suffix 3f9.
            data.setNick("哇叽哇叽" + UUID.randomUUID().toString().substring(0, 3));
            // Independent mode answers the SDK's address request with imChatRoomAddr from the room
            // detail.
            data.setIndependentMode
                    (new ChatRoomIndependentCallback() {
                        @Override
                        public List<String> getChatRoomLinkAddresses(String roomid, String account) {
                            return imChatRoomAddr;
                        }
                    }, null, null);
            SharedPreferenceUtil.setUserId(null);
            SharedPreferenceUtil.setUserName(null);
            SharedPreferenceUtil.setUserToken(null);
            SharedPreferenceUtil.setUserAvatar(null);
            SharedPreferenceUtil.setUserBalance(null);

            EventBus.getDefault().postSticky(new EventBusBaseBean<String>(17, null, ""));
        }
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }

        });
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(imRoomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo param) {
                try {
                    // Formats the online count into string_look_count, then appends the room
                    // announcement as a type 3 row.
                    tvCount.setText(String.format(getString(R.string.string_look_count), param == null ? "0" : "" + param.getOnlineUserCount()));
                    ChattingModel chattingModel = new ChattingModel();
                    chattingModel.setUserBehavior(param.getAnnouncement());
                    chattingModel.setType(3);
                    list.add(chattingModel);
                    commentAdapter.setList(list);
                    commentAdapter.notifyItemInserted(list.size() - 1);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Logs in to IM with the fetched credentials. On success it stores them, so later entries skip
     * this step, then enters the chat room and fetches its info as imToken does; failures are
     * ignored, so the room is not entered.
     */
    @Override
    public void dealImBean(ImBean imBean) {
        LoginInfo info = new LoginInfo(imBean.getImAccid(), imBean.getImToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        SharedPreferenceUtil.setImAccid(param.getAccount());
                        SharedPreferenceUtil.setImToken(param.getToken());
                        EnterChatRoomData data = new EnterChatRoomData(imRoomId);
                        if (!TextUtils.isEmpty(SharedPreferenceUtil.getUserAvatar())) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("roomAvatar", SharedPreferenceUtil.getUserAvatar());
                            map.put("userName", SharedPreferenceUtil.getUserName());
                            data.setNotifyExtension(map);
                        }
                        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                            @Override
                            public void onSuccess(EnterChatRoomResultData param) {

                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }

                        });
                        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(imRoomId).setCallback(new RequestCallback<ChatRoomInfo>() {
                            @Override
                            public void onSuccess(ChatRoomInfo param) {
                                try {
                                    tvCount.setText(String.format(getString(R.string.string_look_count), param == null ? "0" : "" + param.getOnlineUserCount()));
                                    ChattingModel chattingModel = new ChattingModel();
                                    chattingModel.setUserBehavior(param.getAnnouncement());
                                    chattingModel.setType(3);
                                    list.add(chattingModel);
                                    commentAdapter.setList(list);
                                    commentAdapter.notifyItemInserted(0);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailed(int code) {
                            }

                            @Override
                            public void onException(Throwable exception) {
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    private StringBuilder sb;
    private Integer deviceState;
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg;
    private String imRoomId;
    private String mRoomName, roomDes, roomId = "", deviceId = "", productId = "";
    private String roomPic;
    private int productPrice;
    /**
     * Device state as last seen: -2 unknown, -1 broken, 0 in use, 1 idle.
     */
    private int state = -2;//前端设备状态


    /**
     * Link addresses returned to the SDK in guest mode; initRoom replaces the list from the room
     * detail.
     */
    private List<String> imChatRoomAddr = new ArrayList<>();


    /**
     * Dispatches every bound click. Start, chat and top-up need a stored user token and otherwise
     * open login. The back icon leaves the IM room before finishing.
     */
    @OnClick({R.id.icon_back, R.id.button_controlButton, R.id.rl_white, R.id.iv_first_catch, R.id.iv_third, R.id.iv_second, R.id.iv_first, R.id.icon_right, R.id.icon_go_vedio, R.id.icon_setting, R.id.icon_view2, R.id.tv_bubble, R.id.tv_add_wabi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                NIMClient.getService(ChatRoomService.class).exitChatRoom(imRoomId);
                finish();
                break;
            case R.id.button_controlButton:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity(imRoomId);
                    return;
                }
                // The button stays disabled until setGameToken or displayRoomState enables it
                // again, which blocks duplicate token requests.
                mPresenter.getGameToken(roomId);
                //禁止点击
                controlButton.setEnabled(false);
                break;
            // Camera switch: loads the other stream, flips isFront and points mVideoPath at the
            // new stream, so reconnects keep the chosen camera. For example, isFront true plays
            // the side stream, then isFront becomes false and mVideoPath becomes sidePlayUrl.
            case R.id.rl_white:
                SharedPreferenceUtil.setIsViewShow(false);
                try {
                    mVideoView.setVideoPath(isFront ? sidePlayUrl : frontPlayUrl);
                    mVideoView.start();
                    isFront = isFront ? false : true;
                    mVideoPath = isFront ? frontPlayUrl : sidePlayUrl;
                    if (flSwitch.getVisibility() == View.VISIBLE)
                        flSwitch.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    Toast.makeText(mContext, "设备维护中无法切换", Toast.LENGTH_SHORT).show();
                }
                break;
            // Rank type 3 marks the first-catch slot; the stored URL and id are passed as they
            // are, empty if never set.
            case R.id.iv_first_catch:
                goAwardUser(ivFirstCatch, firstCatchUrl, 3, firstCatchUserId);
                break;
            case R.id.iv_third:
                goAwardUser(ivThird, thirdUrl, 2, thirdUserId);
                break;
            case R.id.iv_second:
                goAwardUser(ivSecond, secondUrl, 1, secondUserId);
                break;
            case R.id.iv_first:
                goAwardUser(ivFirst, firstUrl, 0, firstUserId);
                break;
            case R.id.icon_right:
                goProductDetail();
                break;
            case R.id.icon_go_vedio:
                goVideoDetail();
                break;
            case R.id.icon_setting:
                // The branch reads the old preference value, and the flip below stores the new
                // one. For example, with music on the service stops and the preference becomes
                // false.
                if (SharedPreferenceUtil.isMusic()) {
                    iconSetting.setText(R.string.icon_no_music);
                    Intent intent = new Intent(mContext, MusicService.class);
                    mContext.stopService(intent);
                } else {
                    iconSetting.setText(R.string.icon_music);
                    Intent intent = new Intent(mContext, MusicService.class);
                    mContext.startService(intent);
                }
                SharedPreferenceUtil.setIsMusic(SharedPreferenceUtil.isMusic() ? false : true);
                break;
            case R.id.icon_view2:
                SharedPreferenceUtil.setIsViewShow(false);
                try {
                    // Same switch as rl_white, and it also changes the view icon to match the
                    // camera now playing.
                    mVideoView.setVideoPath(isFront ? sidePlayUrl : frontPlayUrl);
                    mVideoView.start();
                    isFront = isFront ? false : true;
                    mVideoPath = isFront ? frontPlayUrl : sidePlayUrl;
                    iconView2.setText(isFront ? R.string.ico_view_left : R.string.ico_view_right);
                    if (flSwitch.getVisibility() == View.VISIBLE)
                        flSwitch.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    Toast.makeText(mContext, "设备维护中无法切换", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_bubble:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity(imRoomId);
                    return;
                }
                Intent intent = new Intent(this, ChattingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_add_wabi:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity(imRoomId);
                    return;
                }
                // extraType 1 selects the subtitle for a voluntary top-up rather than the
                // low-balance one.
                extraType = 1;
                mPresenter.exchange();
                break;
        }
    }

    /**
     * Opens AwardUserActivity with a shared-element transition from the tapped avatar, passing its
     * URL, rank type, room and user id.
     */
    private void goAwardUser(ImageView iv, String url, int type, String userId) {
        ActivityOptions options =
                ActivityOptions.makeSceneTransitionAnimation(mContext, iv,
                        mContext.getString(R.string.string_share_avatar));
        Intent intent = new Intent(mContext, AwardUserActivity.class);
        intent.putExtra("avatar_url", url);
        intent.putExtra("rank_type", type);
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_id", userId);
        startActivity(intent, options.toBundle());
    }

    private void goProductDetail() {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    private void goVideoDetail() {
        Intent intent = new Intent(mContext, VideoListActivity.class);
        intent.putExtra("room_id", roomId);
        startActivity(intent);
    }

    /**
     * The back key leaves the IM chat room before finishing, like the back icon; other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                NIMClient.getService(ChatRoomService.class).exitChatRoom(imRoomId);
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Text with a newline gets style1 before the first newline and style2 after it; text without
     * one is set plain. For example, A\nBC puts style1 on [0,1) and style2 on [2,4).
     */
    private void initText(String text, TextView textView, int style1, int style2) {
        if (text.contains("\n")) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new TextAppearanceSpan(mContext, style1), 0, text.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(mContext, style2), text.indexOf("\n") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss, TextView.BufferType.SPANNABLE);
        } else {
            textView.setText(text);
        }
    }

    /**
     * The what value the payment handler acts on.
     */
    public static final int SDK_PAY_FLAG = 1;


    /**
     * Scans the running services and matches them by class name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only grey combined with a stored user token gives the grey background. Grey while logged
     * out, and any other colour, give the pink background.
     */
    private void setControlButtonBackground(int color, String text) {
        initText(text, controlButton, R.style.tv_style1, R.style.tv_style2);
        if (color == R.color.blueGreyThree && !TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            controlButton.setBackgroundResource(R.drawable.shape_button_gray_select);
        } else {
            controlButton.setBackgroundResource(R.drawable.shape_button_pink_select);
        }
    }

    private String payId;
    /**
     * 0 selects the low-balance subtitle and 1 the voluntary one; displayWabi reads it.
     */
    private int extraType = 0;

    /**
     * Payment result events: code 0 queries the stored trade id, -2 shows the cancelled toast, and
     * -1 or any other code shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean event) {
        if (event.getCode() == 0) {
            mPresenter.orderQuery(exchangeTradeId);
        } else if (event.getCode() == -1) {
            Toast.makeText(mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();
        } else if (event.getCode() == -2) {
            Toast.makeText(mContext, R.string.string_extra_cancel, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Code 135 sends the event body as chat text. The local row is appended only after the SDK
     * reports success. Code 257 (a login) re-enters the room with only the avatar in the notify
     * extension; without a stored IM account it first logs in to IM, as imToken does (dealImBean).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBaseBean event) {
        if (event.getCode() == 135) {
            //发送文本消息到服务器
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                    imRoomId,
                    (String) event.getBody());

            NIMClient.getService(ChatRoomService.class).sendMessage(message, false)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            try {
                                ChattingModel chattingModel = new ChattingModel();
                                chattingModel.setUserBehavior(SharedPreferenceUtil.getUserName() + "： " + String.valueOf(event.getBody()));
                                chattingModel.setType(0);
                                list.add(chattingModel);
                                commentAdapter.setList(list);
                                commentAdapter.notifyItemInserted(list.size() - 1);
                                rvComment.smoothScrollToPosition(commentAdapter.getItemCount());
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        } else if (event.getCode() == 257) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getImAccid()) || TextUtils.isEmpty(SharedPreferenceUtil.getImToken())) {
                mPresenter.getImMessage();
                return;
            }
            EnterChatRoomData data = new EnterChatRoomData(imRoomId);
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getUserAvatar())) {
                Map<String, Object> map = new HashMap<>();
                map.put("roomAvatar", SharedPreferenceUtil.getUserAvatar());
                data.setNotifyExtension(map);
            }
            NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 2).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                @Override
                public void onSuccess(EnterChatRoomResultData param) {

                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });

        }
    }

    /**
     * Sets isRefreshData and opens LoginActivity with the IM room id as an extra.
     */
    public void goLoginActivity(String imRoomId) {
        isRefreshData = true;
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("im_room_id", imRoomId);
        startActivity(intent);
    }
}

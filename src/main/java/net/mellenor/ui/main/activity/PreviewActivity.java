/*
 * Runs the viewing screen for one remote game-machine room. It streams the machine's front or side
 * camera, shows live comments, lists the avatars of current viewers and lets a logged-in user
 * start a game or buy coins. initEventAndData reads the room id from the Intent and starts a
 * 5-second poll through QiniuPresenter. The presenter answers through the QiniuContract.View
 * callbacks (initRoom, initDeviceState, disPlayuserurl and others), and these update the shared
 * `state` field, the control button and the player. Payment results come back through the
 * SDK_PAY_FLAG handler and EventBus events and end in a presenter order query.
 */
package net.mellenor.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.danmu.DanmuControl;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.AlipayResultClient;
import net.mellenor.model.bean.BulletScreens;
import net.mellenor.model.bean.Danmu;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.EventBusBean;
import net.mellenor.model.bean.PayResult;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserPicurl;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.presenter.QiniuPresenter;
import net.mellenor.presenter.contract.QiniuContract;
import net.mellenor.service.MusicService;
import net.mellenor.ui.main.adapter.CommomTextAdapter;
import net.mellenor.ui.main.adapter.ExrtaAdapter;
import net.mellenor.ui.main.adapter.VideoAdapter;
import net.mellenor.util.DisplayUtil;
import net.mellenor.util.InputUtil;
import net.mellenor.util.NetworkUtil;
import net.mellenor.util.PayUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.CustomLinearLayoutManager;
import net.mellenor.widget.GridSpacingItemDecoration;
import net.mellenor.widget.MyDanmakuView;
import net.mellenor.widget.PayPopupwindow;
import net.mellenor.widget.SettingPopupwindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewActivity extends BaseActivity<QiniuPresenter> implements QiniuContract.View {
    /**
     * what code posted to mHandler to trigger a delayed playback restart.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    @BindView(R.id.exatr)
    TextView exatr;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_state)
    CircleImageView ivState;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.icon_setting)
    TextView iconSetting;
    @BindView(R.id.icon_tag)
    TextView iconTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_right)
    TextView iconRight;
    @BindView(R.id.tv_vedio_num)
    TextView tvVedioNum;
    @BindView(R.id.icon_view)
    TextView iconView;
    @BindView(R.id.rv_vedio_detail)
    RecyclerView rvVedioDetail;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_add_wabi)
    TextView tvAddWabi;
    @BindView(R.id.tv_pic_titile)
    TextView tvPicTitile;
    @BindView(R.id.rv_common_text)
    RecyclerView rvCommonText;
    @BindView(R.id.tv_bubble_two)
    TextView tvBubbleTwo;
    @BindView(R.id.LoadingView)
    LinearLayout mLoadingView;
    @BindView(R.id.fl_user_avatar)
    FrameLayout flUserAvatar;
    @BindView(R.id.fl_extra)
    FrameLayout flExtra;
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.icon_go_vedio)
    TextView iconGoVedio;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv1)
    CircleImageView iv1;
    @BindView(R.id.iv2)
    CircleImageView iv2;
    @BindView(R.id.iv3)
    CircleImageView iv3;
    @BindView(R.id.iv4)
    CircleImageView iv4;
    @BindView(R.id.button_controlButton)
    TextView ControlButton;
    @BindView(R.id.scollview)
    ScrollView scrollView;
    @BindView(R.id.iv_bubble)
    ImageView ivBubble;
    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.danmakuView)
    MyDanmakuView mDanmakuView;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.fl_switch)
    FrameLayout flSwitch;
    @BindView(R.id.icon_vedio)
    TextView iconVedio;
    /**
     * Reports every info event as unhandled and takes no action on it.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            return false;
        }
    };
    /**
     * Every branch of the switch sets isNeedReconnect, so any player error leads to a toast and
     * one scheduled reconnect. Only the toast text differs between codes.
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
            if (isNeedReconnect) {
                sendReconnectMessage();
            }
            return true;
        }
    };
    /**
     * Closes the screen when the stream reaches its end.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            finish();
        }
    };
    /**
     * Posts to the main looper because the reconnect step touches the video view and the loading
     * view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the activity is paused are dropped. onResume schedules a
            // fresh reconnect, so playback resumes from there.
            if (msg.what == MESSAGE_ID_RECONNECTING && !mIsActivityPaused) {
                // With no network it reschedules itself, so it keeps retrying every 500 ms until
                // the network returns or the activity pauses.
                if (!NetworkUtil.isNetworkAvailable(PreviewActivity.this)) {
                    sendReconnectMessage();
                    return;
                }
                // mVideoPath holds whichever camera was last selected, so a reconnect replays the
                // same view the user was watching.
                mVideoView.setVideoPath(mVideoPath);
                mVideoView.start();
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        }
    };
    private Toast mToast = null;
    private String mVideoPath = null;
    /**
     * Overwritten by initRoom with the device type from the server, then forwarded to the game
     * screen.
     */
    private int deviceType = 2;
    private String mRoomName;
    /**
     * Starts true so that player errors raised before the first onResume neither show toasts nor
     * trigger reconnects.
     */
    private boolean mIsActivityPaused = true;
    private String conversationId = "";
    private PayPopupwindow payPopupwindow;
    private LayoutInflater inflater;
    CommomTextAdapter commomTextAdapter;
    private String roomPic;
    private String roomDes;
    private DanmuControl mDanmuControl;
    private PowerManager.WakeLock wakeLock;
    /**
     * True while the front camera stream is playing. The camera switch flips it.
     */
    boolean isFront = true;
    private SettingPopupwindow settingPopupwindow;
    private String roomId = "";
    private String deviceId = "";
    private String productId = "";
    private String gameToken;
    private String dynamicKey;
    /**
     * Room status as this screen tracks it. -1 means the device is under repair (cover shown), 0
     * means someone is playing, 1 means idle and startable, and -2 means not yet known. onResume
     * resets it to -2 so the next poll result counts as a change.
     */
    private int state = -2;
    private int productPrice;
    public static final int SDK_PAY_FLAG = 1;
    private String payId;
    private String exchangeTradeId = "";
    AVIMClient mClient;
    private Integer deviceState;
    Disposable roomPolling;
    private boolean iswakeLock = true;
    VideoAdapter videoAdapter;
    /**
     * Current two-line label of the control button. Status updates reuse it so that the price or
     * free-try text survives state changes.
     */
    private String text = "点击开始游戏";
    RoomMessageHandler roomMessageHandler;
    StringBuilder sb;
    /**
     * Holds the four viewer-avatar slots (iv1 to iv4) in display order. initEventAndData fills it.
     */
    ImageView[] images = new ImageView[4];
    private String frontPlayUrl = "";
    private String sidePlayUrl = "";

    /**
     * Receives the result map that PayUtil.dealAlipay posts under SDK_PAY_FLAG and turns it into a
     * presenter call or a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is expected to be the result map posted with SDK_PAY_FLAG. The cast
                    // is unchecked.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the result JSON is parsed only to pull the trade number,
                        // which the presenter then checks with aliPayResult.
                        Gson gson = new Gson();
                        AlipayResultClient alipayResultClient = gson.fromJson(resultInfo, AlipayResultClient.class);
                        mPresenter.aliPayResult((alipayResultClient.getAlipay_trade_app_pay_response().getOut_trade_no()));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Each non-success status shows its own message, and any unknown
                            // status falls through to the generic failure text.
                            Toast.makeText(mContext, R.string.string_extra_cancel, Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            Toast.makeText(mContext, R.string.string_network_err, Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            Toast.makeText(mContext, R.string.string_repeat_request, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Leaving the foreground also leaves the room on the server, stops background music if it runs
     * and stops the status poll. onResume rebuilds all three.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.leaveRoom(roomId);
        // Only stops the service when it is listed as running.
        if (isMyServiceRunning(MusicService.class)) {
            Intent intent = new Intent(this, MusicService.class);
            stopService(intent);
        }
        // roomPolling is null only if initEventAndData has not run.
        if (roomPolling != null) {
            roomPolling.dispose();
        }

    }

    /**
     * Restores what onPause and onStop tore down: the screen wake lock, the message handler,
     * music, playback and the status poll.
     */
    @Override
    protected void onResume() {
        // A new wake lock is created on every resume. onPause releases whichever one was created
        // last.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "DPA");
        // iswakeLock is never changed in the shown code, so the lock is always acquired here.
        if (iswakeLock) {
            wakeLock.acquire();
        }
        super.onResume();
        // Registered here and unregistered in onDestroy. Comments from the room reach
        // RoomMessageHandler only between these two calls.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, roomMessageHandler);
        mIsActivityPaused = false;
        if (!isMyServiceRunning(MusicService.class)) {
            initMusic();
        }
        // Forces the next initDeviceState call into its change branch, so the player avatar is
        // reloaded even if the device status did not change while away.
        state = -2;
        sendReconnectMessage();
        // The player starts now, and sendReconnectMessage also resets the path 500 ms later.
        mVideoView.start();
        mPresenter.getUser();
        // Assumes roomPolling was assigned in initEventAndData. onStop disposes it, so this
        // restarts the poll when the activity comes back to the front.
        if (roomPolling.isDisposed()) {
            roomPolling = Observable.interval(5, TimeUnit.SECONDS)
                    .startWith(0L)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            mPresenter.getDeviceState(roomId);
                            mPresenter.getUserpicurl(roomId);
                        }
                    });
        }


    }

    /**
     * Pausing playback together with mIsActivityPaused stops the reconnect handler and the toasts
     * until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        mIsActivityPaused = true;
        if (wakeLock != null) {
            wakeLock.release();
        }
    }


    /**
     * Final cleanup. The music service is stopped without checking whether it runs, and the
     * EventBus registration from initEventAndData is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, roomMessageHandler);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        Intent intent = new Intent(this, MusicService.class);
        stopService(intent);
        if (roomPolling != null) {
            roomPolling.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_preview;
    }

    /**
     * One-time setup. It styles the icon fonts, configures the player, reads the room extras from
     * the Intent, builds the lists and popups, asks the presenter for room details and starts the
     * 5-second poll. initRoom later fills in the stream URLs, so the player path read from the
     * Intent is only a starting value.
     */
    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        iconTag.setTypeface(typeface);
        iconRight.setTypeface(typeface);
        iconView.setTypeface(typeface);
        iconGoVedio.setTypeface(typeface);
        iconVedio.setTypeface(typeface);
        iconSetting.setTypeface(typeface);
        roomMessageHandler = new RoomMessageHandler();
        mDanmuControl = new DanmuControl(this);
        mDanmuControl.setDanmakuView(mDanmakuView);
        // The player shows mLoadingView on its own while buffering. sendReconnectMessage and the
        // reconnect handler also toggle it by hand.
        mVideoView.setBufferingIndicator(mLoadingView);
        AVOptions options = new AVOptions();
        // Gives the player 10 000 ms before it times out on a connection.
        options.setInteger("timeout", 10 * 1000);
        // 0: software decoding
        options.setInteger("mediacodec", 0);
        mVideoView.setAVOptions(options);
        // 2: fill the parent view
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // The order here fixes which slot shows which viewer in disPlayuserurl.
        images[0] = iv1;
        images[1] = iv2;
        images[2] = iv3;
        images[3] = iv4;
        TextChange textChange = new TextChange();
        etContent.addTextChangedListener(textChange);
        // Falls back to 0 when the extra is missing. initRoom replaces it with the product's
        // current price.
        productPrice = getIntent().getIntExtra("product_price", 0);
        mVideoPath = getIntent().getStringExtra("videoPath");
        mRoomName = getIntent().getStringExtra("roomName");
        roomDes = getIntent().getStringExtra("room_dec");
        roomPic = getIntent().getStringExtra("room_pic");
        roomId = getIntent().getStringExtra("room_id");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupRecyleView();
        mPresenter.getRoom(roomId);
        inflater = LayoutInflater.from(this);
        initViewShow();
        initMusic();
        initDanmu();
        setupPopupwindow();
        setControlButtonClick();
        // startWith(0L) makes the first status and viewer-list request fire at once instead of
        // after 5 seconds.
        roomPolling = Observable.interval(5, TimeUnit.SECONDS)
                .startWith(0L)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        mPresenter.getUserpicurl(roomId);
                        mPresenter.getDeviceState(roomId);
                    }
                });
        // The check avoids a second registration, which EventBus would reject, if this path runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Uses RxBinding clicks with throttleFirst, so at most one tap per second passes on each view.
     * Double taps then cannot request two game tokens or switch the camera twice.
     */
    private void setControlButtonClick() {
        RxView.clicks(ControlButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // A logged-out user is sent to login whatever the room state.
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                            goLoginActivity();
                        } else {
                            // A token is requested only while the room is idle. In states -2, -1
                            // and 0 the tap does nothing.
                            if (state == 1) {
                                mPresenter.getGameToken(roomId);
                            }
                        }
                    }
                });
        // Tapping the comment overlay, which covers the video, switches between the front and side
        // cameras.
        RxView.clicks(mDanmakuView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                        // Turns off the switch hint for good. initViewShow reads this flag on the
                        // next launch.
                        SharedPreferenceUtil.setIsViewShow(false);
                        try {
                            // Loads the camera opposite the current one. For example, with isFront
                            // true the side URL plays and isFront becomes false.
                            mVideoView.setVideoPath(isFront ? sidePlayUrl : frontPlayUrl);
                            mVideoView.start();
                            isFront = !isFront;
                            // Computed after the flip so it names the camera now playing. A later
                            // reconnect then keeps this camera.
                            mVideoPath = isFront ? frontPlayUrl : sidePlayUrl;
                            if (flSwitch.getVisibility() == View.VISIBLE) {
                                flSwitch.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {
                            // Reached when the stream URLs or player are missing, as when the room
                            // failed to load.
                            Toast.makeText(mContext, "设备维护中无法切换", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Joins the room's comment conversation. The client id is the stored user id, or a random UUID
     * for viewers who are not logged in. The join runs only inside the open callback, after the
     * client has connected without error. Join failures are ignored.
     */
    private void joinDamuServer(final String conversationId) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getUserId())) {
            mClient = AVIMClient.getInstance(UUID.randomUUID().toString());
        } else {
            mClient = AVIMClient.getInstance(SharedPreferenceUtil.getUserId());
        }
        // mClient is assigned before open completes, so sending from tv_bubble_two is possible
        // only after initRoom has called this method.
        mClient.open(new AVIMClientCallback()
        {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    // Looks up the conversation by the id that initRoom received from the server.
                    AVIMConversation conv = avimClient.getConversation(conversationId);
                    conv.join(new AVIMConversationCallback()
                    {
                        @Override
                        public void done(AVIMException e) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the camera-switch hint until the user has switched once. The camera-switch handler
     * clears the flag.
     */
    private void initViewShow() {
        flSwitch.setVisibility(SharedPreferenceUtil.isViewShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the stored comment-overlay preference at start. The settings popup changes it live
     * later.
     */
    private void initDanmu() {
        if (SharedPreferenceUtil.isDanmu()) {
            mDanmakuView.show();
        } else {
            mDanmakuView.hide();
        }
    }

    /**
     * Called from initEventAndData and from onResume. onResume calls it only when the service is
     * not already running, which avoids a second start.
     */
    private void initMusic() {
        if (SharedPreferenceUtil.isMusic()) {
            Intent intent = new Intent(mContext, MusicService.class);
            startService(intent);
        }
    }

    /**
     * The settings popup dims the window when shown (onViewClicked sets alpha 0.4). Its dismiss
     * listener restores full opacity.
     */
    private void setupPopupwindow() {
        settingPopupwindow = new SettingPopupwindow(mContext, typeface);
        settingPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 alpha set when the popup was opened from icon_setting.
                setBackgroundAlpha(1f);
            }
        });
        settingPopupwindow.setOnDanmuChangeListener(new SettingPopupwindow.OnDanmuChangeListener() {
            @Override
            public void change(boolean isDanmu) {
                if (isDanmu) {
                    mDanmakuView.show();
                } else {
                    mDanmakuView.hide();
                }
            }
        });


    }

    /**
     * Horizontal strip of recent winning-game videos. Scrolling is turned off, so only the items
     * that fit are visible.
     */
    private void setupRecyleView() {
        videoAdapter = new VideoAdapter(mContext, typeface);
        rvVedioDetail.setAdapter(videoAdapter);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // CustomLinearLayoutManager provides the setScrollEnabled switch used here.
        linearLayoutManager.setScrollEnabled(false);
        rvVedioDetail.setLayoutManager(linearLayoutManager);
        // Tapping a video opens VideoPlayActivity with that game id.
        videoAdapter.setOnChildClickListen(new VideoAdapter.OnChildClickListen()
        {
            @Override
            public void goDetail(String gameId) {
                goVideoPlay(gameId);
            }

        });
    }

    /**
     * Builds the preset-comment strip from the room's bullet screens. It is called once per
     * initRoom with a fresh adapter and layout manager.
     */
    private void setupCommonTextRecyleView(List<BulletScreens> bulletScreens) {
        commomTextAdapter = new CommomTextAdapter(mContext);
        commomTextAdapter.setBulletScreenses(bulletScreens);
        rvCommonText.setAdapter(commomTextAdapter);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setScrollEnabled(true);
        rvCommonText.setLayoutManager(linearLayoutManager);
        commomTextAdapter.notifyDataSetChanged();
        // Picking a preset fills the input and puts the cursor at the end, so the user can edit or
        // send it at once.
        commomTextAdapter.setOnTextClickListener(new CommomTextAdapter.OnTextClickListener() {
            @Override
            public void showText(String text) {
                etContent.setText(text);
                etContent.setSelection(text.length());
            }
        });
    }

    /**
     * Passes the room, device, stream and token data to the game screen. gameToken and dynamicKey
     * must already hold the new token's values, which is why setGameToken assigns them before
     * calling here.
     */
    private void jumpToStreamingActivity(Class<?> cls, Token token) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("roomName", mRoomName);
        intent.putExtra("room_id", roomId);
        intent.putExtra("game_id", token.getGameId());
        intent.putExtra("device_type", deviceType);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("room_pic", roomPic);
        intent.putExtra("room_dec", roomDes);
        // These come from fields, while game id, socket token and stream URLs come straight from
        // the Token argument.
        intent.putExtra("game_token", gameToken);
        intent.putExtra("dynamic_key", dynamicKey);
        intent.putExtra("ws_token", token.getWsToken());
        intent.putExtra("front_url", token.getWsFrontUrl());
        intent.putExtra("side_url", token.getWsSideUrl());
        startActivity(intent);
    }

    /**
     * Toasts are skipped while paused. Showing a new one cancels the previous one, so reconnect
     * errors do not pile up messages.
     */
    private void showToastTips(final String tips) {
        if (!mIsActivityPaused) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // mToast is replaced on every call, so only the latest tip stays on screen.
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = Toast.makeText(PreviewActivity.this, tips, Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Shows the loading view and schedules one playback restart in 500 ms.
     */
    private void sendReconnectMessage() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        // Clears every pending message on mHandler first, so a burst of errors collapses into a
        // single retry.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }


    @Override
    public void showError(String msg) {

    }

    /**
     * Presenter callback for a successful token request from the control button. It stores the
     * keys and opens PlayGameActivity.
     */
    @Override
    public void setGameToken(Token gameToken) {
        this.gameToken = gameToken.getGameToken();
        dynamicKey = gameToken.getChannelKey();
        jumpToStreamingActivity(PlayGameActivity.class, gameToken);
        // Keeps the room shown as startable and redraws the label with the current text on return.
        state = 1;
        initText(text);
    }

    /**
     * Handles the first room-details response. It caches the device and product ids, both stream
     * URLs and the price, fills the video strip and preset comments, joins the comment
     * conversation, then sets the button, player and `state` from the device state (-1 repair, 1
     * idle, 0 in game). Any other device state leaves `state` at its previous value and the player
     * without a new path.
     */
    @Override
    public void initRoom(RoomDetail roomDetails) {
        sb = new StringBuilder();
        deviceState = roomDetails.getDevice().getDeviceState();
        deviceType = roomDetails.getDevice().getDeviceType();
        deviceId = roomDetails.getDevice().getDeviceId();
        productId = roomDetails.getProduct().getProductId();
        frontPlayUrl = roomDetails.getDevice().getDeviceFrontHlsUrl();
        // Front camera is the default, matching isFront's initial true.
        mVideoPath = frontPlayUrl;
        sidePlayUrl = roomDetails.getDevice().getDeviceSideHlsUrl();
        productPrice = roomDetails.getProduct().getProductCurrentPrice();
        tvVedioNum.setText("全部视频 " + roomDetails.getRoomSuccessGameNumber());
        // A null or empty list of successful games hides the whole video section, including its
        // count.
        if (roomDetails.getSuccessGames() == null || roomDetails.getSuccessGames().size() == 0) {
            iconVedio.setVisibility(View.GONE);
            iconGoVedio.setVisibility(View.GONE);
            tvVedioNum.setVisibility(View.GONE);
            tvVideoTitle.setVisibility(View.GONE);

        } else {
            videoAdapter.setVideos(roomDetails.getSuccessGames());
            videoAdapter.notifyDataSetChanged();
        }
        tvTitle.setText(roomDetails.getRoomName());
        // Stored for the send path in onViewClicked, which looks the conversation up again by this
        // id.
        conversationId = roomDetails.getConversationId();
        joinDamuServer(conversationId);
        setupCommonTextRecyleView(roomDetails.getBulletScreens());
        // Under repair there is no stream. The cover view llDefault is shown over the player
        // instead.
        if (deviceState == -1) {
            mLoadingView.setVisibility(View.GONE);
            llDefault.setVisibility(View.VISIBLE);
            setControlButtonBackground(R.color.blueGreyThree, "维修中，很快就好哦~");
            mVideoView.setCoverView(llDefault);
            ControlButton.setText(R.string.string_broken);
            state = -1;
        } else if (deviceState == 1) {
            // Idle is the only state with the pink button and the only one where a tap requests a
            // token.
            setControlButtonBackground(R.color.mainPink, text);
            mVideoView.setVideoPath(frontPlayUrl);
            mVideoView.start();
            tvState.setText("空闲中");
            ImageLoader.loadAll(mContext, roomDetails.getPlayerPicUrl(), ivState);
            state = 1;
        } else if (deviceState == 0) {
            setControlButtonBackground(R.color.blueGreyThree, text);
            mVideoView.setVideoPath(frontPlayUrl);
            mVideoView.start();
            tvState.setText("游戏中");
            ImageLoader.loadAll(mContext, roomDetails.getPlayerPicUrl(), ivState);
            state = 0;
        }


    }

    /**
     * Builds the balance line and the control-button label from user data. A null balance shows as
     * 0. With no trial plays left (null or 0) the label shows the price per play. For example,
     * productPrice 20 gives a first line plus a second line with 20 and the coin unit. Otherwise
     * it shows the remaining free tries.
     */
    @Override
    public void initExtraText(User users) {
        // Reads productPrice as it stands at call time. If this arrives before initRoom, the
        // Intent extra price is used.
        exatr.setText("你有 " + (users.getUserBalance() == null ? 0 : users.getUserBalance()) + "哇币");
        if (users.getUserTrialTimes() == null || users.getUserTrialTimes() == 0) {
            text = "点击开始游戏\n" + productPrice + "哇币/次";
            initText(text);
        } else {
            text = "免费抓取\n免费抓取次数剩余" + users.getUserTrialTimes() + "次";
            initText(text);
        }
    }

    /**
     * Label for viewers who are not logged in. Status updates then reuse it through the text
     * field.
     */
    @Override
    public void initExtraTextWhenLogout() {
        text = "领取5次免费抓取机会";
        initText(text);
    }

    /**
     * Handles each poll result by comparing the reported device state with the cached `state`. A
     * repair report always shows the cover. Recovery from repair hides the cover and restarts the
     * front stream before applying idle or in-game. Otherwise the player avatar is reloaded only
     * when the state changed. For example, after onResume sets state -2, a report of 1 reloads the
     * avatar, turns the button pink and sets state 1.
     */
    @Override
    public void initDeviceState(DeviceState roomState) {
        try {
            // Repair is checked first, so it wins regardless of the previous state.
            if (roomState.getDevice().getDeviceState() == -1) {
                if (mVideoView != null) {
                    mLoadingView.setVisibility(View.GONE);
                    llDefault.setVisibility(View.VISIBLE);
                }

                setControlButtonBackground(R.color.blueGreyThree, "维修中，很快就好哦~");
                state = -1;

            } else if (state == -1) {
                // Always restarts on the front stream, even if the side camera was selected before
                // the repair.
                if (mVideoView != null) {
                    llDefault.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    mVideoView.setVideoPath(frontPlayUrl);
                    mVideoView.start();
                }
                // Two separate ifs, not else-if. A state other than 0 or 1 leaves `state` at -1
                // but still hides the cover.
                if (roomState.getDevice().getDeviceState() == 1) {
                    setControlButtonBackground(R.color.mainPink, text);
                    state = 1;
                    tvState.setText("空闲中");
                    ImageLoader.loadAll(mContext, roomState.getPlayerPicUrl(), ivState);
                }
                if (roomState.getDevice().getDeviceState() == 0) {
                    setControlButtonBackground(R.color.blueGreyThree, text);
                    state = 0;
                    tvState.setText("游戏中");
                    ImageLoader.loadAll(mContext, roomState.getPlayerPicUrl(), ivState);
                }

            } else {
                // Avoids reloading the same avatar on every 5-second poll while nothing changes.
                if (roomState.getDevice().getDeviceState() != state) {
                    ImageLoader.loadAll(mContext, roomState.getPlayerPicUrl(), ivState);
                }
                // Any reported state outside -1, 0 and 1 leaves the button and `state` as they
                // were.
                if (roomState.getDevice().getDeviceState() == 1) {
                    setControlButtonBackground(R.color.mainPink, text);
                    state = 1;
                    tvState.setText("空闲中");
                }
                if (roomState.getDevice().getDeviceState() == 0) {
                    setControlButtonBackground(R.color.blueGreyThree, text);
                    state = 0;
                    tvState.setText("游戏中");
                }
            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * Shows up to four viewer avatars and the total viewer count. Slots past the list length are
     * hidden. For example, with 2 users iv1 and iv2 are shown and iv3 and iv4 hidden. With 6 users
     * all four slots are shown, and the hiding loop does not run.
     */
    @Override
    public void disPlayuserurl(UserPicurl users) {
        try {
            // Bounded by images.length so that lists longer than four cannot index past the array.
            for (int i = 0; i < users.getUsers().size() && i < images.length; i++) {
                images[i].setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, users.getUsers().get(i).getUserPicUrl(), images[i]);
            }
            // Starts at the list size, so only the slots the first loop did not fill are hidden.
            for (int i = users.getUsers().size(); i < 4; i++) {
                images[i].setVisibility(View.GONE);
            }
            num.setText(users.getRoomUserNumber().toString());
        } catch (NullPointerException e) {

        }
    }

    /**
     * Maps presenter status codes to UI changes. 60001 sets in-game (state 0) with a gray button,
     * 60002 sets repair (state -1), and 70001 opens the coin purchase dialog through
     * mPresenter.exchange().
     */
    @Override
    public void displayRoomState(int code) {
        if (code == 60001) {
            setControlButtonBackground(R.color.blueGreyThree, text);
            state = 0;
        } else if (code == 60002) {
            setControlButtonBackground(R.color.blueGreyThree, "维修中，很快就好哦~");
            state = -1;
        } else if (code == 70001) {
            mPresenter.exchange();
        }
    }

    /**
     * Shows the coin-package dialog: a 3-column grid with 10 dp spacing, holding at most the first
     * six packages. For example, 9 packages show the first 6 and 4 show all 4. Picking a package
     * closes the dialog and opens the payment popup for that package's exchange id.
     */
    @Override
    public void displayWabi(final List<WaBi> waBis) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogstyle);
        View layout = inflater.inflate(R.layout.dialog_extra, null);
        builder.setView(layout);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(mContext, 10),
                true));
        ExrtaAdapter exrtaAdapter = new ExrtaAdapter(mContext);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(exrtaAdapter);
        // subList(0, min(size, 6)) caps the list. An empty list gives an empty grid.
        exrtaAdapter.setWaBis(waBis.subList(0, waBis.size() < 6 ? waBis.size() : 6));
        exrtaAdapter.notifyDataSetChanged();
        // builder.show() returns the dialog so that the item click can dismiss it.
        final Dialog dialog = builder.show();
        exrtaAdapter.setOnChildClickListener(new ExrtaAdapter.OnChildClickListener()
        {
            @Override
            public void goDetail(final String exchangeId) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A new popup is built for each pick, so its listeners always carry the current
                // exchangeId.
                payPopupwindow = new PayPopupwindow(mContext, typeface);
                payPopupwindow.showAtLocation(tvAddWabi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Records the chosen package. The payment calls use the captured exchangeId
                // directly.
                payId = exchangeId;
                payPopupwindow.setOnChildClickListener(new PayPopupwindow.OnChildClickListener()
                {
                    @Override
                    public void goAlipay() {
                        mPresenter.aliPay(exchangeId);

                    }

                    @Override
                    public void goWepay() {
                        // The second argument is the device IP address from
                        // NetworkUtil.getIPAddress(true), sent along with the order.
                        mPresenter.wxPay(exchangeId, NetworkUtil.getIPAddress(true));
                    }
                });
                // Dismisses the popup when it is dismissed.
                payPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss() {
                        payPopupwindow.dismiss();
                    }
                });
            }
        });


    }

    /**
     * Stores the trade id that PayUtil returns. onMessageEvent later passes it to orderQuery, so
     * the later query reads whatever id was stored here last.
     */
    @Override
    public void dealWxPay(Map<String, String> result) {
        exchangeTradeId = PayUtil.dealWxpay(result, mContext);
    }

    /**
     * Runs after a confirmed order. It refreshes the user and package list, shows a toast and
     * posts event code 34 carrying the total coins credited.
     */
    @Override
    public void updateWabi(WXpayResult wXpayResult) {
        if (wXpayResult != null) {
            mPresenter.getUser();
            mPresenter.exchange();
            // Null amounts count as 0. For example, 100 base coins and 20 bonus coins post a User
            // built with 120.
            Integer wb = wXpayResult.getExchange().getExchangeWB() == null ? 0 : wXpayResult.getExchange().getExchangeWB();
            Integer wbFree = wXpayResult.getExchange().getExchangeWBFree() == null ? 0 : wXpayResult.getExchange().getExchangeWBFree();
            EventBus.getDefault().post(new EventBusBaseBean<User>(34, new User(wb + wbFree), ""));
            Toast.makeText(mContext, R.string.string_extra_success, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hands the order to PayUtil, which posts the outcome to `handler` under SDK_PAY_FLAG.
     */
    @Override
    public void dealAliPay(AlipayBean ailpayBean) {
        PayUtil.dealAlipay(this, ailpayBean, handler);

    }

    /**
     * Only the exact trade state "SUCCESS" credits coins. Any other value shows the failure toast.
     */
    @Override
    public void updateWabiByAlipay(AlipayResult result) {
        // The call runs on the result's trade state, so a null state would throw here.
        if (result.getExchangeTradeState().equals("SUCCESS")) {
            mPresenter.getUser();
            mPresenter.exchange();
            Integer wb = result.getExchange().getExchangeWB() == null ? 0 : result.getExchange().getExchangeWB();
            Integer wbFree = result.getExchange().getExchangeWBFree() == null ? 0 : result.getExchange().getExchangeWBFree();
            EventBus.getDefault().post(new EventBusBaseBean<User>(34, new User(wb + wbFree), ""));
            Toast.makeText(mContext, R.string.string_extra_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One click handler for the header icons, the comment controls and the coin button. It
     * dispatches on the view id.
     */
    @OnClick({R.id.icon_back, R.id.icon_right, R.id.tv_add_wabi, R.id.iv_bubble, R.id.icon_setting, R.id.icon_go_vedio, R.id.icon_view, R.id.tv_bubble_two, 2131689698})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves the room on the server before closing. onStop will send leaveRoom again.
            case R.id.icon_back:
                mPresenter.leaveRoom(roomId);
                finish();
                break;
            case R.id.icon_setting:
                // Shown anchored to flSwitch at the bottom center, with the window dimmed to 40 %.
                settingPopupwindow.showAtLocation(flSwitch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setBackgroundAlpha(0.4f);
                break;
            case R.id.iv_bubble:
                // Commenting requires login. Otherwise it opens the login screen and stops here.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Opens the keyboard, reveals the input panel and preset strip, and focuses the
                // input.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (scrollView.getVisibility() == View.GONE) {
                    scrollView.setVisibility(View.VISIBLE);
                    rvCommonText.setVisibility(View.VISIBLE);
                }
                if (!etContent.isFocused()) {
                    etContent.requestFocus();
                }
                break;
            case R.id.tv_add_wabi:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                    return;
                }
                mPresenter.exchange();
                break;
            case R.id.icon_right:
                goProductDetail();
                break;
            case R.id.icon_go_vedio:
                goVideoDetail();
                break;
            case R.id.tv_bubble_two:
                // The comment is sent as an image message whose file is the sender's avatar, with
                // a fixed fallback when none is stored. Receivers then draw the avatar next to the
                // text.
                AVFile avatarFile;
                if(TextUtils.isEmpty(SharedPreferenceUtil.getUserAvatar())) {
                     avatarFile = new AVFile("avatar_url", "http://cdn.example/defaultpicture", null);
                }else {
                     avatarFile = new AVFile("avatar_url", SharedPreferenceUtil.getUserAvatar(), null);
                }
                // The message text is the current input. tvBubbleTwo is enabled only when the
                // input is non-empty (see TextChange).
                final AVIMImageMessage msg = new AVIMImageMessage(avatarFile);
                msg.setText(etContent.getText().toString());
                try {
                    // The local overlay, the panel collapse and the input clearing happen only
                    // after the send succeeds. A failed send leaves the typed text in place.
                    mClient.getConversation(conversationId).sendMessage(msg, new AVIMConversationCallback()
                    {
                        @Override
                        public void done(AVIMException e) {
                            // Adds the comment to this screen's overlay directly in the send
                            // callback.
                            if (e == null) {
                                setData(msg);
                                scrollView.setVisibility(View.GONE);
                                rvCommonText.setVisibility(View.GONE);
                                InputUtil.hideInputMethod(mContext, etContent);
                                etContent.setText("");
                            }
                        }
                    });
                } catch (NullPointerException e) {

                }

                break;
        }
    }

    /**
     * Turns a comment message into a danmu, using the message file URL as the avatar and its text
     * as the body, and queues it on DanmuControl. Incoming and outgoing comments both pass through
     * here.
     */
    private void setData(AVIMImageMessage msg) {
        Danmu danmu = new Danmu(0, 3, "Comment", msg.getFileUrl(), msg.getText());
        mDanmuControl.addDanmu(danmu, 3);
    }


    /**
     * Opens product details for the productId cached by initRoom. Before initRoom runs, the id is
     * an empty string.
     */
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

    private void goVideoPlay(String game_id) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("video_id", game_id);
        startActivity(intent);
    }


    /**
     * Back leaves the room and closes the screen, consuming the key. Other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.leaveRoom(roomId);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Renders a two-line label with different styles: text before the first newline uses tv_style1
     * and the rest uses tv_style2. For example, "AB\nCDE" has its newline at index 2, so style1
     * covers [0,2) and style2 covers [3,6). Text without a newline is set plain.
     */
    private void initText(String text) {
        if (text.contains("\n")) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style1), 0, text.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style2), text.indexOf("\n") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ControlButton.setText(ss, TextView.BufferType.SPANNABLE);
        } else {
            ControlButton.setText(text);
        }
    }

    /**
     * Dims or restores the whole window behind popups by setting the window alpha.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Scans the running services and compares class names. It is used to decide whether
     * MusicService must be started or stopped.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the full list so a match is not cut off.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a touch-down outside the focused input (as InputUtil decides, with rvCommonText counted
     * as part of the input area), it hides the keyboard. If that succeeds, it collapses the
     * comment panel and consumes the touch so the tap does not also reach the views underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtil.isShouldHideInput2(v, rvCommonText, ev)) {
                if (InputUtil.hideInputMethod(this, v)) {
                    // Reached only when the keyboard was hidden. A tap outside with no keyboard
                    // open passes through as normal.
                    scrollView.setVisibility(View.GONE);
                    rvCommonText.setVisibility(View.GONE);
                    return true;
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * When the back key arrives while the input method is active, the comment panel collapses. The
     * event still continues to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                scrollView.setVisibility(View.GONE);
                rvCommonText.setVisibility(View.GONE);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets the label, then picks the background. The gray drawable is used only for blueGreyThree
     * when a user is logged in. Every other case, including any state for a logged-out user, gets
     * shape_tip_bg. The color argument serves only for this comparison and is never applied
     * itself.
     */
    private void setControlButtonBackground(int color, String text) {
        initText(text);
        if (color == R.color.blueGreyThree && !TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            ControlButton.setBackgroundResource(R.drawable.shape_btn_gray);
        } else {
            ControlButton.setBackgroundResource(R.drawable.shape_tip_bg);
        }
    }

    /**
     * Keeps the send button in step with the input: it is enabled with the active background only
     * while the field holds text.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the field's current length rather than the Editable argument, which hold the
            // same content here.
            if (etContent.length() > 0) {
                tvBubbleTwo.setBackgroundResource(R.drawable.shape_tip_bg);
                tvBubbleTwo.setEnabled(true);
            } else {
                tvBubbleTwo.setBackgroundResource(R.drawable.background_ovel_gray_100);
                tvBubbleTwo.setEnabled(false);
            }
        }
    }

    /**
     * Receives payment outcome events on the main thread. Code 0 queries the order stored by
     * dealWxPay, -2 shows the cancel message, and -1 and every other code show the failure
     * message.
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
     * Receives every typed message for the registered client while the handler is registered
     * (onResume to onDestroy) and shows it as a comment.
     */
    public class RoomMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage>
    {
        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            // Every incoming typed message is cast to AVIMImageMessage, matching the way
            // tv_bubble_two sends comments.
            setData((AVIMImageMessage) message);
        }


    }


}

/*
 * Runs one remote claw-machine game: a WebView plays two camera streams, touch pads publish
 * control messages through MqttPublish, and timers drive a 3-second start countdown, a 25-second
 * play countdown and result polling. initEventAndData reads the intent extras, builds the player
 * page URL, starts the MQTT session and calls init. When init's countdown completes, cutTime
 * starts and the pad listeners are attached. A catch, either pressed or forced by the timeout,
 * calls showProgressDialog, which polls the presenter every second; disPlayGameResults passes a
 * final result to showDialog. A replay goes through getGameToken to setGameToken, which resets the
 * shared state (gameId, controlId, orientation, isFront, status, timers) and runs init again.
 */
package net.mellenor.ui.main.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.http.SslError;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.GameResult;
import net.mellenor.model.bean.Token;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.mqtt.MqttPublish;
import net.mellenor.presenter.PlayGamePresenter;
import net.mellenor.presenter.contract.PlayGameContract;
import net.mellenor.util.DisplayUtil;
import net.mellenor.util.ShareUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SharePopupwindow;

/**
 * Serves as the presenter's view (token, results, errors) and as both the gesture listener and the
 * touch listener for the control pads; one instance carries one game at a time and is reset in
 * place when the player retries.
 */
public class PlayGameActivity extends BaseActivity<PlayGamePresenter> implements PlayGameContract.View, GestureDetector.OnGestureListener, View.OnTouchListener {


    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Share API handle created in initEventAndData; the share popup later passes it to ShareUtil
     * for its two WXAPI-based channels.
     */
    IWXAPI api;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.bottom)
    ImageView bottom;
    @BindView(R.id.button_two_catch)
    Button buttonTwoCatch;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.kcatch)
    View viewCatch;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_cut_time)
    TextView tvCutTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_text)
    TextView tvStartText;
    @BindView(R.id.fl_two_catch)
    FrameLayout flTwoCatch;
    @BindView(R.id.fl_three_catch)
    FrameLayout flThreeCatch;
    @BindView(R.id.rl_worldofwar)
    RelativeLayout rlWorldofwar;
    /**
     * The game-result dialog; showDialog assigns it, and the retry countdown, the dialog buttons
     * and onDestroy dismiss it.
     */
    AlertDialog dialog;
    /**
     * Progress dialog shown 8 seconds into result polling; null means it is not showing, and
     * showDialog and setGameToken set it back to null after dismissing it.
     */
    private ProgressDialog pd;
    private String roomDes,roomPic;
    /**
     * One-shot latch: polls that are already in flight can deliver the same final result again,
     * and only the first reaching showDialog opens a dialog; setGameToken re-arms it for the next
     * game.
     */
    private boolean isShowDialog = true;
    GestureDetector detector;
    /**
     * Stage of the two-button layout: the first release of the big button moves it from "front" to
     * "side", and setGameToken sets it back to "front".
     */
    private String status = "front"; //默认是正面欧
    /**
     * Stays false until the start countdown completes; the pressed-state images on ACTION_DOWN are
     * only applied once it is true.
     */
    private boolean isDown = false;
    /**
     * disposable is the game countdown; retryCountdown runs on the result dialog's retry button.
     */
    Disposable disposable,retryCountdown,resultPolling;
    /**
     * Starts from the intent and is replaced by setGameToken; every control message, result poll,
     * cancel, appeal and share link uses the current value.
     */
    String gameId = "";
    String roomId = "";
    private String gameToken = "";
    /**
     * Direction chosen on the latest ACTION_DOWN; the gesture callbacks send it as the press and
     * ACTION_UP sends it as the release, so both messages of one touch carry the same direction.
     */
    private String orientation = "kleft";
    /**
     * A fresh instance is built for each game, here and in setGameToken, with that game's token,
     * device and game id.
     */
    MqttPublish mqttPublish;
    private String deviceId = "";
    private String wsToken = "";
    private String wsFrontUrl = "";
    private String wsSideUrl = "";
    /**
     * Which camera the page shows; each finger lift on the WebView flips it, and it decides how
     * the pad views map to directions in onTouch.
     */
    private boolean isFront = true;      //默认正面
    /**
     * Raised on every ACTION_DOWN, so a touch's press and release share one id. Example: the first
     * press of the first game turns 0 into 1, and both its messages carry 1.
     */
    private int controlId = 0;
    /**
     * Index 0 is the button click, 1 the start-countdown tick and 2 the last-second warning played
     * by cutTime.
     */
    private int[] soundID = new int[3];  //音乐ID
    private SoundPool soundPool;//声音池
    /**
     * Set by the load-complete callback of any sample, whatever its sampleId or status, so it
     * shows that some sample has finished loading.
     */
    boolean loaded = false;
    String url = "";
    /**
     * The delayed task that opens the progress dialog; showProgressDialog posts it on handler.
     */
    Runnable runnable;

    WebView webView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_paly_game;
    }

    @Override
    protected void initEventAndData() {
        // The API is created before init runs; init's first tick comes one second later on the
        // main thread, after this method has finished setting the fields that the later countdowns
        // use.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        init();
        // With no extra the type is 2, which picks the two-button layout; any other value shows
        // the three-button layout (see the branch below).
        int deviceType = getIntent().getIntExtra("device_type", 2);
        deviceId = getIntent().getStringExtra("device_id");
        gameId = getIntent().getStringExtra("game_id");
        roomId = getIntent().getStringExtra("room_id");
        gameToken = getIntent().getStringExtra("game_token");
        roomDes = getIntent().getStringExtra("room_dec");
        roomPic = getIntent().getStringExtra("room_pic");
        wsToken = getIntent().getStringExtra("ws_token");
        wsFrontUrl = getIntent().getStringExtra("front_url");
        wsSideUrl = getIntent().getStringExtra("side_url");

        // Built in code and inserted at index 0 of fl, so it is drawn beneath the views that the
        // layout already places in that frame.
        webView = new WebView(getApplicationContext());

        // Width and height both take this value, the screen width less dip2px(mContext, 30), so
        // the video area is square.
        int w = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30);
        fl.addView(webView, 0, new FrameLayout.LayoutParams(w, w));

        WebSettings wbset = webView.getSettings();
        wbset.setJavaScriptEnabled(true);//是否使用js
        webView.setWebContentsDebuggingEnabled(false);
        wbset.setDomStorageEnabled(true);

        // The user part is URL-encoded because it joins the id and token with "_&&_", and a raw
        // '&' would split the query string; setGameToken builds the same string, so the two must
        // change together.
        url = String.format("https://m.clawmachine.example/player?s1=%s&s2=%s&u=%s&w=%s", wsFrontUrl, wsSideUrl, URLEncoder.encode("USERTOKEN_&&_" + SharedPreferenceUtil.getUserId() + "_&&_" + SharedPreferenceUtil.getUserToken()), wsToken);

        //处理ssl验证问题
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            //重写此方法，使其使用WebView 打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link in this same view keeps every navigation
                // inside the game's WebView.
                view.loadUrl(url);
                return true;
            }

        });
        webView.loadUrl(url);
        detector = new GestureDetector(this, this);
        // Only one control set is visible, and onTouch treats each one by the id of the view that
        // was touched.
        if (deviceType == 2) {
            flTwoCatch.setVisibility(View.VISIBLE);
            flThreeCatch.setVisibility(View.GONE);
        } else {
            flTwoCatch.setVisibility(View.GONE);
            flThreeCatch.setVisibility(View.VISIBLE);
        }
        // Each finger lift on the video flips isFront and asks the page to switch video; returning
        // false leaves the event to the WebView's own handling.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isFront = !isFront;
                    sendInfoToJs();
                }
                return false;
            }
        });
        // The start message carries the user id, and the device and game id of this session.
        mqttPublish = new MqttPublish(gameToken,deviceId,gameId);
        mqttPublish.start(SharedPreferenceUtil.getUserId(),"start",deviceId,gameId);

        initMusic();
    }

    private void initMusic() {
        // Up to 10 streams at once on the music stream; the last argument, the
        // sample-rate-converter quality, is 0.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        //设置音频池加载完成监听事件
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        // The three samples load in the background; playback checks the loaded flag so the sounds
        // stay silent until a load has completed.
        soundID[0] = soundPool.load(this, R.raw.button, 1);
        soundID[1] = soundPool.load(this, R.raw.cuttime, 1);
        soundID[2] = soundPool.load(this, R.raw.timeup, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops all three timers and the pending handler callbacks, releases the sounds, dismisses the
     * result dialog while its window still exists, and tears down the WebView, removing its child
     * views before destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposable(disposable);
        clearDisposable(retryCountdown);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        soundPool.release();
        if (dialog != null) {
            dialog.dismiss();
        }
        clearDisposable(resultPolling);
        try {
            if (webView!=null){
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector keep following the gesture so it can report
        // onSingleTapUp or onLongPress; onTouch returns this value, so the pad also keeps getting
        // the MOVE and UP events.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A quick tap publishes the press ("1") with the orientation and controlId that
        // ACTION_DOWN has just set; the release follows from onTouch.
        mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, orientation, controlId, "1", true, gameId);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A held pad sends its press here once the long-press timeout passes, and its release when
        // the finger lifts.
        mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, orientation, controlId, "1", true, gameId);

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Handles the pad views and the catch buttons. ACTION_DOWN picks a direction from the pressed
     * view and the current camera. The gesture detector publishes the press, and ACTION_UP then
     * publishes the release for it. While the side camera is shown (isFront false) the pad is
     * rotated: left sends kbottom, right ktop, top kleft and bottom kright.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event first, so a quick tap's press (onSingleTapUp) goes out
        // before its release below.
        boolean handled = detector.onTouchEvent(event);
         //     kleft - 左键
        //     kright - 右键
        //     ktop - 前键
        //     kbottom - 后键
        //     kcatch - 抓取键

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Incremented before any direction is chosen, so the press sent by the detector and
            // the release below share this new id.
            controlId++;
            // The big button's meaning depends on the stage: "front" moves right, "side" moves
            // toward the back of the machine ("ktop").
            if (v.getId() == R.id.button_two_catch) {    //如果当前是抓取键同时只有两个按键的情况下
                if ("front".equals(status)) {  //当为正面的时候控制正面的左右动
                    orientation = "kright";
                } else if ("side".equals(status)) {    //当为侧面的时候控制侧面的前后动
                    orientation = "ktop";
                } else if ("catch".equals(status)) {   //当为抓取时候同时只有两个按钮的情况下抓取
                    orientation = "kcatch";
                }
                // Pressed images are skipped until the start countdown has completed.
                if (isDown == true) {
                    buttonTwoCatch.setBackground(getDrawable(R.drawable.pad_right_big_pressed));
                }
            }

            if (v.getId() == R.id.view_left) {
                if (isFront) {
                    orientation = "kleft";
                } else {
                    orientation = "kbottom";
                }
                if (isDown == true) {
                    left.setImageResource(R.drawable.pad_left_pressed);
                }

            } else if (v.getId() == R.id.view_right) {
                if (isFront) {
                    orientation = "kright";
                } else {
                    orientation = "ktop";
                }
                if (isDown == true) {
                    right.setImageResource(R.drawable.pad_right_pressed);
                }

            } else if (v.getId() == R.id.view_top) {
                if (isFront) {
                    orientation = "ktop";
                } else {
                    orientation = "kleft";
                }
                if (isDown == true) {
                    top.setImageResource(R.drawable.pad_up_pressed);
                }

            } else if (v.getId() == R.id.view_bottom) {
                if (isFront) {
                    orientation = "kbottom";
                } else {
                    orientation = "kright";
                }
                if (isDown == true) {
                    bottom.setImageResource(R.drawable.pad_down_pressed);
                }

            } else if (v.getId() == R.id.kcatch) {
                orientation = "kcatch";
                if (isDown == true) {
                    viewCatch.setBackground(getDrawable(R.drawable.catch_down_pressed));
                }
            }
            // The click sound plays on every press once a sample has loaded.
            if (loaded) {
                soundPool.play(soundID[0], 1, 1, 1, 0, 1);
            }
        }


        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A catch release is sent with false as its seventh argument, where moves send true.
            // It stops the play countdown, starts result polling, and detaches the catch pad so a
            // second catch cannot be sent.
            if ("kcatch".equals(orientation)) {
                mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, orientation, controlId, "0", false, gameId);
                showProgressDialog();
                if (disposable != null) {
                    disposable.dispose();
                }
                viewCatch.setOnTouchListener(null);
            } else {
                // Releases for moves go out with true, and the game keeps running.
                mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, orientation, controlId, "0", true, gameId);
            }

            // In the side stage this method sends two messages on one release: the "ktop" release
            // above, then a full catch press and release pair with the same controlId.
            if (v.getId() == R.id.button_two_catch) {
                handler = new Handler();
                buttonTwoCatch.setBackground(getDrawable(R.drawable.pad_right_big_normal));
                // The first release only changes the stage and the pad mapping (isFront false);
                // the second release in "side" performs the catch.
                if ("front".equals(status)) {
                    status = "side";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                    isFront = false;
                } else if ("side".equals(status)) {
                    mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, "kcatch", controlId, "1", true, gameId);
                    mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, "kcatch", controlId, "0", false, gameId);
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    // Result polling starts as after any catch, with its 8-second progress
                    // dialog and its 20-second limit.
                    showProgressDialog();
                }
            }
            // Pad images go back to normal on every release, whether or not the pressed image was
            // shown.
            if (v.getId() == R.id.view_left) {
                left.setImageResource(R.drawable.pad_left_normal);
            } else if (v.getId() == R.id.view_right) {
                right.setImageResource(R.drawable.pad_right_normal);
            } else if (v.getId() == R.id.view_top) {
                top.setImageResource(R.drawable.pad_up_normal);
            } else if (v.getId() == R.id.view_bottom) {
                bottom.setImageResource(R.drawable.pad_down_normal);
            } else if (v.getId() == R.id.kcatch) {
                viewCatch.setBackground(getDrawable(R.drawable.catch_down_normal));
            }

        }

        // Taken from the detector: true on ACTION_DOWN because onDown returns true, which the
        // framework needs to keep sending this view the rest of the gesture.
        return handled;
    }

    //开始轮询游戏结果
    Handler handler = null;

    /**
     * Polls at once (startWith 0) and then every second on the interval's computation thread.
     * Example: a catch at t=0 polls at 0, 1, 2 s and on; the progress dialog opens at 8 s, and at
     * 20 s polling stops and, if that dialog is showing, the activity closes. handler keeps both
     * timers so showDialog, setGameToken and onDestroy can cancel them with
     * removeCallbacksAndMessages.
     */
    private void showProgressDialog() {
        resultPolling = Observable.interval(1, TimeUnit.SECONDS)
                .startWith(0L).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        mPresenter.getGameResults(gameId);
                    }
                });
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The null check keeps a single progress dialog, and the isFinishing check avoids
                // opening a window on an activity that is closing.
                if (pd == null && !mContext.isFinishing()) {
                    pd = ProgressDialog.show(PlayGameActivity.this, "", "正在获取游戏结果");
                }
            }
        };
        handler.postDelayed(runnable, 8000);
        // The 20-second limit: the activity is closed only when the progress dialog is showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDisposable(resultPolling);
                if (pd != null) {
                    pd.dismiss();
                    finish();
                }
            }
        }, 20000);
    }

    /**
     * Counts down from count to 0: take(count + 1) emits 0..count and map turns each into count -
     * i. Example with 25: 25 appears after 1 s and 0 after 26 s. The subscription replaces init's
     * in disposable, so a catch release or onDestroy stops it.
     */
    private void cutTime(Long count, TextView tv) {

        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(count + 1).map(new Function<Long, Long>() {    //因为是从0开始所以要加1
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return count - aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        tv.setText(aLong + "秒");
                        // The warning sound plays at 1, one second before the time runs out, and
                        // only while the music setting is on.
                        if (SharedPreferenceUtil.isMusic()) {
                            if (aLong == 1) {
                                soundPool.play(soundID[2], 1, 1, 1, 0, 1);
                            }
                        }
                        if (aLong == 0) {
                            // Time up: sends a catch release with the current controlId, raises
                            // controlId afterwards, and starts polling just as a pressed catch
                            // does.
                            mqttPublish.sendControl(SharedPreferenceUtil.getUserId(), "control", deviceId, "kcatch", controlId++, "0", false, gameId);
                            showProgressDialog();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * The same countdown arithmetic as cutTime, shown on the retry button: with 5 the label runs
     * from 5s to 0s, and at 0 the dialog closes and the activity finishes unless a click has
     * disposed retryCountdown first.
     */
    private void cutTime2(Long count, TextView tv) {

        retryCountdown = Observable.interval(1, TimeUnit.SECONDS)
                .take(count + 1).map(new Function<Long, Long>() {    //因为是从0开始所以要加1
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return count - aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        tv.setText("再玩一次(" + aLong + "s)");
                        if (aLong == 0) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    //    开始游戏的倒计时
    private void init() {
        // tvCutTime is null-checked here, but onNext uses it directly.
        if (tvCutTime != null) {
            tvCutTime.setText("");
        }
        // take(4) emits 0..3, and 3 - i shows 3, 2, 1, 0 at seconds 1 to 4, with a tick sound for
        // each.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(4).map(new Function<Long, Long>() {    //因为是从0开始所以要加1
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return 3 - aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Held where onDestroy stops it, until the game countdown takes its place.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (loaded) {
                            soundPool.play(soundID[1], 1, 1, 1, 0, 1);
                        }
                        tvCutTime.setVisibility(View.VISIBLE);
                        // onNext also makes the label visible, since setGameToken leaves the
                        // countdown view from the last game as it was.
                        tvCutTime.setText(aLong == null ? "0" : aLong.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // After the last tick the 25-second play countdown starts. The pads only
                        // get listeners here, so they stay inert during the start countdown and
                        // again after setGameToken detaches them.
                        cutTime(25L, tvTime);
                        if (rlWorldofwar != null) {
                            // Hiding the overlay and setting isDown go together, so pressed images
                            // appear only once the pads are live.
                            isDown = true;
                            rlWorldofwar.setVisibility(View.GONE);
                            viewLeft.setOnTouchListener(PlayGameActivity.this);
                            viewRight.setOnTouchListener(PlayGameActivity.this);
                            viewTop.setOnTouchListener(PlayGameActivity.this);
                            viewBottom.setOnTouchListener(PlayGameActivity.this);
                            viewCatch.setOnTouchListener(PlayGameActivity.this);
                            buttonTwoCatch.setOnTouchListener(PlayGameActivity.this);
                        }
                    }
                });
    }

    /**
     * 显示游戏结束的弹窗
     */
    protected void showDialog(Context context, GameResult gameResult) {
        // The latch, the progress-dialog cleanup, the removal of handler's callbacks and the stop
        // of polling all happen before the result is examined. A failure with a reason other than
        // 10, 20 or 21 therefore builds no dialog, and polling still stops.
        if (isShowDialog) {
            isShowDialog = false;
            if (pd != null) {
                pd.dismiss();
                pd = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            clearDisposable(resultPolling);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // 得到加载view，该布局view作为弹出框的内容
            LayoutInflater inflater = getLayoutInflater();
            // All three failure cases share the dialog_fail layout and differ in texts, image and
            // buttons; success uses its own layout.
            if (gameResult.getGameResult() == -1) {  // 如果没有抓到
                View layout = inflater.inflate(R.layout.dialog_fail, null);
                builder.setView(layout);
                TextView tvSure = layout.findViewById(R.id.tv_sure);
                TextView tvCancel = layout.findViewById(R.id.tv_cancel);
                TextView tvTitile = layout.findViewById(R.id.tv_title);
                TextView tvContent = layout.findViewById(R.id.tv_content);
                TextView tvAppeal = layout.findViewById(R.id.tv_appeal);
                ImageView ivTag = layout.findViewById(R.id.iv_tag);
                dialog = builder.create();
                // Reason 10: the appeal link opens AppealActivity with this game's id, and "下次吧"
                // cancels the game on the server before finishing.
                if (gameResult.getGameFailureReason() == 10) {
                    tvAppeal.setVisibility(View.VISIBLE);
                    tvAppeal.setText(Html.fromHtml("<span><font color='#c1cbda'>" + "遇到问题？</span>" + "<span><font color='#7a58f1'>" + "点此申诉</span>"));
                    tvTitile.setText("哇哦，差一点就捉到了呢");
                    tvCancel.setText("下次吧");
                    ivTag.setImageResource(R.drawable.game_fail_pic);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            mPresenter.cancelGame(gameId);
                            finish();
                        }
                    });
                    tvAppeal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Intent intent = new Intent(mContext, AppealActivity.class);
                            intent.putExtra("game_id", gameId);
                            startActivity(intent);
                            finish();

                        }
                    });

                    // With a balance too low to play, the main button opens RechargeActivity;
                    // otherwise a 5-second retry countdown runs on that button.
                    if (gameResult.isNeedCharge()) {
                        tvContent.setText("余额不足，充值后再玩一次吧");
                        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvSure.setText("去充值");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                Intent intent = new Intent(mContext, RechargeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        tvContent.setText("再玩一次你一定可以抓到的");
                        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                        // cutTime2 writes its countdown into tvSure's label, so the retry button
                        // shows the remaining seconds. A click disposes the countdown and asks the
                        // presenter for a new token, which reaches setGameToken.
                        cutTime2(5L, tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (retryCountdown != null) {
                                    retryCountdown.dispose();
                                }
                                mPresenter.getGameToken(roomId);
                            }
                        });
                    }


                    // The dialog can't be cancelled, so only its buttons or the retry countdown
                    // close it.
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                } else if (gameResult.getGameFailureReason() == 20) {
                    StringBuilder sb = new StringBuilder();
                    ivTag.setImageResource(R.drawable.game_interrupted_illo);
                    tvTitile.setText("抱歉，出了点问题");
                    // gamePay -1 means the refund was one free try; any other value is shown as
                    // the amount given back.
                    if (gameResult.getGamePay() == -1) { //退还1次免费抓取机会
                        sb.append("<span><font color='#c1cbda'>" + "游戏因出现问题而中断，已经将</span>").append("<span><font color='#7a58f1'>" + "1次免费抓取机会" + "</span>").append("<span><font color='#c1cbda'>" + " 退回至你的账户中，请查收" + "</span>");
                    } else {
                        sb.append("<span><font color='#c1cbda'>" + "游戏因出现问题而中断，已经将</span>").append("<span><font color='#7a58f1'>" + gameResult.getGamePay()).append("</span>").append("<span><font color='#c1cbda'>" + " 哇币 退回至你的账户中，请查收" + "</span>");
                    }
                    tvContent.setText(Html.fromHtml(sb.toString()));
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // This retry countdown starts after show, unlike reason 10's, and its click
                    // path is the same: dispose, then request a new game token.
                    cutTime2(5L, tvSure);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (retryCountdown != null) {
                                retryCountdown.dispose();
                            }
                            mPresenter.getGameToken(roomId);
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            mPresenter.cancelGame(gameId);
                            finish();
                        }
                    });

                } else if (gameResult.getGameFailureReason() == 21) {  //机器故障
                    StringBuilder sb = new StringBuilder();
                    ivTag.setImageResource(R.drawable.game_interrupted_illo);
                    tvTitile.setText("抱歉，出了点问题");
                    // The same gamePay -1 rule as reason 20, here with getGameCompensation added
                    // to the message in both branches.
                    if (gameResult.getGamePay() == -1) {
                        sb.append("<span><font color='#c1cbda'>" + "游戏因出现问题而中断，该游戏房间将进入维修状态，已经将  </span>").append("<span><font color='#7a58f1'>" + "1次免费抓取机会 和额外的" + gameResult.getGameCompensation() + " 哇币" + "</span>").append("<span><font color='#c1cbda'>" + " 补偿退回至你的账户中，请查收" + "</span>");
                    } else {
                        sb.append("<span><font color='#c1cbda'>" + "游戏因出现问题而中断，该游戏房间将进入维修状态，已经将  </span>").append("<span><font color='#7a58f1'>").append(gameResult.getGamePay()).append("哇币 + 额外的").append(gameResult.getGameCompensation()).append("哇币").append("</span>").append("<span><font color='#c1cbda'>" + " 补偿退回至你的账户中，请查收" + "</span>");
                    }
                    tvContent.setText(Html.fromHtml(sb.toString()));
                    tvCancel.setText("好的");
                    tvCancel.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.mainPurple)));
                    tvSure.setVisibility(View.GONE);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            mPresenter.cancelGame(gameId);
                            finish();
                        }
                    });
                }
            } else if (gameResult.getGameResult() == 1) {  //抓到了 弹框显示界面
                // Success: the popup is built up front so the share button and the share callbacks
                // can all reach it.
                SharePopupwindow sharePopupwindow = new SharePopupwindow(mContext, typeface);
                View layout = inflater.inflate(R.layout.dialog_success_tip, null);
                builder.setView(layout);
                dialog = builder.create();
                ImageView iv = layout.findViewById(R.id.iv_dialog_pic);
                TextView tv = layout.findViewById(R.id.tv_dec);
                TextView tvBack = layout.findViewById(R.id.tv_back);
                TextView tvShare = layout.findViewById(R.id.tv_share);
                // The prize image and description come from the room_pic and room_dec extras read
                // when the activity opened.
                ImageLoader.getInstance().load(context, roomPic, iv);
                tv.setText(roomDes);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // Every outcome of a share through this listener, success, error or cancel, closes
                // the popup and the activity; only the two qqShare calls receive it.
                PlatformActionListener platformActionListener = new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (sharePopupwindow != null)
                            sharePopupwindow.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (sharePopupwindow != null)
                            sharePopupwindow.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (sharePopupwindow != null)
                            sharePopupwindow.dismiss();
                        finish();
                    }
                };
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                });
                // Sharing first dismisses the result dialog and then shows the popup at the bottom
                // of the screen.
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        sharePopupwindow.showAtLocation(tvShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        sharePopupwindow.setOnChildClickListener(new SharePopupwindow.OnChildClickListener() {
                            @Override
                            public void goWechat() {

                                // Each channel starts its share, then at once dismisses the popup
                                // and finishes without waiting for the share to return.
                                ShareUtil.wechatShare(mContext, api, "https://m.clawmachine.example/share-video/" + roomId + "/" + gameId, "天呐！我在乐抓抓上抓到娃娃啦！", "和我一起用手机抓娃娃吧，奖品快递送到家噢！", R.drawable.shareicon);
                                if (sharePopupwindow != null) {
                                    sharePopupwindow.dismiss();
                                }
                                finish();
                            }

                            @Override
                            public void goQQ() {
                                ShareUtil.qqShare(mContext, "这游戏有毒！好玩到停不下来！", "https://m.clawmachine.example/share-video/" + roomId + "/" + gameId, "和我一起用手机抓娃娃吧，奖品快递送到家噢！", "http://cdn.clawmachine.example/Artboard.png", platformActionListener, QQ.NAME, null, null);
                                if (sharePopupwindow != null) {
                                    sharePopupwindow.dismiss();
                                }
                                finish();

                            }

                            @Override
                            public void goMonment() {
                                ShareUtil.monentShare(mContext, api, "https://m.clawmachine.example/share-video/" + roomId + "/" + gameId, "天呐！我在乐抓抓上抓到娃娃啦！", "和我一起用手机抓娃娃吧，奖品快递送到家噢！", R.drawable.shareicon);
                                if (sharePopupwindow != null) {
                                    sharePopupwindow.dismiss();
                                }
                                finish();
                            }

                            @Override
                            public void goQQzone() {
                                ShareUtil.qqShare(mContext, "这游戏有毒！好玩到停不下来！", "https://m.clawmachine.example/share-video/" + roomId + "/" + gameId, "和我一起用手机抓娃娃吧，奖品快递送到家噢！", "http://cdn.clawmachine.example/Artboard.png", platformActionListener, QZone.NAME, "乐抓抓-手机在线抓娃娃", "乐抓抓-手机在线抓娃娃");
                                if (sharePopupwindow != null) {
                                    sharePopupwindow.dismiss();
                                }
                                finish();
                            }

                            @Override
                            public void goWeibo() {
                                // This channel goes through the platform object directly, and only
                                // its onComplete shows a toast and finishes; onError and onCancel
                                // leave the activity open.
                                Platform.ShareParams sp = new Platform.ShareParams();
                                sp.setText("乐抓抓");
                                sp.setImageUrl("http://cdn.clawmachine.example/image/prod-pic/88467aa75c4e42208047a7ec871b6fb7");
                                sp.setUrl("http://www.baidu.com");
                                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                                weibo.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                                        if (sharePopupwindow != null && sharePopupwindow.isShowing()) {
                                            sharePopupwindow.dismiss();
                                        }
                                        finish();

                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                                weibo.share(sp);
                            }

                            @Override
                            public void close() {
                                finish();
                            }
                        });
                        // Registered after the channel handlers, so every dismissal of the popup,
                        // whichever path closed it, also finishes the activity.
                        sharePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });

                    }
                });
            }
        }


    }

    /**
     * The back key is swallowed so a game can't be left mid-play; every other key is reported
     * unhandled without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts a replay with a fresh token. The pending progress dialog and handler timers are
     * cleared, and the controls are detached until the new start countdown ends. The camera
     * and the two-button stage return to front, the page reloads with the new streams, and
     * isShowDialog is re-armed so the next result can open a dialog.
     */
    @Override
    public void setGameToken(Token token) {
        // Dismissing pd and clearing handler stop the 8-second and 20-second timers of the last
        // game's polling, so they can't close this new game.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isFront = true;  // 新一局默认正面
        status = "front";
        viewLeft.setOnTouchListener(null);
        viewRight.setOnTouchListener(null);
        viewTop.setOnTouchListener(null);
        viewBottom.setOnTouchListener(null);
        viewCatch.setOnTouchListener(null);
        buttonTwoCatch.setOnTouchListener(null);
        // These five values replace the last game's ids, token and stream URLs before the page and
        // the MQTT session are rebuilt from them.
        gameId = token.getGameId();
        gameToken = token.getGameToken();
        wsToken = token.getWsToken();
        wsFrontUrl = token.getWsFrontUrl();
        wsSideUrl = token.getWsSideUrl();
        url = String.format("https://m.clawmachine.example/player?s1=%s&s2=%s&u=%s&w=%s", wsFrontUrl, wsSideUrl, URLEncoder.encode("USERTOKEN_&&_" + SharedPreferenceUtil.getUserId() + "_&&_" + SharedPreferenceUtil.getUserToken()), wsToken);
        webView.loadUrl(url);
        // A new MqttPublish is built for the new game id and token, and the start message is sent
        // at once.
        mqttPublish = new MqttPublish(gameToken,deviceId,gameId);
        mqttPublish.start(SharedPreferenceUtil.getUserId(),"start",deviceId,gameId);
        rlWorldofwar.setVisibility(View.VISIBLE);
        // The id restarts at 1 rather than 0, so the first press of a replayed game sends 2.
        controlId = 1;
        isShowDialog = true;
        init();
    }

    /**
     * A null result is ignored, and 0 means no result yet, so polling simply goes on; 1 and -1
     * reach showDialog, whose latch drops repeats from polls already in flight.
     */
    @Override
    public void disPlayGameResults(GameResult gameResult) {
        if (gameResult.getGameResult() != null) {
            if (gameResult.getGameResult() == 0) { //如果是0表示还未获取到结果
            } else if (gameResult.getGameResult() == 1) {  //表示抓到了
                showDialog(mContext, gameResult);
            } else if (gameResult.getGameResult() == -1) {  // 表示没有抓到
                showDialog(mContext, gameResult);
            }
        }

    }

    /**
     * Any error from the presenter shows its message and closes the activity, whether it came from
     * polling, cancelling or asking for a new token.
     */
    @Override
    public void errorResult(MyHttpResponse myHttpResponse) {
        Toast.makeText(mContext, myHttpResponse.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Null-safe and idempotent, so onDestroy can call it for timers that never started or have
     * already ended.
     */
    private void clearDisposable(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }


    /**
     * Calls the page's switchVideo through a javascript: URL, which needs the JavaScript setting
     * enabled in initEventAndData; it is used after each finger lift on the video.
     */
    public void sendInfoToJs() {
        webView.loadUrl("javascript:window.switchVideo()");
    }

}

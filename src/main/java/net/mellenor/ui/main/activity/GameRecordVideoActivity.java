/*
 * Plays a recorded game video from a URL given in the launching Intent, and offers sharing and an
 * appeal entry. initEventAndData reads room_id, game_id, video_url and appealable from the Intent,
 * registers with EventBus, shows a cancelable loading dialog and starts the VideoView, whose
 * prepared and error listeners close that dialog. A tap on the share icon builds a
 * SharePopupwindow whose choices pass a link made from roomId and gameId to ShareUtil, and a tap
 * on the appeal frame opens AppealActivity with the same game data. EventBus messages close the
 * popup or hide the appeal frame, and the lifecycle callbacks pause, resume and stop playback.
 */
package net.mellenor.ui.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.presenter.GameRecordVideoPresenter;
import net.mellenor.presenter.contract.GameRecordVideoContract;
import net.mellenor.util.ShareUtil;
import net.mellenor.widget.SharePopupwindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordVideoActivity extends BaseActivity<GameRecordVideoPresenter> implements GameRecordVideoContract.View {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.icon_share)
    TextView iconShare;
    @BindView(R.id.icon_raw)
    TextView iconRaw;
    @BindView(R.id.vedioview)
    VideoView vedioview;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Playback controls attached to vedioview; they are created only inside the try block of
     * initEventAndData.
     */
    MediaController videoMediaController;
    /**
     * Copied from the Intent extras; roomId and gameId form the path of the shared link, and
     * gameId and videoUrl are forwarded to AppealActivity.
     */
    String roomId, gameId, videoUrl;
    /**
     * Controls whether the appeal frame fl is visible. It defaults to true when the Intent has no
     * appealable extra, and it is forwarded unchanged to AppealActivity.
     */
    boolean appealAble;
    /**
     * Loading dialog that stays up until the video is prepared, reports an error or throws during
     * setup. The user can also cancel it by touch.
     */
    ProgressDialog progressDialog;
    /**
     * A new popup is created on every tap of the share icon, and onMessage and the QQ completion
     * callback dismiss whichever instance is current.
     */
    SharePopupwindow sharePopupwindow;

    /**
     * Created in initEventAndData and passed to ShareUtil for both WeChat chat and moment shares.
     */
    IWXAPI api;//微信分享使用


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_game_record_play;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        iconShare.setTypeface(typeface);
        // Registered here and unregistered in onDestroy, so onMessage receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        roomId = getIntent().getStringExtra("room_id");
        gameId = getIntent().getStringExtra("game_id");
        videoUrl = getIntent().getStringExtra("video_url");
        appealAble = getIntent().getBooleanExtra("appealable", true);
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        progressDialog = ProgressDialog.show(mContext, "", "加载视频中");
        // Cancelling only closes the dialog, and the VideoView keeps loading behind it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // Any exception thrown while setting up playback lands in the catch block, which shows a
        // red toast and closes the dialog so it does not stay on screen.
        try {
            vedioview.setVideoPath(videoUrl);
            videoMediaController = new MediaController(this);
            videoMediaController.setMediaPlayer(vedioview);
            vedioview.setMediaController(videoMediaController);
            vedioview.requestFocus();
            // VideoView records the start request and begins playing once the player is prepared.
            vedioview.start();
            vedioview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
            vedioview.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Returning false leaves the error unhandled, so VideoView goes on with its
                    // own default error handling after the dialog is closed.
                    return false;
                }
            });
        } catch (Exception e) {
            showToast("视频加载失败,请联系clawhelp001", R.color.mainRed);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // GONE removes the appeal entry from the layout entirely, so it takes no space when
        // appealing is not allowed.
        fl.setVisibility(appealAble ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displauVideo() {

    }


    /**
     * Dispatches by view id. Back closes the screen, the frame opens the appeal screen and the
     * share icon opens the share popup.
     */
    @OnClick({R.id.icon_back, R.id.fl, R.id.icon_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.fl:
                goAppeal();
                break;
            case R.id.icon_share:
                // The popup is anchored through the share icon's window at the bottom centre of
                // the screen.
                sharePopupwindow = new SharePopupwindow(mContext, typeface);
                sharePopupwindow.showAtLocation(iconShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Used only by the QQ and QZone choices. It closes the popup when ShareSDK reports
                // completion, and errors or cancels leave the popup open.
                PlatformActionListener platformActionListener = new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (sharePopupwindow != null) sharePopupwindow.dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                };
                // All four filled-in choices share the same page, whose path is roomId followed by
                // gameId. WeChat chat and moments go through the IWXAPI instance, while QQ and
                // QZone go through ShareSDK with the listener above.
                sharePopupwindow.setOnChildClickListener(new SharePopupwindow.OnChildClickListener() {
                    @Override
                    public void goWechat() {
                        Log.e("thl", "goWechat: ");
                        ShareUtil.wechatShare(mContext, api, "https://m.clawgame.example/share-video/" + roomId + "/" + gameId,
                                "天呐！我在娃娃乐上抓到娃娃啦！",
                                "和我一起用手机抓娃娃吧，奖品快递送到家噢！",
                                R.drawable.shareicon);
                    }

                    @Override
                    public void goQQ() {
                        ShareUtil.qqShare(mContext,
                                "这游戏有毒！好玩到停不下来！",
                                "https://m.clawgame.example/share-video/" + roomId + "/" + gameId,
                                "和我一起用手机抓娃娃吧，奖品快递送到家噢！",
                                "http://cdn.clawgame.example/Artboard.png",
                                platformActionListener, QQ.NAME, null, null);
                    }

                    @Override
                    public void goMonment() {
                        ShareUtil.monentShare(mContext, api, "https://m.clawgame.example/share-video/" + roomId + "/" + gameId,
                                "天呐！我在娃娃乐上抓到娃娃啦！",
                                "和我一起用手机抓娃娃吧，奖品快递送到家噢！",
                                R.drawable.shareicon);
                    }

                    @Override
                    public void goQQzone() {
                        // Unlike the QQ call, which passes null for its last two arguments, QZone
                        // passes two extra strings.
                        ShareUtil.qqShare(mContext,
                                "这游戏有毒！好玩到停不下来！",
                                "https://m.clawgame.example/share-video/" + roomId + "/" + gameId,
                                "和我一起用手机抓娃娃吧，奖品快递送到家噢！",
                                "http://cdn.clawgame.example/Artboard.png",
                                platformActionListener, QZone.NAME, "娃娃乐-手机在线抓娃娃", "娃娃乐-手机在线抓娃娃");
                    }

                    @Override
                    public void goWeibo() {

                    }

                    @Override
                    public void close() {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Together with the pause in onPause and stopPlayback in onDestroy, this ties playback to
        // the activity lifecycle.
        vedioview.resume();
        super.onResume();
    }


    /**
     * Opens AppealActivity with the game id, appeal flag and video URL that this screen received.
     * This screen stays on the back stack underneath it.
     */
    private void goAppeal() {
        Intent intent = new Intent(mContext, AppealActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("appealable", appealAble);
        intent.putExtra("video_url", videoUrl);
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so it can touch the popup and views directly. Codes 1633 and 1635
     * both close the share popup if one exists. Code 128 with a non-empty body shows a success
     * toast and hides the appeal frame. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusBaseBean<String> eventBusBaseBean) {
        if (eventBusBaseBean.getCode() == 1633) {
            if (sharePopupwindow != null) sharePopupwindow.dismiss();
        } else if (eventBusBaseBean.getCode() == 1635) {
            if (sharePopupwindow != null) sharePopupwindow.dismiss();
        } else if (eventBusBaseBean.getCode() == 128) {
            if (!TextUtils.isEmpty(eventBusBaseBean.getBody())) {
                showToast("申诉成功", R.color.mainGreen);
                fl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        vedioview.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        vedioview.stopPlayback();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {

    }
}

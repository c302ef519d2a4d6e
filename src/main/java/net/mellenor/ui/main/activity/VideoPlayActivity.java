/*
 * Plays one video whose id arrives as the video_id extra. It shows a cancelable progress dialog
 * and asks the presenter for the video. In getGameRecordDetail it fills in the uploader's avatar
 * and name and the view count, then starts the VideoView with a media controller. The dialog is
 * dismissed when playback is prepared, when it fails, or when the video data is incomplete. The
 * close view finishes the activity.
 */
package net.mellenor.ui.main.activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Video;
import net.mellenor.presenter.VideoPlayPresenter;
import net.mellenor.presenter.contract.VideoPlayContract;

public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> implements VideoPlayContract.View {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.icon_close)
    TextView iconClose;
    @BindView(R.id.vedioview)
    VideoView vedioview;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    ProgressDialog progressDialog;
    MediaController videoMediaController;
    /**
     * Overwritten from the intent in initEventAndData; if the extra is absent it becomes null and
     * is still passed to the presenter.
     */
    String gameId = "";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initEventAndData() {
        iconClose.setTypeface(typeface);
        progressDialog = ProgressDialog.show(mContext,"","加载视频中");
        // Cancelable, also by touching outside, so the user can dismiss the wait without leaving
        // the screen.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        gameId = getIntent().getStringExtra("video_id");
        mPresenter.getVideo(gameId);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getGameRecordDetail(Video video) {
        // A null video or a null user throws NullPointerException inside this block, and the catch
        // turns it into a toast and a dismissed dialog.
        try {
            ImageLoader.getInstance().load(mContext, video.getUser().getUserPicUrl(), ivAvatar);
            tvName.setText(video.getUser().getUserName());
            // A null view count is shown as 0 instead of failing.
            tvTimes.setText((video.getGameVideoViewTimes() == null? 0:video.getGameVideoViewTimes().intValue()) + " 观看");
            vedioview.setVideoPath(video.getGameVideoUrl());
            videoMediaController = new MediaController(this);
            videoMediaController.setMediaPlayer(vedioview);
            vedioview.setMediaController(videoMediaController);
            vedioview.requestFocus();
            vedioview.start();

            // Dismisses the loading dialog once the video is ready to play.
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
                    Toast.makeText(mContext, "服务器异常，请重新加载", Toast.LENGTH_SHORT).show();
                    // Returning false means the VideoView also runs its own error handling, which
                    // can show its standard error dialog after this toast.
                    return false;
                }
            });
        }catch (NullPointerException e){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(mContext, "网络异常请重新加载", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.icon_close)
    public void onViewClicked() {
        finish();
    }

}

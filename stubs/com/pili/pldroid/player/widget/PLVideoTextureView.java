/*
 * Stand-in for Qiniu PLDroidPlayer's PLVideoTextureView (PLDroidPlayer, not served by any registry): a
 * video view playing a stream path. The renderer is not rebuilt: android.media.MediaPlayer (as
 * PLMediaPlayer) plays the path onto a TextureView child. setVideoPath opens the path and prepares it;
 * the buffering indicator and the cover view show while it prepares and hide once playback starts;
 * playback starts when prepared if start() was asked for. Info, completion and errors reach the PL
 * listeners (a path that cannot be opened, or not prepared within the "timeout" AVOption, is an error
 * too). setDisplayAspectRatio(2) fills the view with the video, cropping what overflows; any other value
 * fits the whole video inside the view.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout {

    private static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextureView mTextureView;
    private Surface mSurface;
    private PLMediaPlayer mPlayer;
    private boolean mPrepared;
    private boolean mTargetStarted;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mAspectRatio;
    private AVOptions mAVOptions = new AVOptions();
    private View mBufferingIndicator;
    private View mCoverView;
    private PLMediaPlayer.OnInfoListener mOnInfoListener;
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener;
    private PLMediaPlayer.OnErrorListener mOnErrorListener;

    private final Runnable mPrepareTimeout = new Runnable() {
        @Override
        public void run() {
            onPlayerError(MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
        init(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                if (mPlayer != null) {
                    mPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                // The player draws into the surface at whatever size the view gives it.
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mPlayer != null) {
                    mPlayer.setSurface(null);
                }
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                // Each new frame is shown by the TextureView itself.
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Drops the stream playing now and opens this one.
     */
    public void setVideoPath(String path) {
        releasePlayer();
        setVisible(mBufferingIndicator, true);
        setVisible(mCoverView, true);
        final PLMediaPlayer player = new PLMediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mHandler.removeCallbacks(mPrepareTimeout);
                mPrepared = true;
                if (mTargetStarted) {
                    startPlayer();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setVisible(mBufferingIndicator, true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    setVisible(mBufferingIndicator, false);
                }
                return mOnInfoListener != null && mOnInfoListener.onInfo(player, what, extra);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mHandler.removeCallbacks(mPrepareTimeout);
                // The player is now in its error state: start() and pause() leave it alone.
                mPrepared = false;
                setVisible(mBufferingIndicator, false);
                return mOnErrorListener != null && mOnErrorListener.onError(player, extra != 0 ? extra : what);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(player);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                applyAspectRatio();
            }
        });
        player.setVolume(mLeftVolume, mRightVolume);
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A path that cannot be opened is reported like any playback error, after this call.
            final int errorCode = e instanceof IOException ? MediaPlayer.MEDIA_ERROR_IO : MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayer == player) {
                        onPlayerError(errorCode);
                    }
                }
            });
            return;
        }
        int timeout = mAVOptions.getInteger("timeout", 0);
        if (timeout > 0) {
            mHandler.postDelayed(mPrepareTimeout, timeout);
        }
    }

    /**
     * Plays now if the stream is prepared, otherwise as soon as it is.
     */
    public void start() {
        mTargetStarted = true;
        if (mPrepared) {
            startPlayer();
        }
    }

    public void pause() {
        mTargetStarted = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stopPlayback() {
        mTargetStarted = false;
        releasePlayer();
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        mBufferingIndicator = bufferingIndicator;
    }

    public void setCoverView(View coverView) {
        mCoverView = coverView;
    }

    public void setAVOptions(AVOptions options) {
        mAVOptions = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
        applyAspectRatio();
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * Kept for the streams opened later too.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: the TextureView's size cannot change in the middle of this layout pass.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                applyAspectRatio();
            }
        });
    }

    private void startPlayer() {
        mPlayer.start();
        setVisible(mBufferingIndicator, false);
        setVisible(mCoverView, false);
    }

    /**
     * An error that ends the stream before MediaPlayer could report it: the player is dropped, and
     * completion follows when the error listener does not handle it.
     */
    private void onPlayerError(int errorCode) {
        PLMediaPlayer player = mPlayer;
        releasePlayer();
        setVisible(mBufferingIndicator, false);
        boolean handled = mOnErrorListener != null && mOnErrorListener.onError(player, errorCode);
        if (!handled && mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(player);
        }
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mPrepareTimeout);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    /**
     * Sizes the TextureView to the video's proportions: covering the view (centred, the overflow
     * clipped) for ratio 2, inside it otherwise.
     */
    private void applyAspectRatio() {
        int width = getWidth();
        int height = getHeight();
        if (mVideoWidth == 0 || mVideoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        float scaleX = width / (float) mVideoWidth;
        float scaleY = height / (float) mVideoHeight;
        float scale = mAspectRatio == ASPECT_RATIO_PAVED_PARENT ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        mTextureView.setLayoutParams(new LayoutParams(Math.round(mVideoWidth * scale), Math.round(mVideoHeight * scale), Gravity.CENTER));
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Stand-in for Qiniu PLDroidPlayer's PLMediaPlayer (PLDroidPlayer, not served by any registry): the player
 * behind PLVideoTextureView, here android.media.MediaPlayer itself, and the listener interfaces the view
 * reports through. Info codes are MediaPlayer's (3: video rendering started, 701/702: buffering
 * start/end); error codes are MediaPlayer's error extras (e.g. -1004 I/O, -110 timed out), or its error
 * "what" when the extra is 0.
 */
package com.pili.pldroid.player;

import android.media.MediaPlayer;

public class PLMediaPlayer extends MediaPlayer {

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        /** Returning false makes the player report completion after the error. */
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }
}

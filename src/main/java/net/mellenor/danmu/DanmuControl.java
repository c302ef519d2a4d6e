package net.mellenor.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import net.mellenor.model.bean.Danmu;
import net.mellenor.widget.MyDanmakuView;

/**
 * Feeds Danmu beans to a MyDanmakuView: loads the sender's avatar, then adds the comment with
 * that avatar and the Danmu's text. A comment whose avatar cannot be loaded is shown with an
 * empty avatar.
 */
public class DanmuControl {

    private Context context;
    private MyDanmakuView danmakuView;

    public DanmuControl(Context context) {
        this.context = context;
    }

    public void setDanmakuView(MyDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    /**
     * Shows danmu in the given row of the view (0 is the top row).
     */
    public void addDanmu(final Danmu danmu, final int row) {
        if (danmakuView == null) {
            return;
        }
        int size = danmakuView.getAvatarSize();
        Glide.with(context).load(danmu.getAvatarUrl()).asBitmap().centerCrop()
                .into(new SimpleTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        danmakuView.addDanmaku(resource, danmu.getContent(), row);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        danmakuView.addDanmaku(null, danmu.getContent(), row);
                    }
                });
    }
}

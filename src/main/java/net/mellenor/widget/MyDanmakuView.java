package net.mellenor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws bullet comments: each is a pill with a round avatar and a line of text that enters at
 * the right edge and moves to the left until it has left the view. The view is split into rows;
 * a new comment in a row starts behind the previous one there, so they never overlap.
 * show()/hide() switch the comments on and off screen; they keep moving while hidden.
 */
public class MyDanmakuView extends View {

    /**
     * Speed of every comment, in dp per second.
     */
    private static final float SPEED_DP = 100f;

    private final List<Item> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float avatarSize;
    private final float padding;
    private final float rowHeight;
    private final float gap;
    private final float speed;

    public MyDanmakuView(Context context) {
        this(context, null);
    }

    public MyDanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarSize = dp(24);
        padding = dp(3);
        rowHeight = avatarSize + padding * 2 + dp(6);
        gap = dp(24);
        speed = dp(SPEED_DP) / 1000f;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        backgroundPaint.setColor(0x66000000);
        avatarPaint.setColor(0xFFC1CBDA);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Size in px at which avatars are drawn; DanmuControl loads them at this size.
     */
    public int getAvatarSize() {
        return (int) avatarSize;
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Adds a comment in the given row (counted from the top, wrapped to the rows that fit).
     * avatar may be null, which draws a grey circle.
     */
    public void addDanmaku(Bitmap avatar, CharSequence text, int row) {
        String content = text == null ? "" : text.toString();
        Item item = new Item();
        item.text = content;
        item.avatarShader = avatar == null ? null : avatarShader(avatar);
        item.width = padding + avatarSize + padding * 2 + textPaint.measureText(content) + padding * 3;
        int rows = Math.max(1, (int) (getHeight() / rowHeight));
        item.row = Math.abs(row) % rows;
        long now = SystemClock.uptimeMillis();
        // Enter at the right edge, or behind the last comment still in that row.
        float startX = getWidth();
        for (Item other : items) {
            if (other.row == item.row) {
                startX = Math.max(startX, other.x(now) + other.width + gap);
            }
        }
        item.startX = startX;
        item.startTime = now;
        items.add(item);
        invalidate();
    }

    private BitmapShader avatarShader(Bitmap avatar) {
        BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        float scale = avatarSize / Math.min(avatar.getWidth(), avatar.getHeight());
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            float x = item.x(now);
            if (x + item.width < 0) {
                iterator.remove();
                continue;
            }
            if (x > getWidth()) {
                continue;
            }
            float top = item.row * rowHeight + dp(3);
            float height = avatarSize + padding * 2;
            rect.set(x, top, x + item.width, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
            float cx = x + padding + avatarSize / 2;
            float cy = top + height / 2;
            if (item.avatarShader != null) {
                // The shader draws the bitmap from (0, 0); move the canvas under the circle.
                canvas.save();
                canvas.translate(x + padding, top + padding);
                avatarPaint.setShader(item.avatarShader);
                canvas.drawCircle(avatarSize / 2, avatarSize / 2, avatarSize / 2, avatarPaint);
                avatarPaint.setShader(null);
                canvas.restore();
            } else {
                canvas.drawCircle(cx, cy, avatarSize / 2, avatarPaint);
            }
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = cy - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(item.text, x + padding + avatarSize + padding * 2, baseline, textPaint);
        }
        if (!items.isEmpty() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    private class Item {
        String text;
        BitmapShader avatarShader;
        float width;
        int row;
        float startX;
        long startTime;

        float x(long now) {
            return startX - (now - startTime) * speed;
        }
    }
}

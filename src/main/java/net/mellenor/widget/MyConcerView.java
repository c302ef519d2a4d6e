/*
 * Draws one white filled corner piece: the area between a corner of the view and the quarter arc
 * of the oval inscribed in its bounds. The corner comes from the orientation attribute, which
 * defaults to left_bottom. onDraw rebuilds the path from the current size on every draw.
 */
package net.mellenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.mellenor.R;

public class MyConcerView extends View {

    /**
     * Fill paint, white and anti-aliased, set up once in the constructor.
     */
    private Paint mFramePaint;

    public MyConcerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context =context;
        // Field initialisers run before this body, so a styled value read here replaces the
        // "left_bottom" default; without one the default stays.
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.MyConcerView);
        try {
            if (typedArray.hasValue(R.styleable.MyConcerView_orientation)) {
                orientation =typedArray.getString(R.styleable.MyConcerView_orientation);
            }
        } finally {
            typedArray.recycle();
        }

        mFramePaint = new Paint();
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStyle(Paint.Style.FILL);
        mFramePaint.setColor(Color.WHITE);

    }

    private String orientation = "left_bottom";
    private Context context;

    Path path;

    /**
     * Both shorter constructors chain to the three-argument one, so every way of building the view
     * runs the attribute read and the paint setup.
     */
    public MyConcerView(Context context) {
        this(context,null);
    }

    public MyConcerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval spans the whole view. Angles start at three o'clock and grow clockwise, so 90
        // is the bottom middle and 180 the left middle.
        RectF rectF = new RectF(0,0, getWidth(), getHeight());
        path =new Path();
        // Example, left_bottom on a 100x60 view: arc from (50,60) to (0,30), a line to the corner
        // (0,60), then back to (50,60); filling closes the shape. An unknown orientation leaves
        // the path empty, so nothing is drawn.
        if ("left_bottom".equals(orientation)){
            path.arcTo(rectF,90,90);
            path.lineTo(0,getHeight());
            path.lineTo(getWidth()/2,getHeight());
        }else if ("left_top".equals(orientation)){
            path.lineTo(0,getHeight()/2);
            path.arcTo(rectF,180,90);
            path.lineTo(0,0);
        }else if ("right_top".equals(orientation)){
            path.arcTo(rectF,270,90);
            path.lineTo(getWidth(),0);
            path.lineTo(getWidth()/2,0);
        }else if ("right_bottom".equals(orientation)){
            path.moveTo(getWidth()/2,getHeight());
            path.lineTo(getWidth(),getHeight());
            path.lineTo(getWidth(),getHeight()/2);
            path.arcTo(rectF,0,90);
        }

        canvas.drawPath(path,mFramePaint);
    }
    /**
     * Converts dp to pixels, adding 0.5 before truncation to round: 3dp at density 1.5 gives 4.5 +
     * 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }







}

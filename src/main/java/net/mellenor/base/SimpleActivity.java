package net.mellenor.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen without a presenter: sets the layout, binds its views, loads the icon font, then hands
 * over to initEventAndData.
 */
public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity mContext;
    /** The icon font: the icon_ and ico_ texts are its glyphs. */
    protected Typeface typeface;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        onViewCreated();
        initEventAndData();
    }

    protected void onViewCreated() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}

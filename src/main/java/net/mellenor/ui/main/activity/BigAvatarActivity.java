/*
 * Shows the saved user avatar at full size and closes on the first touch.
 */
package net.mellenor.ui.main.activity;

import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.util.SharedPreferenceUtil;

public class BigAvatarActivity extends SimpleActivity {

  @BindView(R.id.iv_big) ImageView ivBig;

  @Override protected int getLayout() {
    return R.layout.activity_big_avatar;
  }

  @Override protected void initEventAndData() {
    // The image comes from SharedPreferenceUtil.getUserAvatar. Nothing is read from the intent.
    ImageLoader.getInstance().load(mContext, SharedPreferenceUtil.getUserAvatar(), ivBig);
  }

  /**
   * Any touch event, starting with the first down, calls finish before normal dispatch, so a touch
   * anywhere closes the screen.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    finish();
    return super.dispatchTouchEvent(ev);
  }
}

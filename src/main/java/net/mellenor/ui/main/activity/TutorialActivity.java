/*
 * Shows a short run of tutorial images chosen by the intent's type and advances one image per tap.
 * After the last image, or on skip, it opens RoomActivity with the room extras it was given and
 * finishes. For type 3 or 2 it clears the matching tutorial flag in SharedPreferenceUtil as soon
 * as the screen opens, before the user has seen the images.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;
import net.mellenor.util.SharedPreferenceUtil;

public class TutorialActivity extends SimpleActivity {
  @BindView(R.id.iv_tutorial)
  ImageView ivTutorial;
  @BindView(R.id.tv_skip)
  TextView tvSkip;
  /**
   * Index of the image the next tap shows; it starts at 1 because initEventAndData already shows
   * images[0].
   */
  int nextImage = 1;
  private String roomId;
  private String url;
  private String roomDes;
  private int type;

  Integer[] images;
  private int productPrice;

  @Override
  protected int getLayout() {
    return R.layout.activity_tutorial;
  }

  @Override
  protected void initEventAndData() {
    roomDes = getIntent().getStringExtra("room_dec");
    url = getIntent().getStringExtra("room_pic");
    roomId = getIntent().getStringExtra("room_id");
    // A missing type extra defaults to 2, the three-image sequence.
    type = getIntent().getIntExtra("type", 2);
    productPrice = getIntent().getIntExtra("product_price", 0);
    if (type == 3) {
      images = new Integer[]{
              R.drawable.tut_three,
      };
      SharedPreferenceUtil.setIsThreeTutorial(false);
    } else if (type == 2) {
      images = new Integer[]{
              R.drawable.tut_two_first,
              R.drawable.tut_two_second,
              R.drawable.tut_two_third
      };
      SharedPreferenceUtil.setIsTwoTutorial(false);
    }
    ivTutorial.setImageResource(images[0]);
  }

  @OnClick({R.id.iv_tutorial, R.id.tv_skip})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_tutorial:
        // With three images, taps show indices 1 and 2, and the third tap, with nextImage at 3,
        // leaves for RoomActivity.
        if (nextImage < images.length) {
          ivTutorial.setImageResource(images[nextImage++]);
        } else {
          Intent intent = new Intent(mContext, RoomActivity.class);
          intent.putExtra("room_id", roomId);
          intent.putExtra("room_pic", url);
          intent.putExtra("room_dec", roomDes);
          intent.putExtra("product_price", productPrice);
          startActivity(intent);
          finish();
        }
        break;
      case R.id.tv_skip:
        Intent intent = new Intent(mContext, RoomActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_pic", url);
        intent.putExtra("room_dec", roomDes);
        intent.putExtra("product_price", productPrice);
        startActivity(intent);
        finish();
        break;
    }
  }
}

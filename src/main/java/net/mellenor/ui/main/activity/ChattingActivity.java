/*
 * Provides a compose box for a short message, with a horizontal list of preset phrases read from
 * the app config. Picking a phrase fills the input. The send bubble is enabled only for 1 to 50
 * characters, and sending posts the text on EventBus with code 135 before closing. Touching
 * outside the input, or pressing back while the input method is active, hides the layout and
 * closes the screen.
 */
package net.mellenor.ui.main.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.ui.main.adapter.CommomTextAdapter;
import net.mellenor.util.GsonUtil;
import net.mellenor.util.InputUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class ChattingActivity extends SimpleActivity {
  @BindView(R.id.rv_common_text) RecyclerView rvCommonText;
  @BindView(R.id.tv_bubble_two) TextView tvBubbleTwo;
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.scollview) ScrollView scrollView;
  @BindView(R.id.rl) RelativeLayout rl;

  CommomTextAdapter commomTextAdapter;

  @Override
  protected int getLayout() {
    return R.layout.activity_chatting;
  }

  @Override
  protected void initEventAndData() {
    // The phrases are the bullet_screens array inside the JSON app config string kept by
    // SharedPreferenceUtil.
    JsonArray jsonArray =
        GsonUtil.fromJson(SharedPreferenceUtil.getAppConfig(), JsonObject.class)
            .getAsJsonArray("bullet_screens");
    setupCommonTextRecyleView(jsonArray);
    TextChange textChange = new TextChange();
    etContent.addTextChangedListener(textChange);
    InputMethodManager imm = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // Toggles the soft keyboard so it normally shows as the screen opens. Focus then moves to the
    // input so typing lands there.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    if (!etContent.isFocused()) {
      etContent.requestFocus();
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      // InputUtil.isShouldHideInput2 uses the focused view, the phrase list and the touch to
      // decide whether this down event should hide the keyboard.
      if (InputUtil.isShouldHideInput2(v, rvCommonText, ev)) {

        // The event is consumed and the screen closed only when hideInputMethod returns true.
        // Otherwise the touch is dispatched normally.
        if (InputUtil.hideInputMethod(this, v)) {
          rl.setVisibility(View.GONE);
          finish();
          return true; //隐藏键盘时，其他控件不响应点击事件
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    if (mContext != null) {
      InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Back while the input method is active closes the screen, but the key event still goes on
      // to super.
      if (imm.isActive()&&event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
        rl.setVisibility(View.GONE);
        finish();
      }
    }
    return super.dispatchKeyEvent(event);
  }

  @OnClick(R.id.tv_bubble_two) public void onViewClicked() {
    // Code 135 carries the typed text as its payload, with an empty string as the last argument.
    // The layout is hidden before finish.
    EventBus.getDefault()
        .post(new EventBusBaseBean<>(135, etContent.getText().toString(), ""));
    rl.setVisibility(View.GONE);
    finish();
  }

  private void setupCommonTextRecyleView(JsonArray jsonArray) {
    commomTextAdapter = new CommomTextAdapter(mContext);
    commomTextAdapter.setJsonArray(jsonArray);
    rvCommonText.setAdapter(commomTextAdapter);
    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    linearLayoutManager.setScrollEnabled(true);
    rvCommonText.setLayoutManager(linearLayoutManager);
    // Notifying after the array and the layout manager are both set makes the list draw the
    // phrases.
    commomTextAdapter.notifyDataSetChanged();

    commomTextAdapter.setOnTextClickListener(new CommomTextAdapter.OnTextClickListener() {
      // Setting the selection to the text's length puts the cursor after the chosen phrase.
      @Override public void showText(String text) {
        etContent.setText(text);
        etContent.setSelection(text.length());
      }
    });
  }

  class TextChange implements TextWatcher {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      // Length counts the current input. For example, 50 characters enable the blue bubble, while
      // 0 or 51 grey it out and disable sending.
      if (etContent.length() > 0 && etContent.length() <= 50) {
        tvBubbleTwo.setBackgroundResource(R.drawable.shape_btn_blue_100);
        tvBubbleTwo.setEnabled(true);
      } else {
        tvBubbleTwo.setBackgroundResource(R.drawable.background_rtc_gray_100);
        tvBubbleTwo.setEnabled(false);
      }
    }
  }
}

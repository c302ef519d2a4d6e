/*
 * Appeal screen for one game: the user picks a reason from a list the presenter loads, may type
 * extra text, and submits. The adapter reports typing and selection through SaveEditListener,
 * which keeps reasonContent and the submit button's background current. Submit maps the adapter
 * selection back to appealReasons, builds a Reason and sends it through the presenter.
 * submitSuccess then posts event 128 with the game id and closes. When the is_view_show extra is
 * true, a look-back button opens the game's recorded video.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.AppealReason;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.Reason;
import net.mellenor.presenter.AppealPresenter;
import net.mellenor.presenter.contract.AppealContract;
import net.mellenor.ui.main.adapter.AppealAdapter;
import net.mellenor.util.InputUtil;

import org.greenrobot.eventbus.EventBus;

public class AppealActivity extends BaseActivity<AppealPresenter> implements AppealContract.View {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.icon_look_back)
    TextView iconLookBack;
    /**
     * Replaced in initEventAndData by the game_id extra, which is null when the intent lacks it.
     */
    private String gameId = "";
    private boolean appealable;
    private String videoUrl;
    private boolean isShowLookBack;
    AppealAdapter appealAdapter;
    /**
     * Filled by disPlayReasons. Both submit and onSelected read it, so they depend on it having
     * been loaded.
     */
    private List<AppealReason> appealReasons;
    /**
     * Latest text from saveEdit; it is sent only with a reason of type 2.
     */
    private String reasonContent;

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initEventAndData() {
        gameId = getIntent().getStringExtra("game_id");
        appealable = getIntent().getBooleanExtra("appealable", true);
        videoUrl = getIntent().getStringExtra("video_url");
        isShowLookBack = getIntent().getBooleanExtra("is_view_show", false);
        // Results come back through disPlayReasons, which hands them to appealAdapter.
        mPresenter.getAppealReasons();
        iconBack.setTypeface(typeface);
        appealAdapter = new AppealAdapter(mContext, typeface);
        appealAdapter.setSaveEditListener(new AppealAdapter.SaveEditListener() {
            @Override
            public void saveEdit(String string) {
                // The text is kept as it stands, cleared text too; empty text greys the button.
                reasonContent = string;
                if (string.length() > 0) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_textview_purple);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
                }
            }

            @Override
            public void onSelected() {
                // -1 means nothing is selected. The selection is one ahead of appealReasons, so
                // only an index past appealReasons.size() also greys the button.
                if (appealAdapter.getCurrentSelect() == -1 || appealAdapter.getCurrentSelect() > appealReasons.size()) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_textview_purple);
                }
            }

            @Override
            public void goDetail(String url) {
                // Opens the URL passed up by the adapter in BannerDetailActivity.
                Intent intent = new Intent(mContext, BannerDetailActivity.class);
                intent.putExtra("webview_url", url);
                mContext.startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(appealAdapter);
        // The look-back button shows only when the is_view_show extra is true, which defaults to
        // false.
        iconLookBack.setVisibility(isShowLookBack ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disPlayReasons(List<AppealReason> appealReasons) {
        this.appealReasons = appealReasons;
        // Kept here too, so submit can turn the adapter selection into a reason.
        appealAdapter.setAppealReasons(appealReasons);
        appealAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitSuccess() {
        // Code 128 with the game id is posted only after the presenter reports success.
        EventBus.getDefault().post(new EventBusBaseBean(128, gameId, ""));
        finish();
    }

    @OnClick({R.id.icon_back, R.id.tv_submit, R.id.icon_look_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_submit:
                // Only -1 blocks submitting; the grey background set by onSelected does not
                // disable the click.
                if (appealAdapter.getCurrentSelect() != -1) {
                    Reason reason = new Reason();
                    // For example, selection 1 reads appealReasons.get(0).
                    reason.setReasonId(appealReasons.get(appealAdapter.getCurrentSelect() - 1).getId());
                    reason.setGameId(gameId);
                    // Only type 2 reasons carry the typed text. reasonContent is still null if
                    // saveEdit has never run.
                    if (appealReasons.get(appealAdapter.getCurrentSelect() - 1).getType() == 2) {
                        reason.setReasonStr(reasonContent);
                    }
                    mPresenter.submitAppeal(reason);
                } else {
                    showToast("请选择申诉原因", R.color.mainRed);
                }
                break;
            case R.id.icon_look_back:
                Intent intent = new Intent(this, GameRecordVideoActivity.class);
                intent.putExtra("video_url", videoUrl);
                // appealable is forced to false for the video screen opened from here.
                intent.putExtra("appealable", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When InputUtil says the focused view's keyboard should go and hiding it succeeds, the
        // first touch of the gesture is consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtil.isShouldHideInput(v, ev)) {
                if (InputUtil.hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}

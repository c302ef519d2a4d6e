/*
 * Lists the user's failed game records, paged 10 at a time from AppealDetailPresenter, with pull
 * refresh, load-more and a link to the appeal history screen. Tapping a row opens AppealActivity
 * with the record's id, video url and appeal flag. On an EventBus event with code 128, it confirms
 * the appeal to the user and sets up push through PushManager. When storage or phone-state
 * permission is missing, it asks for them first, then marks the matching row as no longer
 * appealable. pageNum rises on load-more, drops back on error and resets to 1 on refresh.
 */
package net.mellenor.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.presenter.AppealDetailPresenter;
import net.mellenor.presenter.contract.AppealDetailContract;
import net.mellenor.service.GeTuiIntentService;
import net.mellenor.service.GeTuiPushService;
import net.mellenor.ui.main.adapter.AppealDetailAdapter;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordFailActivity extends BaseActivity<AppealDetailPresenter> implements AppealDetailContract.View, SwipeRecyclerView.OnLoadListener {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_appeal_record)
    TextView tvAppealRecord;
    private List<GameRecord> gameRecords = new ArrayList<>();
    AppealDetailAdapter appealDetailAdapter;
    private int pageNum = 1;
    /**
     * A reply with fewer than 10 records is taken as the last page and turns load-more off.
     */
    private final int pageSize = 10;
    /**
     * Request code for the permission prompt; onRequestPermissionsResult handles this code itself
     * and passes any other code to the superclass.
     */
    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_game_record_fail;
    }

    @Override
    protected void initEventAndData() {
        rv.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
        // pageNum is still 1 here, so this fetches the first page.
        mPresenter.getFailRecord(pageNum, pageSize);
        iconBack.setTypeface(typeface);
        appealDetailAdapter = new AppealDetailAdapter(this, typeface);
        rv.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(appealDetailAdapter);
        TextView textView = new TextView(this);
        textView.setText("⊙ˍ⊙\n暂无失败记录");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.blueyGreyTwo));
        rv.setEmptyView(textView);
        rv.setOnLoadListener(this);
        appealDetailAdapter.setOnChildClickListener(new AppealDetailAdapter.OnChildClickListener() {
            @Override
            public void goAppeal(String url, boolean appealAble, String gameRecordId) {
                go2Appeal(url, appealAble, gameRecordId);
            }
        });
        EventBus.getDefault().register(this);
    }

    private void go2Appeal(String url, boolean appealAble, String gameRecordId) {
        Intent intent = new Intent(mContext, AppealActivity.class);
        intent.putExtra("game_id", gameRecordId);
        intent.putExtra("appealable", appealAble);
        intent.putExtra("video_url", url);
        // From this list the is_view_show extra is always passed as true.
        intent.putExtra("is_view_show", true);
        startActivity(intent);
    }


    private void go2AppealRecord() {
        Intent intent = new Intent(mContext, AppealRecordActivity.class);
        startActivity(intent);
    }

    /**
     * One handler serves both views and chooses by view id; any other id does nothing.
     */
    @OnClick({R.id.icon_back, R.id.tv_appeal_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_appeal_record:
                go2AppealRecord();
                break;
        }
    }

    @Override
    public void disPlayRecord(List<GameRecord> gameRecords) {
        rv.complete();
        // Appends to the running list, while the end test uses the size of this reply alone. For
        // example, replies of 10 then 4 leave 14 rows and end paging.
        this.gameRecords.addAll(gameRecords);
        appealDetailAdapter.setGameRecords(this.gameRecords);
        appealDetailAdapter.notifyDataSetChanged();
        if (gameRecords.size() < pageSize) {
            rv.onNoMore("");
            rv.setLoadMoreEnable(false);
        }
    }

    @Override
    public void showError(String msg) {
        // The spinner stops, and the next load-more asks again for the page that failed.
        rv.complete();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, as a pull does, once when the base-class flag is set, then clears
        // the flag so later resumes skip the reload.
        if (isRefreshData) {
            onRefresh();
            isRefreshData = false;
        }
    }

    @Override
    public void onRefresh() {
        // Restores load-more that a short page turned off, and clears the list so the page-1 reply
        // starts a fresh list.
        rv.setLoadMoreEnable(true);
        pageNum = 1;
        gameRecords.clear();
        appealDetailAdapter.notifyDataSetChanged();
        mPresenter.getFailRecord(pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // For example, with pages 1 and 2 shown this asks for page 3; on failure, showError sets
        // pageNum back to 2.
        pageNum++;
        mPresenter.getFailRecord(pageNum, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusBaseBean<String> reasonEventBusBaseBean) {
        if (reasonEventBusBaseBean.getCode() == 128) {
            PackageManager pkm = mContext.getPackageManager();
            // Each permission is checked through PackageManager against this app's own package
            // name.
            boolean sdCardWritePermission = pkm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean phoneStatePermission = pkm.checkPermission(Manifest.permission.READ_PHONE_STATE, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            // Because && binds tighter than ||, the dialog shows when storage write is denied on
            // API 23 or later, or when phone state is denied on any API level. Otherwise push is
            // set up at once.
            if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission
                    || !phoneStatePermission) {
                final TipDialog tipDialog = new TipDialog(mContext, R.style.dialogstyle);
                tipDialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
                tipDialog.setTitleText("申诉提交成功");
                tipDialog.setContentText("已收到你的反馈，我们会尽快处理，打开系统通知第一时间知道处理结果。如有问题请联系客服微信：support_example");
                tipDialog.setImageId(R.drawable.game_success_illo);
                tipDialog.setLeftText("通知我");
                // The sure button is hidden and doSureThings does nothing; doCancelThings
                // dismisses the dialog and then asks for both permissions.
                tipDialog.setIsSureShow(View.GONE);
                tipDialog.setBackgroundColor(R.color.mainPurple);
                tipDialog.setOnChildClickListener(new TipDialog.OnChildClickListener() {
                    @Override
                    public void doSureThings() {
                    }

                    @Override
                    public void doCancelThings() {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        requestPermission();
                    }
                });
                tipDialog.show();
            } else {
                // Initializes the push service, registers the intent service that receives its
                // messages, and binds the stored user id as the alias.
                PushManager.getInstance().initialize(mContext.getApplicationContext(), GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(),
                        GeTuiIntentService.class);
                PushManager.getInstance().bindAlias(mContext.getApplicationContext(), SharedPreferenceUtil.getUserId());
            }
            // Runs after either branch and before the row lookup, so the toast appears even when
            // no row matches.
            showToast("已收到你的反馈，我们会尽快处理", R.color.mainGreen);
            // indexOf matches through GameRecord.equals against a record built from the event
            // body; a game the list does not hold changes no row.
            GameRecord gameRecord = new GameRecord(reasonEventBusBaseBean.getBody());
            int i = gameRecords.indexOf(gameRecord);
            if (i < 0) {
                return;
            }
            // On this screen the appeal description is relabelled, while the game-record list
            // relabels the record text.
            gameRecords.get(i).setAppealDescription("处理中");
            gameRecords.get(i).setAppealAble(false);
            appealDetailAdapter.setGameRecords(gameRecords);
            appealDetailAdapter.notifyDataSetChanged();
        }

    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {//请求外部存储权限的requestCode
            // Results follow the request array's order, storage write first and then phone state.
            // Both branches make the same three push calls, so push is set up whether or not the
            // permissions were granted.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {// 允许获取某权限
                //已授权，执行自己的业务
                PushManager.getInstance().initialize(mContext.getApplicationContext(), GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(),
                        GeTuiIntentService.class);
                PushManager.getInstance().bindAlias(mContext.getApplicationContext(), SharedPreferenceUtil.getUserId());
            } else {
                //没被允许读写存储
                PushManager.getInstance().initialize(mContext.getApplicationContext(), GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(),
                        GeTuiIntentService.class);
                PushManager.getInstance().bindAlias(mContext.getApplicationContext(), SharedPreferenceUtil.getUserId());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);//其他权限申请时
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initEventAndData, so the destroyed activity stops receiving
        // appeal events.
        EventBus.getDefault().unregister(this);
    }
}

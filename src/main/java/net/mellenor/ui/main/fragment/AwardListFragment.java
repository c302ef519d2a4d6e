/*
 * Shows the user's awards in a paged, pull-to-refresh list and lets them select awards either to
 * exchange through exchangeWB (the tv_exchange button) or to ship (the tv_control button). The
 * adapter's selection callbacks keep counters, a running amount and three lists in step: the
 * request's award list and removeList for exchangeable awards, and selectList for expired ones.
 * The presenter feeds pages into displayAwards and reports exchanges through onSuccessExchangeWB
 * or onFailExchangeWB, which uncheck the selections. An Order event on the EventBus marks shipped
 * awards delivered. onRefresh and onLoadMore drive paging through pageNum.
 */
package net.mellenor.ui.main.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseFragment;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.AwardExchangeWB;
import net.mellenor.model.bean.Order;
import net.mellenor.presenter.AwardListPresenter;
import net.mellenor.presenter.contract.AwardListContract;
import net.mellenor.service.GeTuiIntentService;
import net.mellenor.service.GeTuiPushService;
import net.mellenor.ui.main.activity.ConfrimOrderActivity;
import net.mellenor.ui.main.activity.OrderDetailActivity;
import net.mellenor.ui.main.adapter.AwardAdapter;
import net.mellenor.util.DateUtils;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.util.StringUtil;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view the presenter calls back and as the load listener of the swipe list.
 */
public class AwardListFragment extends BaseFragment<AwardListPresenter> implements AwardListContract.View, SwipeRecyclerView.OnLoadListener {


    @BindView(R.id.rv_award)
    SwipeRecyclerView rvAward;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    AwardAdapter awardAdapter;
    /**
     * Request body sent by exchangeWB; its award list stays null until the first selection creates
     * it.
     */
    private AwardExchangeWB awardExchangeWB;
    /**
     * Every loaded award across all pages, in load order; adapter positions index it, and the
     * indexOf lookups below depend on Award equality.
     */
    private List<Award> list = new ArrayList<>();
    /**
     * Sum of the exchange amounts of the selected exchangeable awards, shown on the exchange
     * button; selecting awards worth 30 and 50 gives 80.
     */
    private int total = 0;
    /**
     * Counts every selected award, expired or not, because both select and expireSelect increment
     * it.
     */
    private int unExpireSize = 0;
    /**
     * Sum of the exchange amounts of the selected expired awards.
     */
    private int expireTotal = 0;
    /**
     * Selected exchangeable awards, marked exchanged when the exchange succeeds.
     */
    private List<Award> removeList = new ArrayList<>();
    /**
     * Selected expired awards, which are never added to the exchange request.
     */
    private List<Award> selectList = new ArrayList<>();
    /**
     * Number of selected expired awards, so unExpireSize - expireSize is the number of selected
     * unexpired ones.
     */
    private int expireSize = 0;
    private int pageSize = 20;
    /**
     * Last page requested; pages start at 1.
     */
    private int pageNum = 1;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0;
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_award_list;
    }

    @Override
    protected void initEventAndData() {
        rvAward.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
        awardExchangeWB = new AwardExchangeWB();
        awardAdapter = new AwardAdapter(mContext,typeface);
        rvAward.setAdapter(awardAdapter);
        rvAward.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // Loads the first page; later pages come from onLoadMore.
        mPresenter.getAwards(1,pageSize);
        // Registration lets onMessageEvent receive Order events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        rvAward.setOnLoadListener(this);
        awardAdapter.setOnChildSelected(new AwardAdapter.OnChildSelected() {
            @Override
            public void select(int selectposition) {
                // An exchangeable award adds its amount to total, joins the request and
                // removeList, and turns both buttons active; with total 30, selecting an award
                // worth 50 shows 80.
                unExpireSize ++;
                total = total + list.get(selectposition).getProduct().getProductExchangeWBAmount();
                tvExchange.setText(String.format(getResources().getString(R.string.string_exchange_wabi), StringUtil.num2String(total)));
                // The request's list is created on first use.
                if(awardExchangeWB.getAwardList() == null){
                    awardExchangeWB.setAwardList(new ArrayList<Award>());
                    awardExchangeWB.getAwardList().add(list.get(selectposition));
                }else{
                    awardExchangeWB.getAwardList().add(list.get(selectposition));
                }
                tvExchange.setBackgroundResource(R.drawable.shape_btn_blue_100);
                tvControl.setBackgroundResource(R.drawable.shape_btn_purple_100);
                removeList.add(list.get(selectposition));
            }

            @Override
            public void unSelect(int unSelectpositon) {
                unExpireSize --;
                total = total - list.get(unSelectpositon).getProduct().getProductExchangeWBAmount();
                tvExchange.setText(String.format(getResources().getString(R.string.string_exchange_wabi), StringUtil.num2String(total)));
                // Removing from a just-created empty list does nothing; this branch only ensures
                // the list exists.
                if(awardExchangeWB.getAwardList() == null){
                    awardExchangeWB.setAwardList(new ArrayList<Award>());
                    awardExchangeWB.getAwardList().remove(list.get(unSelectpositon));
                }else{
                    awardExchangeWB.getAwardList().remove(list.get(unSelectpositon));
                }
                // With no selection left, both buttons turn gray.
                if (unExpireSize == 0){
                    tvExchange.setBackgroundResource(R.drawable.shape_btn_gray);
                    tvControl.setBackgroundResource(R.drawable.shape_btn_gray);
                }
                // When only expired selections remain, the exchange button turns gray while the
                // ship button stays active; with one expired and one unexpired selected (2 and 1),
                // unselecting the unexpired one gives 1 - 1 = 0.
                if((unExpireSize - expireSize) == 0){
                    tvExchange.setBackgroundResource(R.drawable.shape_btn_gray);
                }
                removeList.remove(list.get(unSelectpositon));
            }

            @Override
            public void expireSelect(int selectposition) {
                // An expired award counts in both counters but adds nothing to total or the
                // request, so it can be shipped but not exchanged.
                unExpireSize ++;
                expireSize ++;
                expireTotal = expireTotal + list.get(selectposition).getProduct().getProductExchangeWBAmount();
                tvControl.setBackgroundResource(R.drawable.shape_btn_purple_100);
                selectList.add(list.get(selectposition));
            }

            @Override
            public void expireUnSelect(int unSelectpositon) {
                unExpireSize --;
                expireSize --;
                expireTotal = expireTotal - list.get(unSelectpositon).getProduct().getProductExchangeWBAmount();
                // Turns the ship button gray when no selection remains at all.
                if(unExpireSize == 0){
                    tvControl.setBackgroundResource(R.drawable.shape_btn_gray);
                }
                selectList.remove(list.get(unSelectpositon));
            }

            @Override
            public void goDetail(String awardId) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("award_id",awardId);
                startActivity(intent);
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Order order) {
        boolean sdCardWritePermission = false;
        PackageManager pkgManager = mContext.getPackageManager();
        int sdCardPermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName());
        if (sdCardPermission == PackageManager.PERMISSION_GRANTED) {
            sdCardWritePermission = true;
        }
        boolean phonePermission = false;
        int phonestatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, mContext.getPackageName());
        if (phonestatePermission == PackageManager.PERMISSION_GRANTED) {
            phonePermission = true;
        }
        // Ask for permissions when storage (API 23+) or phone state access is missing
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phonePermission) {
            final TipDialog tipDialog = new TipDialog(mContext, R.style.dialogstyle);
            tipDialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
            tipDialog.setTitleText("申请发货成功");
            tipDialog.setContentText("我们会在2个工作日内发货，打开系统通知第一时间接收发货信息。如有问题请联系客服微信：support_example01");
            tipDialog.setImageId(R.drawable.game_success_illo);
            tipDialog.setLeftText("以后再说");
            tipDialog.setRightText("通知我");
            tipDialog.setOnChildClickListener(new TipDialog.OnChildClickListener() {

                @Override
                public void doSureThings() {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    // Dismisses first, then asks the system; the answer arrives in
                    // onRequestPermissionsResult.
                    requestPermission();
                }

                @Override
                public void doCancelThings() {
                    if (tipDialog != null)
                        tipDialog.dismiss();
                }
            });
            tipDialog.show();
        } else {
            // Sets up push with the application context and binds the stored user id as the alias.
            PushManager.getInstance().initialize(mContext.getApplicationContext(), GeTuiPushService.class);
            PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(), GeTuiIntentService.class);
            PushManager.getInstance().bindAlias(mContext.getApplicationContext(), SharedPreferenceUtil.getUserId());
        }


        // Clears every counter and selection list, since the ordered awards are no longer
        // selectable.
        total = 0;
        unExpireSize = 0;
        expireSize = 0;
        expireTotal = 0;
        if(awardExchangeWB.getAwardList() != null){
            awardExchangeWB.getAwardList().clear();
        }
        removeList.clear();
        selectList.clear();
        // Each award in the order must already be in list; otherwise indexOf returns -1 and set
        // throws IndexOutOfBoundsException.
        for(Award award : order.getAwardList()){
            award.setAwardState(AwardAdapter.STATE_DELIVERED);
            award.setCheck(false);
            list.set(list.indexOf(award),award);
        }
        // Both buttons go gray and the exchange label returns to its empty text, matching the
        // cleared counters.
        tvControl.setBackgroundResource(R.drawable.shape_btn_gray);
        tvExchange.setBackgroundResource(R.drawable.shape_btn_gray);
        tvExchange.setText("兑换哇币");
        awardAdapter.setList(list);
        awardAdapter.notifyDataSetChanged();
    }
    @Override
    public void showError(String msg) {

    }

    @Override
    public void displayAwards(List<Award> list) {
        rvAward.complete();
        // A null page adds nothing; the buttons show while any award is listed.
        if(list != null){
            // Pages are appended, so list holds every page loaded since the last refresh.
            this.list.addAll(list);
        }
        if(this.list.size() == 0){
            llButton.setVisibility(View.GONE);
        }else{
            llButton.setVisibility(View.VISIBLE);
        }
        awardAdapter.setList(this.list);
        awardAdapter.notifyDataSetChanged();
        // A null or short page ends paging; with 35 awards, page 1 returns 20 and page 2 returns
        // 15, fewer than 20, so load-more is disabled. With exactly 40, the third request returns
        // 0 and ends it.
        if(list == null || list.size() < pageSize){
            rvAward.setLoadMoreEnable(false);
            rvAward.onNoMore("");
        }
    }

    @Override
    public void onSuccessExchangeWB(String message) {
        // The description of an exchanged award records the coin amount and the current date.
        for(Award award : removeList){
            award.setAwardState(AwardAdapter.STATE_EXCHANGED);
            award.setCheck(false);
            // The amount is read from the list entry the lookup finds for this award.
            award.setAwardDescription1("已兑换" + list.get(list.indexOf(award)).getProduct().getProductExchangeWBAmount() + "哇币");
            award.setAwardDescription2(DateUtils.getNowStringDate());
            list.set(list.indexOf(award),award);
        }
        // The expired selections are unchecked too, as the counters were reset on confirm.
        for (Award award : selectList){
            list.get(list.indexOf(award)).setCheck(false);
        }
        // The request list is non-null here, because an exchange is only sent after a selection
        // has created it.
        awardExchangeWB.getAwardList().clear();
        removeList.clear();
        selectList.clear();
        awardAdapter.setList(list);
        awardAdapter.notifyDataSetChanged();
        tvExchange.setText("兑换哇币");
        tvExchange.setBackgroundResource(R.drawable.shape_btn_gray);
        tvControl.setBackgroundResource(R.drawable.shape_btn_gray);
        // total still holds the exchanged amount here, so it is formatted into the toast before
        // being zeroed.
        showToast(String.format(getResources().getString(R.string.string_exchange_wabi_success_toast),StringUtil.num2String(total)),R.color.mainGreen);
        total = 0;
    }

    @Override
    public void onFailExchangeWB(String message) {
        // Every selection is unchecked, as the counters were reset on confirm.
        for (Award award : selectList){
            list.get(list.indexOf(award)).setCheck(false);
        }
        // Failed awards keep their state and are only unchecked, so they can be selected again.
        for (Award award : removeList){
            list.get(list.indexOf(award)).setCheck(false);
        }
        awardExchangeWB.getAwardList().clear();
        removeList.clear();
        selectList.clear();
        awardAdapter.setList(list);
        awardAdapter.notifyDataSetChanged();
        showToast(message,R.color.mainGreen);
        tvExchange.setText("兑换哇币");
        tvExchange.setBackgroundResource(R.drawable.shape_btn_gray);
        tvControl.setBackgroundResource(R.drawable.shape_btn_gray);
        total = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, as a pull does, once per raised flag, then clears the flag.
        if(isRefreshData){
            onRefresh();
            isRefreshData = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_exchange, R.id.tv_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                // unExpireSize counts all selections, so this is true whenever anything is
                // selected; unExpireSize - expireSize is the count of unexpired ones.
                if(expireSize > 0 || unExpireSize > 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fail, null);
                    builder.setView(convertView);
                    TextView tvSure = (TextView) convertView.findViewById(R.id.tv_sure);
                    TextView tvCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
                    TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                    TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    ImageView img = (ImageView) convertView.findViewById(R.id.iv_tag);
                    img.setImageResource(R.drawable.ico_alert_caution);
                    tvTitle.setText("确定要兑换成哇币吗？");
                    tvCancel.setText("取消");
                    tvSure.setText("确定");
                    final Dialog dialog = builder.create();
                    // Both kinds selected: the text reports the expired count, the unexpired count
                    // and total; with 1 expired out of 3 selected it shows 1, 2 and the total.
                    if(expireSize > 0 && unExpireSize - expireSize > 0){
                        tvContent.setGravity(Gravity.LEFT);
                        tvContent.setText(String.format(getResources().getString(R.string.string_exchange_wabi_fail_result), expireSize + "",(unExpireSize - expireSize) + "",total + ""));
                        dialog.show();
                    }else if(expireSize > 0 && unExpireSize - expireSize == 0){
                        tvContent.setGravity(Gravity.LEFT);
                        tvTitle.setText("奖品已超出兑换有效期");
                        tvContent.setText("很抱歉，奖品已超出兑换有效期，如有问题请联系客服微信：support_example01");
                        dialog.show();
                        tvSure.setVisibility(View.GONE);
                        tvCancel.setBackgroundResource(R.drawable.shape_btn_purple_100);
                        tvCancel.setText("好的");
                    }else{
                        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvContent.setText(String.format(getResources().getString(R.string.string_exchange_wabi_result),total == 0 ? "" : total + ""));
                        dialog.show();
                    }

                    // Cancel only closes the dialog and keeps the selection.
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        }
                    });
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request is sent only when unexpired awards with a positive total
                            // are selected. The counters reset at once; the total, which the
                            // success toast shows, and the views reset in the exchange callbacks.
                            if(total > 0 && unExpireSize > 0){
                                mPresenter.exchangeWB(awardExchangeWB);
                                unExpireSize = 0;
                                expireSize = 0;
                                expireTotal = 0;
                            }
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        }
                    });
                }else{
                    showToast("至少选择一个要兑换的奖品",R.color.mainRed);
                }
                break;
            case R.id.tv_control:
                boolean isAnyChecked = false;
                // Ship is allowed when any award in the adapter's list is checked.
                for(Award award : awardAdapter.getList()){
                    if(award.isCheck()){
                        isAnyChecked = true;
                        break;
                    }
                }
                if(isAnyChecked){

                    Intent intent = new Intent(mContext,ConfrimOrderActivity.class);
                    // The whole adapter list, not only the checked awards, is passed as
                    // "award_list"; the cast needs the runtime list to be Serializable.
                    intent.putExtra("award_list",(Serializable)awardAdapter.getList());
                    startActivity(intent);
                    tvControl.setVisibility(View.VISIBLE);
                }else{
                    showToast("至少选择一个要发货的奖品",R.color.mainRed);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        tvExchange.setText("兑换哇币");
        tvExchange.setBackgroundResource(R.drawable.shape_btn_gray);
        tvControl.setBackgroundResource(R.drawable.shape_btn_gray);
        total = 0;
        unExpireSize = 0;
        expireSize = 0;
        expireTotal = 0;
        if(awardExchangeWB.getAwardList() != null){
            awardExchangeWB.getAwardList().clear();
        }
        removeList.clear();
        selectList.clear();
        rvAward.setLoadMoreEnable(true);
        pageNum = 1;
        // The list is cleared before the request so displayAwards appends page 1 to an empty list.
        list.clear();
        awardAdapter.notifyDataSetChanged();

        mPresenter.getAwards(1,pageSize);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after page 1, the first load-more requests page 2.
        mPresenter.getAwards(++ pageNum,pageSize);
    }
    private void requestPermission() {
        // Asks for both permissions under REQUEST_PERMISSION; the fragment receives the result.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both branches set up push and bind the alias, so push starts whatever the user answers;
        // other request codes go to the superclass.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(mContext.getApplicationContext(), GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(), GeTuiIntentService.class);
                PushManager.getInstance().bindAlias(mContext.getApplicationContext(), SharedPreferenceUtil.getUserId());
            } else {
                PushManager.getInstance().initialize(mContext.getApplicationContext(), GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(mContext.getApplicationContext(), GeTuiIntentService.class);
                PushManager.getInstance().bindAlias(mContext.getApplicationContext(), SharedPreferenceUtil.getUserId());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

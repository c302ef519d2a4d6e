/*
 * Shows the home product screen: a banner carousel, a row of room-tag tabs, a two-column paged
 * grid of rooms and a daily check-in dialog. On start it asks the presenter for banners, check-in
 * data and tags, and the presenter's callbacks (initBanners, displayCheckInList, displayTabs,
 * disPalyRoom, updateDevicestate) fill the views. The current tag and pageNum drive every room
 * request, whether it comes from tab selection, pull-to-refresh or load-more, and each reply is
 * appended to rooms. A five-second RxJava interval polls device states; onStop disposes it and
 * onResume restarts it.
 */
package net.mellenor.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.mellenor.R;
import net.mellenor.base.BaseFragment;
import net.mellenor.model.bean.Banners;
import net.mellenor.model.bean.CheckInCalendar;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.Room;
import net.mellenor.presenter.ProductListPresenter;
import net.mellenor.presenter.contract.ProductListContract;
import net.mellenor.ui.main.activity.BannerDetailActivity;
import net.mellenor.ui.main.activity.GameRecordFailActivity;
import net.mellenor.ui.main.activity.RechargeActivity;
import net.mellenor.ui.main.activity.RoomActivity;
import net.mellenor.ui.main.activity.TutorialActivity;
import net.mellenor.ui.main.adapter.ProductAdapter;
import net.mellenor.ui.main.adapter.SignAdapter;
import net.mellenor.util.DisplayUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.DividerGridItemDecoration;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.banner.Banner;
import net.mellenor.widget.banner.listener.OnBannerListener;
import net.mellenor.widget.banner.loader.GlideImageLoader;

public class ProductFragment extends BaseFragment<ProductListPresenter> implements ProductListContract.View, OnBannerListener, SwipeRecyclerView.OnLoadListener {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_product)
    SwipeRecyclerView rvProduct;
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Accumulates every page loaded for the current tag; it is cleared on tab change and on
     * refresh, and its indexes match the grid positions.
     */
    private List<Room> rooms = new ArrayList<>();
    /**
     * Indexed by banner click positions; initBanners appends to it rather than replacing it.
     */
    private List<Banners> banners = new ArrayList<>();
    /**
     * Last page requested for tag; onLoadMore pre-increments it, so after page 1 the next request
     * is page 2.
     */
    private int pageNum = 1;
    /**
     * Rooms asked for per page; a page shorter than this ends paging.
     */
    private final int PAGESIZE = 10;
    ProductAdapter productAdapter;
    LayoutInflater inflater;
    /**
     * Tag of the selected tab, passed to every room request from refresh and load-more.
     */
    private String tag;

    /**
     * Subscription of the device-state polling interval, replaced in onResume once it has been
     * disposed.
     */
    private Disposable disposable;


    public static ProductFragment newInstance() {
        ProductFragment productFragment = new ProductFragment();
        return productFragment;
    }

    @Override
    protected void initInject() {
        // Has the fragment component fill the injected fields before they are used.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected void initEventAndData() {
        // The three requests answer asynchronously through initBanners, displayCheckInList and
        // displayTabs; rooms are only requested once the tags arrive.
        mPresenter.getBanners();
        mPresenter.getCheckInList();
        mPresenter.getRoomTags();//获取tab
        inflater=LayoutInflater.from(mContext);
        iconWechat.setTypeface(typeface);
        productAdapter = new ProductAdapter(mContext,typeface);
        rvProduct.setAdapter(productAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvProduct.getRecyclerView().setLayoutManager(gridLayoutManager);
        // Zero animation durations make the notifyItemChanged calls from state polling redraw
        // items at once instead of animating them.
        rvProduct.getRecyclerView().getItemAnimator().setAddDuration(0);
        rvProduct.getRecyclerView().getItemAnimator().setChangeDuration(0);
        rvProduct.getRecyclerView().getItemAnimator().setMoveDuration(0);
        rvProduct.getRecyclerView().getItemAnimator().setRemoveDuration(0);
        rvProduct.setOnLoadListener(this);
        productAdapter.setOnChildTouchListener(new ProductAdapter.OnChildTouchListener() {
            @Override
            public void goDetail(Room room) {
                // A type-3 device with the three-tutorial flag, or a type-2 device with the
                // two-tutorial flag, opens the tutorial, which also receives the device type;
                // every other room opens RoomActivity directly without a type extra.
                if (SharedPreferenceUtil.isThreeTutorial()&&room.getDevice().getDeviceType()==3) {
                    Intent intent = new Intent(getActivity(), TutorialActivity.class);
                    intent.putExtra("room_id", room.getRoomId());
                    intent.putExtra("room_pic", room.getProduct().getProductPictureUrl());
                    intent.putExtra("room_dec", room.getProduct().getProductName());
                    intent.putExtra("product_price", room.getProduct().getProductCurrentPrice());
                    intent.putExtra("type",room.getDevice().getDeviceType());
                    startActivity(intent);
                }else if (SharedPreferenceUtil.isTwoTutorial()&&room.getDevice().getDeviceType()==2){
                    Intent intent = new Intent(getActivity(), TutorialActivity.class);
                    intent.putExtra("room_id", room.getRoomId());
                    intent.putExtra("room_pic", room.getProduct().getProductPictureUrl());
                    intent.putExtra("room_dec", room.getProduct().getProductName());
                    intent.putExtra("product_price", room.getProduct().getProductCurrentPrice());
                    intent.putExtra("type",room.getDevice().getDeviceType());
                     startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), RoomActivity.class);
                    intent.putExtra("room_id", room.getRoomId());
                    intent.putExtra("room_pic", room.getProduct().getProductPictureUrl());
                    intent.putExtra("product_price", room.getProduct().getProductCurrentPrice());
                    intent.putExtra("room_dec", room.getProduct().getProductName());
                    startActivity(intent);
                }

            }
        });
        // The interval emits first after five seconds and then every five seconds; by RxJava's
        // default it runs on the computation scheduler, so getDevicesState is called off the main
        // thread.
        disposable=Observable.interval(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                mPresenter.getDevicesState();
            }
        });
    }

    /**
     * Loads page 1 for the first tag, then adds one tab per tag. If the list is empty, get(0)
     * throws, the catch skips both steps, and only the listener is attached.
     */
    private void initTab(List<String> list) {
        try {
            mPresenter.getRoomList(list.get(0),1,PAGESIZE);
            tag=list.get(0);
            for(String title:list){
                tablayout.addTab(tablayout.newTab().setText(title));
            }
        }catch (Exception e){
        }
        //监听选中情况
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tag=tab.getText().toString();
                if (rooms!=null){
                    // Resetting pageNum and clearing rooms before the request keeps the new tag's
                    // first page from being appended to the old tag's items.
                    pageNum=1;
                    rooms.clear();
                }
                rvProduct.setLoadMoreEnable(true);
                mPresenter.getRoomList(tab.getText().toString(),1,PAGESIZE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the tabs exist so that each tab view can be resized to its text width.
        reflex(tablayout);
    }

    @Override
    public void init() {

    }

    @Override
    public void disPalyRoom(List<Room> rooms) {
        // Ends any refresh or load-more indicator before new items are shown.
        rvProduct.complete();
        this.rooms.addAll(rooms);
        productAdapter.setList(this.rooms);
        productAdapter.notifyDataSetChanged();
        // A short page (for example 7 rooms when 10 were asked for) marks the end: the footer
        // shows no-more and load-more is turned off until a tab change or refresh turns it back
        // on.
        if (rooms.size()<PAGESIZE){
            rvProduct.onNoMore(null);
            rvProduct.setLoadMoreEnable(false);
        }



    }

    @Override
    public void updateDevicestate(List<DeviceState> list) {
        try {
            // Pairs states with rooms by position, so entry i is assumed to belong to
            // rooms.get(i). Only rooms whose state differs are updated and redrawn with
            // notifyItemChanged. Any exception ends the loop and is ignored.
            for(int i=0;i<list.size();i++){
                if (list.get(i).getDevice().getDeviceState()!=rooms.get(i).getDevice().getDeviceState()){
                    rooms.get(i).getDevice().setDeviceState(list.get(i).getDevice().getDeviceState());
                    productAdapter.setList(rooms);
                    productAdapter.notifyItemChanged(i);
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void initBanners(List<Banners> banners) {
        this.banners.addAll(banners);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        linearParams.width = DisplayUtil.getScreenWidth(mContext);
        // Keeps a 23:12 aspect with integer division; for example, a width of 1080 gives 1080/23 =
        // 46, and 46*12 = 552 px high.
        linearParams.height=linearParams.width/23*12;
        banner.setLayoutParams(linearParams);
        // The banner is its own click listener, so clicks arrive at OnBannerClick with a position
        // into banners.
        banner.setImages(banners).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();

    }

    @Override
    public void displayCheckInList(CheckInCalendar checkInCalendar) {
        try {
            // A check-in state of 1 shows the dialog; any other state shows nothing.
            if (checkInCalendar.getCheckInState()==1){
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                final View view = inflater.inflate(R.layout.dialog_sign, null);
                TextView tvTitle=(TextView) view.findViewById(R.id.tv_title);
                TextView tvSubTitle=(TextView) view.findViewById(R.id.tv_sub_title);
                final TextView tvDate=(TextView) view.findViewById(R.id.tv_date);
                final TextView tvNum=(TextView) view.findViewById(R.id.tv_num);
                final TextView tvReceive=(TextView) view.findViewById(R.id.tv_receive);
                final TextView tvFree=(TextView) view.findViewById(R.id.tv_free_chance);
                RecyclerView rv=(RecyclerView) view.findViewById(R.id.rv);
                tvTitle.setText(checkInCalendar.getTitle());
                tvSubTitle.setText(checkInCalendar.getSubtitle());
                // The check-in list needs at least seven entries. Entry 6 (the seventh day) fills
                // the separate header fields, and entries 0–5 go into the three-column grid
                // through subList(0,6). A shorter list throws, and the catch below swallows it, so
                // no dialog appears.
                tvNum.setText(checkInCalendar.getCheckInList().get(6).getCheckInContent1());
                if (TextUtils.isEmpty(checkInCalendar.getCheckInList().get(6).getCheckInContent2())){
                    tvFree.setVisibility(View.INVISIBLE);
                }else {
                    tvFree.setVisibility(View.VISIBLE);
                    tvFree.setText(checkInCalendar.getCheckInList().get(6).getCheckInContent2());
                }
                tvDate.setText(String.format(getString(R.string.string_week_date),checkInCalendar.getCheckInList().get(6).getCheckInDay()+""));
                tvReceive.setText(checkInCalendar.getButton());
                SignAdapter signAdapter = new SignAdapter(mContext);
                rv.setLayoutManager(new GridLayoutManager(mContext,3));
                rv.setAdapter(signAdapter);
                signAdapter.setCheckInList(checkInCalendar.getCheckInList().subList(0,6));
                signAdapter.notifyDataSetChanged();
                rv.addItemDecoration(new DividerGridItemDecoration(mContext));
                builder1.setView(view);
                final AlertDialog dialog1 = builder1.create();
                // AlertDialog is always a Dialog, so the dialog is shown through
                // VdsAgent.showDialog.
                if (!(dialog1 instanceof Dialog)) {
                    dialog1.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog1);
                }
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Claims the reward through the presenter, which answers in
                        // successCheckIn, then closes the dialog.
                        mPresenter.getCheckInWbAmount();
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                    }
                });
                // With outside touches and back disabled, the receive button is the only way to
                // close the dialog.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(false);
            }

        }catch (Exception e){

        }


    }

    @Override
    public void successCheckIn(CheckInCalendar checkInCalendar) {
        // A null result means the claim failed.
        if (checkInCalendar==null){
            showToast("领取失败",R.color.mainRed);
        }else {
            // The free-chance part is appended only when trial times is neither null nor zero.
            showToast("成功领取"+checkInCalendar.getCheckInWBAmount()+"哇币"+(checkInCalendar.getCheckInTrialTimes()==null||checkInCalendar.getCheckInTrialTimes()==0?"":"和"+checkInCalendar.getCheckInTrialTimes()+"次免费机会"),R.color.mainGreen);
        }
    }

    @Override
    public void displayTabs(List<String> list) {
     initTab(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getDevicesState();
        // Restarts polling only when the subscription has been disposed, as onStop does; otherwise
        // the running interval is kept, so two never run at once.
        if (disposable.isDisposed()){
            disposable=  Observable.interval(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                    mPresenter.getDevicesState();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable!=null){
            disposable.dispose();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable!=null){
            // Stops polling whenever the fragment is no longer visible; onResume creates a new
            // interval.
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @OnClick({R.id.icon_wechat, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_wechat:
                // Both actions require a stored user token; without one the user is sent to log in
                // first.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())){
                    goLoginActivity();
                }else {
                    goAppeal();

                }
                break;
            case R.id.tv_add:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())){
                    goLoginActivity();
                }else {
                    go2Recharge();
                }

                break;
        }
    }

    private void go2Recharge() {
        Intent intent = new Intent(mContext, RechargeActivity.class);
        startActivity(intent);
    }

    private void goAppeal() {
        Intent intent = new Intent(mContext, GameRecordFailActivity.class);
        startActivity(intent);

    }

    @Override
    public void OnBannerClick(int position) {
        // Only banners with a non-empty page URL open the detail screen; the others ignore clicks.
        if (!TextUtils.isEmpty(banners.get(position).getBannerHtmlUrl())){
            Intent intent = new Intent(mContext, BannerDetailActivity.class);
            intent.putExtra("webview_url", banners.get(position).getBannerHtmlUrl());
            startActivity(intent);
        }

    }

    @Override
    public void onRefresh() {
        // Re-enables load-more that a short page had turned off, and restarts from page 1 of the
        // current tag.
        rvProduct.setLoadMoreEnable(true);
        rooms.clear();
        pageNum=1;
        mPresenter.getRoomList(tag,1,PAGESIZE);
        // Notifying right after clearing shows the empty grid until the new page arrives in
        // disPalyRoom.
        productAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadMore() {
        // Uses the current tag, so pages keep coming from the selected tab until a tab change or
        // refresh resets pageNum.
        mPresenter.getRoomList(tag,++pageNum,PAGESIZE);
    }

    public void reflex(final TabLayout tabLayout){
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Horizontal gap between tabs, in pixels.
                    int dp10 = DisplayUtil.dip2px(mContext, 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        // A text view that has not been laid out yet reports 0, so it is measured
                        // with unspecified specs (0, 0) to get its natural width.
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Sets the width to the text width and uses margins rather than padding,
                        // because the indicator line follows the tab view's width and so matches
                        // the text width.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

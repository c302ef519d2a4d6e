/*
 * Lists a user's success videos in pages of 20, with pull-to-refresh and load-more driven by the
 * SwipeRecyclerView, and opens VideoPlayActivity for a tapped entry. Each page the presenter
 * returns through displaySuccessVideos is appended to successVideos, and the adapter shows that
 * whole list. pageNum tracks the last page requested. A short page turns load-more off until the
 * next refresh.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.SuccessVideo;
import net.mellenor.presenter.SuccessVideoPresenter;
import net.mellenor.presenter.contract.SuccessVideoContract;
import net.mellenor.ui.main.adapter.UserSuccessVideoAdapter;
import net.mellenor.widget.SwipeRecyclerView;

public class UserSuccessVideosActivity extends BaseActivity<SuccessVideoPresenter> implements SuccessVideoContract.View, SwipeRecyclerView.OnLoadListener {


    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;
    String userId;
    /**
     * A page shorter than this is taken as the last one.
     */
    private final int PAGESIZE = 20;
    private int pageNum = 1;
    private List<SuccessVideo> successVideos=new ArrayList<>();
    UserSuccessVideoAdapter userSuccessVideoAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_success_videos;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        userId = getIntent().getStringExtra("user_id");
        // Page 1 is requested here with a literal 1, matching pageNum's starting value.
        mPresenter.getSuccessVideos(userId,null,1,PAGESIZE);
        userSuccessVideoAdapter = new UserSuccessVideoAdapter(mContext,typeface);
        userSuccessVideoAdapter.setOnChildClickListener(new UserSuccessVideoAdapter.OnChildClickListener() {
            @Override
            public void goDetail(String gameId) {
                goVideoPlay(gameId);
            }
        });
        rv.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rv.getRecyclerView().setAdapter(userSuccessVideoAdapter);
        rv.setOnLoadListener(this);
    }

    @Override
    public void showError(String msg) {
        // The spinner stops, and the next load-more asks again for the page that failed.
        rv.complete();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void displaySuccessVideos(List<SuccessVideo> successVideos) {
        rv.complete();
        // Pages are appended, so a refresh must clear the list first; the adapter gets the same
        // growing list each time.
        this.successVideos.addAll(successVideos);
        userSuccessVideoAdapter.setSuccessVideos(this.successVideos);
        userSuccessVideoAdapter.notifyDataSetChanged();
        // For example, a page of 7 items is fewer than 20, so it marks the end and disables
        // load-more.
        if (successVideos.size() < PAGESIZE) {
            rv.onNoMore("");
            rv.setLoadMoreEnable(false);
        }
    }

    private void goVideoPlay(String gameId){
        Intent intent=new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("video_id",gameId);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the list so the reply replaces what is shown instead of
        // extending it; load-more is re-enabled in case a short page turned it off.
        pageNum = 1;
        successVideos.clear();
        mPresenter.getSuccessVideos(userId,null,pageNum,PAGESIZE);
        rv.setLoadMoreEnable(true);
    }

    @Override
    public void onLoadMore() {
        pageNum += 1;
        mPresenter.getSuccessVideos(userId,null,pageNum,PAGESIZE);
    }
}

/*
 * Shows a room's game-record videos in a three-column grid, loaded in pages of 18 through the
 * presenter, with pull-to-refresh and load-more from the SwipeRecyclerView. Replies arrive in
 * disPlayVideos and are appended to videos, which the adapter shows in full. A page shorter than
 * 18 stops load-more until the next refresh. Tapping an item opens VideoPlayActivity with the room
 * and video ids.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.presenter.VideoDetailPresenter;
import net.mellenor.presenter.contract.VideoDetailContract;
import net.mellenor.ui.main.adapter.VideoDetailAdapter;
import net.mellenor.util.DisplayUtil;
import net.mellenor.widget.GridSpacingItemDecoration;
import net.mellenor.widget.SwipeRecyclerView;

public class VideoListActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailContract.View, SwipeRecyclerView.OnLoadListener {

  @BindView(R.id.rv)
  SwipeRecyclerView rv;
  @BindView(R.id.icon_back)
  TextView iconBack;

  String roomId;
  VideoDetailAdapter vedioDetailAdapter;

  /**
   * 18 fills six full rows of the three-column grid.
   */
  private final int pageSize = 18;

  private int pageNum = 1;

  List<GameRecord> videos = new ArrayList<>();

  @Override
  public void showError(String msg) {
    // The spinner stops, and the next load-more asks again for the page that failed.
    rv.complete();
    if (pageNum > 1) {
      pageNum--;
    }
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_video_list;
  }

  @Override
  protected void initEventAndData() {
    roomId = getIntent().getStringExtra("room_id");
    // pageNum is still 1 here, so this fetches the first page.
    mPresenter.getVideos(roomId,pageNum,pageSize);
    setupRecyclerView();
    iconBack.setTypeface(typeface);
  }

  private void setupRecyclerView(){
    vedioDetailAdapter = new VideoDetailAdapter(mContext,typeface);
    rv.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
    // Spacing of 24 dp, converted to pixels for this device, between the three columns.
    rv.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(mContext, 24),true));
    rv.getRecyclerView().setLayoutManager(gridLayoutManager);
    rv.setAdapter(vedioDetailAdapter);
    vedioDetailAdapter.setOnChildClickListen(new VideoDetailAdapter.OnChildClickListen() {
      @Override
      public void goVedioPlay(String videoId) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("video_id", videoId);
        startActivity(intent);
      }
    });
    rv.setOnLoadListener(this);
  }

  @OnClick(R.id.icon_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void disPlayVideos(List<GameRecord> videos) {
    rv.complete();
    // Appends rather than replaces, so onRefresh clears the list before asking for page 1 again.
    this.videos.addAll(videos);
    vedioDetailAdapter.setGameRecords(this.videos);
    vedioDetailAdapter.notifyDataSetChanged();
    // For example, a reply of 10 records means no more exist, so load-more is switched off.
    if (videos.size() < pageSize) {
      rv.onNoMore("");
      rv.setLoadMoreEnable(false);
    }
  }

  @Override
  public void onRefresh() {
    rv.setLoadMoreEnable(true);
    pageNum = 1;
    videos.clear();
    // The adapter is told about the emptied list at once, so the old items are not shown while
    // page 1 is fetched.
    vedioDetailAdapter.notifyDataSetChanged();
    mPresenter.getVideos(roomId, pageNum, pageSize);
  }

  @Override
  public void onLoadMore() {
    pageNum += 1;
    mPresenter.getVideos(roomId,pageNum,pageSize);
  }
}

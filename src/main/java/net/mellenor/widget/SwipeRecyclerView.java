package net.mellenor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.widget.footerView.BaseFooterView;

/**
 * A list with pull-to-refresh and load-more: a SwipeRefreshLayout around a RecyclerView.
 *
 * Pulling down calls OnLoadListener.onRefresh. Scrolling down to the last row calls onLoadMore,
 * once, while load-more is enabled and neither a refresh nor a load is running; complete() ends
 * both. The adapter given to setAdapter is shown with one extra footer row at the end (the
 * ProductFooterView loading row and the "no more" text); positions of the caller's rows are
 * unchanged, and the caller's notify calls are passed on. A LayoutManager set on
 * getRecyclerView() replaces the default vertical LinearLayoutManager; in a grid the footer row
 * takes the whole width.
 */
public class SwipeRecyclerView extends LinearLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private FooterAdapter footerAdapter;
    private OnLoadListener onLoadListener;

    private boolean loadMoreEnable = true;
    private boolean isLoadingMore;
    private boolean isNoMore;
    private CharSequence noMoreText;
    /**
     * Set by the first complete(), i.e. once a first load has come back, so the empty view is not
     * shown while that load is still on its way.
     */
    private boolean hasCompleted;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        init(context);
    }

    private void init(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        contentLayout = new FrameLayout(context);
        recyclerView = new RecyclerView(context) {
            @Override
            public void setLayoutManager(LayoutManager layout) {
                super.setLayoutManager(layout);
                if (layout instanceof GridLayoutManager) {
                    spanFooter((GridLayoutManager) layout);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentLayout.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.addView(contentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The refresh target is the frame that also holds the empty view, so whether the list
        // is at its top is asked of the RecyclerView itself.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return recyclerView.canScrollVertically(-1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Makes the footer row of a grid as wide as all its columns; other rows keep the sizes the
     * manager's own lookup gives them.
     */
    private void spanFooter(final GridLayoutManager gridLayoutManager) {
        final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (footerAdapter != null && recyclerView.getAdapter() == footerAdapter
                        && footerAdapter.isFooter(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                return lookup.getSpanSize(position);
            }
        });
    }

    private void checkLoadMore() {
        if (!loadMoreEnable || isLoadingMore || onLoadListener == null
                || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean atEnd;
        if (layoutManager instanceof LinearLayoutManager) {
            // The last row of the caller's list; the footer row after it may have no height.
            int lastRow = adapter.getItemCount() - 1;
            if (adapter == footerAdapter) {
                lastRow--;
            }
            atEnd = lastRow >= 0
                    && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= lastRow;
        } else {
            atEnd = !recyclerView.canScrollVertically(1);
        }
        if (atEnd) {
            isLoadingMore = true;
            updateFooter();
            if (adapter == footerAdapter) {
                // The footer row grows by the loading view; bring it into sight.
                final int footerPosition = adapter.getItemCount() - 1;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadingMore && footerAdapter != null && footerPosition < footerAdapter.getItemCount()) {
                            recyclerView.smoothScrollToPosition(footerPosition);
                        }
                    }
                });
            }
            onLoadListener.onLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Shows adapter in the list, followed by the footer row. The caller keeps notifying its own
     * adapter; the changes reach the list through this wrapper.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (footerAdapter != null) {
            footerAdapter.release();
        }
        footerAdapter = new FooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
        updateEmptyView();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Turning load-more on again (as every onRefresh does) also clears an earlier "no more".
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        if (loadMoreEnable) {
            isNoMore = false;
            noMoreText = null;
        }
        updateFooter();
    }

    public void setRefreshEnable(boolean refreshEnable) {
        swipeRefreshLayout.setEnabled(refreshEnable);
    }

    /**
     * Shown in place of the list whenever the adapter given to setAdapter has no rows, once a
     * first load has completed.
     */
    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            contentLayout.removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        if (emptyView != null) {
            contentLayout.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        updateEmptyView();
    }

    /**
     * Ends a running refresh and a running load-more.
     */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        hasCompleted = true;
        updateFooter();
        updateEmptyView();
    }

    /**
     * The end of the list was reached: the footer stops loading and shows text, if any.
     */
    public void onNoMore(CharSequence text) {
        isLoadingMore = false;
        isNoMore = true;
        noMoreText = text;
        updateFooter();
    }

    private void updateFooter() {
        if (footerAdapter != null) {
            footerAdapter.bindFooters();
        }
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        boolean empty = hasCompleted && footerAdapter != null && footerAdapter.inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The caller's adapter plus one footer row at the end. Every row before the footer is created
     * and bound by the caller's adapter at the same position.
     */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type of the footer row, outside the small numbers adapters use for their own.
         */
        private static final int TYPE_FOOTER = 0x7ffffff0;

        private final RecyclerView.Adapter inner;
        private final List<FooterHolder> footerHolders = new ArrayList<>();

        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
                updateEmptyView();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        };

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        boolean isFooter(int position) {
            return position == inner.getItemCount();
        }

        void bindFooters() {
            for (FooterHolder holder : footerHolders) {
                holder.bind();
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_swipe_footer, parent, false);
                FooterHolder holder = new FooterHolder(view);
                footerHolders.add(holder);
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).bind();
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).bind();
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public long getItemId(int position) {
            if (isFooter(position)) {
                return RecyclerView.NO_ID;
            }
            return inner.getItemId(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * The footer row: the loading view while a load-more runs, and after onNoMore the
     * footer's no-more state plus the given text (nothing when the text is empty).
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        private final BaseFooterView footerView;
        private final TextView tvNoMore;

        FooterHolder(View itemView) {
            super(itemView);
            footerView = (BaseFooterView) itemView.findViewById(R.id.footer_view);
            tvNoMore = (TextView) itemView.findViewById(R.id.tv_no_more);
        }

        void bind() {
            if (isLoadingMore) {
                footerView.setVisibility(VISIBLE);
                footerView.onLoadingMore();
                tvNoMore.setVisibility(GONE);
            } else if (isNoMore) {
                footerView.setVisibility(VISIBLE);
                footerView.onNoMore(noMoreText);
                tvNoMore.setText(noMoreText);
                tvNoMore.setVisibility(TextUtils.isEmpty(noMoreText) ? GONE : VISIBLE);
            } else {
                footerView.setVisibility(GONE);
                tvNoMore.setVisibility(GONE);
            }
        }
    }
}

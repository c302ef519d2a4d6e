/*
 * Lists recharge offers (WaBi items) in a RecyclerView and reports taps to an optional listener.
 * The caller sets the list and the listener. onBindViewHolder reads the item at the bound position
 * and fills the price, the yuan amount, an optional introduction and an optional tag. Tapping the
 * yuan amount passes the item's exchange id to OnChildTouchListener.goDetail.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.WaBi;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private List<WaBi> list;
    private Context mContext;
    private LayoutInflater inflater;

    public RechargeAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the reference. Nothing here calls notifyDataSetChanged, so the shown rows change
     * only when the caller notifies the adapter.
     */
    public void setList(List<WaBi> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recharge, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null exchange amount shows "0" instead of failing on toString.
        holder.tvPrice.setText(list.get(position).getExchangeWB() == null ? "0" : list.get(position).getExchangeWB().toString());
        // The yuan sign is put before the amount or before "0": an amount of 30 shows "￥30", and a
        // null one shows "￥0".
        holder.tv1.setText("￥" + (list.get(position).getExchangeCurrentCNY() == null ? "0" : list.get(position).getExchangeCurrentCNY().toString()));
        if (TextUtils.isEmpty(list.get(position).getExchangeIntroduction())) {
            holder.tvExtra.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because a recycled holder may still carry GONE from an earlier
            // row that had no introduction.
            holder.tvExtra.setVisibility(View.VISIBLE);
            holder.tvExtra.setText(list.get(position).getExchangeIntroduction());
        }

        holder.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener is read at click time, so one set after binding still receives
                // taps. With none set, taps do nothing.
                if (onChildTouchListener != null) {
                    onChildTouchListener.goDetail(list.get(position).getExchangeId());
                }
            }
        });

        if (TextUtils.isEmpty(list.get(position).getExchangeTag())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(list.get(position).getExchangeTag());
        }

    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so onBindViewHolder is not reached while list
        // is null.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_extra)
        TextView tvExtra;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChildTouchListener {
        void goDetail(String id);
    }

    private OnChildTouchListener onChildTouchListener;

    public void setOnChildTouchListener(OnChildTouchListener onChildTouchListener) {
        this.onChildTouchListener = onChildTouchListener;
    }
}

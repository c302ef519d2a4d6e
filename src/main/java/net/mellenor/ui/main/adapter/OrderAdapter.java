/*
 * Binds each Order to a row summarised from its first prize and its prize list. On a tap it
 * reports that first prize's awardId through OnChildTouchListener. Everything that varies by order
 * is set on every bind, including the cleared and hidden cases, so recycled rows keep nothing from
 * an earlier order.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.Order;

/**
 * The user's shipping orders: order number and state, the first prize's picture and name, the
 * number of prizes and, once sent, the tracking number. A tap reports goDetail with the awardId
 * of the order's first prize, by which the order detail screen looks the order up.
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Typeface typeface;
    private LayoutInflater inflater;
    private List<Order> list;
    private OnChildTouchListener onChildTouchListener;

    public OrderAdapter(Context mContext, Typeface typeface) {
        this.mContext = mContext;
        this.typeface = typeface;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnChildTouchListener(OnChildTouchListener onChildTouchListener) {
        this.onChildTouchListener = onChildTouchListener;
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setList(List<Order> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_order, parent, false));
        // The icon font is the same for every row, so it is set once per holder.
        holder.iconGo.setTypeface(typeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Order order = list.get(position);
        // A null order id is formatted as an empty string rather than the text "null".
        viewHolder.tvOrderId.setText(String.format(mContext.getString(R.string.order_id), order.getOrderId() == null ? "" : order.getOrderId()));
        viewHolder.tvOrderState.setText(order.getOrderStateDescription());
        List<Award> awards = order.getAwardList();
        // first is null when the order has no prize list or an empty one; the picture, the name
        // and the tap all depend on it.
        final Award first = awards == null || awards.isEmpty() ? null : awards.get(0);
        if (first != null && first.getProduct() != null) {
            ImageLoader.getInstance().load(mContext, first.getProduct().getProductPictureUrl(), viewHolder.ivPic);
            viewHolder.tvName.setText(first.getProduct().getProductName());
        } else {
            // Clearing stops a recycled holder from showing another order's product.
            viewHolder.ivPic.setImageDrawable(null);
            viewHolder.tvName.setText("");
        }
        // The count is the size of the whole prize list, 0 when the list is null. An order with 3
        // prizes formats 3 into order_award_count, though only the first is pictured.
        viewHolder.tvCount.setText(String.format(mContext.getString(R.string.order_award_count), awards == null ? 0 : awards.size()));
        // Orders without a tracking number hide this line; a later bind shows it again when a
        // number is present.
        if (TextUtils.isEmpty(order.getOrderTrackingNo())) {
            viewHolder.tvTrack.setVisibility(View.GONE);
        } else {
            viewHolder.tvTrack.setVisibility(View.VISIBLE);
            viewHolder.tvTrack.setText(String.format(mContext.getString(R.string.order_tracking_no), order.getOrderTrackingNo()));
        }
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first was fixed at bind time; an order with no prizes ignores taps, as there is
                // no awardId to report.
                if (first != null && onChildTouchListener != null) {
                    onChildTouchListener.goDetail(first.getAwardId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvOrderId;
        TextView tvOrderState;
        ImageView ivPic;
        TextView tvName;
        TextView tvCount;
        TextView tvTrack;
        TextView iconGo;

        ViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvTrack = (TextView) view.findViewById(R.id.tv_track);
            iconGo = (TextView) view.findViewById(R.id.icon_go);
        }
    }

    /**
     * Gets the awardId of the tapped order's first prize.
     */
    public interface OnChildTouchListener {
        void goDetail(String awardId);
    }
}

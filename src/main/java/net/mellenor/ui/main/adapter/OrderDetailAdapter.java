/*
 * Lays out a single order as a RecyclerView list: a header row with order number, tracking number
 * and state, one row per award item, and a footer with delivery contact, address, shipping fee and
 * remarks. setOrder stores the data. getItemCount and getItemViewType derive the row count and the
 * row kind from the award list, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Header taps go out through an optional OnChildClickListener, while
 * the copy and footer-link taps are handled in place.
 */
package net.mellenor.ui.main.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Order;
import net.mellenor.ui.main.activity.BannerDetailActivity;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from mContext in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private Context mContext;
    private Order order;
    /**
     * Applied only to the footer's tvFeeProblem during binding.
     */
    private Typeface typeface;

    public OrderDetailAdapter(Context mContext, Typeface typeface) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.typeface = typeface;

    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must refresh
     * the list. Until a non-null order is set, getItemCount reports zero rows.
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Maps the types produced by getItemViewType to layouts: 0 is the header, 1 an award row and 2
     * the footer. Any other value leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_order_detail_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_confirm_order, parent, false);
            holder = new ContentViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_order_detail_footer, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    /**
     * Chooses the filling branch by holder class, not by view type. Award rows read awardList at
     * position - 1 because position 0 is the header; for example, position 1 shows award 0.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header branch: shows the order id, the tracking number or a placeholder when it is
        // empty, and the state description, then attaches the two tap handlers.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvOrderid.setText(order.getOrderId());
            ((HeaderViewHolder) holder).tvOrder.setText(TextUtils.isEmpty(order.getOrderTrackingNo()) ? "暂无" : order.getOrderTrackingNo());
            ((HeaderViewHolder) holder).fl.setOnClickListener(new View.OnClickListener() {
                // Reports the click to VdsAgent, then passes the tracking number, which may be
                // empty, to the caller's listener. With no listener set, the tap does nothing.
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (onChildClickListener != null) {
                        onChildClickListener.goDetail(order.getOrderTrackingNo());
                    }
                }
            });
            // Both branches set visibility because a recycled header holder would otherwise keep
            // the visibility from its previous bind.
            if (TextUtils.isEmpty(order.getOrderTrackingNo())){
                ((HeaderViewHolder) holder).tvTrack.setVisibility(View.GONE);
            }else{
                ((HeaderViewHolder) holder).tvTrack.setVisibility(View.VISIBLE);
            }
            ((HeaderViewHolder) holder).tvOrderState.setText(order.getOrderStateDescription());
            ((HeaderViewHolder) holder).tvCopy.setOnClickListener(new View.OnClickListener() {
                // Copies the text currently shown in tvOrderid, that is, the order id set above,
                // rather than reading the order again.
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(((HeaderViewHolder) holder).tvOrderid.getText().toString());
                    // The confirmation toast is shown through VdsAgent.showToast instead of
                    // calling show directly.
                    Toast toast = Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
            });

        } else if (holder instanceof ContentViewHolder) {
            //内容
            ImageLoader.getInstance().load(mContext, order.getAwardList().get(position - 1).getProduct().getProductPictureUrl(), ((ContentViewHolder) holder).ivPic);
            ((ContentViewHolder) holder).tvName.setText(order.getAwardList().get(position - 1).getProduct().getProductName());
            ((ContentViewHolder) holder).tvCount.setText(String.format(mContext.getString(R.string.string_count), order.getAwardList().get(position - 1).getAwardCount().toString())
            );
        } else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).tvFeeProblem.setTypeface(typeface);
            // The name line is the contact, a space, then the phone; contact A with phone 123
            // gives "A 123". A null part appends as the text null.
            StringBuilder nameBuilder = new StringBuilder();
            // The address is province, city, district and street joined with no separator, in that
            // order.
            StringBuilder addressBuilder = new StringBuilder();
            ((FootViewHolder) holder).tvName.setText(
                    nameBuilder.append(order.getDelivery().getDeliveryContact()).append(" ").append(order.getDelivery().getDeliveryPhone())
            );
            ((FootViewHolder) holder).address.setText(
                    addressBuilder.append(order.getDelivery().getDeliveryProvince()).append(order.getDelivery().getDeliveryCity()).append(order.getDelivery().getDeliveryDistrict()).append(order.getDelivery().getDeliveryAddress())
            );
            ((FootViewHolder) holder).tvOrderShip.setText(order.getOrderShipping() == null || order.getOrderShipping()==0 ? "包邮" : order.getOrderShipping() + "哇币");
            // Shipping above shows free-shipping text when orderShipping is null or 0, and
            // otherwise the amount with a currency suffix. The remark and its title are hidden
            // together when remarks are empty and shown together otherwise.
            if (TextUtils.isEmpty(order.getOrderRemarks())) {
                ((FootViewHolder) holder).tvRemark.setVisibility(View.GONE);
                ((FootViewHolder) holder).tvRemarkTitle.setVisibility(View.GONE);
            } else {
                ((FootViewHolder) holder).tvRemark.setText(order.getOrderRemarks());
                ((FootViewHolder) holder).tvRemark.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).tvRemarkTitle.setVisibility(View.VISIBLE);
            }

            ((FootViewHolder) holder).ll.setOnClickListener(new View.OnClickListener() {
                // A tap on the footer's ll reports to VdsAgent, then starts BannerDetailActivity
                // from mContext with a fixed page address under the webview_url extra.
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent=new Intent(mContext,BannerDetailActivity.class);
                    intent.putExtra("webview_url","http://protocol.example/#/post");
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * One header and one footer surround the award rows, so 3 awards give 5 rows. With no order
     * the count is 0, so getItemViewType and onBindViewHolder are never asked to read a null
     * order.
     */
    @Override
    public int getItemCount() {
        return order == null ? 0 : order.getAwardList().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position size + 1 is the footer; every position between
        // them is an award row. With 3 awards, positions 1 to 3 are type 1 and position 4 is type
        // 2.
        return position == 0 ? 0 : position == order.getAwardList().size() + 1 ? 2 : 1;
    }

    /**
     * Footer row holder; ButterKnife.bind fills the annotated fields through
     * FootViewHolder_ViewBinding.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_fee_tag)
        TextView tvFeeTag;
        @BindView(R.id.tv_order_ship)
        TextView tvOrderShip;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.tv_fee_problem)
        TextView tvFeeProblem;
        @BindView(R.id.tv_remark_title)
        TextView tvRemarkTitle;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Award row holder: picture, product name and formatted count.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row holder; fl receives the tracking tap and tvCopy the copy tap.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orderid)
        TextView tvOrderid;
        @BindView(R.id.tv_order_id)
        TextView tvOrder;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.fl)
        FrameLayout fl;
        @BindView(R.id.tv_track)
        TextView tvTrack;
        @BindView(R.id.tv_copy)
        TextView tvCopy;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives header taps. It may stay null, in which case those taps are ignored.
     */
    private OnChildClickListener onChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;

    }

    /**
     * goDetail receives the order's tracking number as stored, which can be empty or null.
     */
    public interface OnChildClickListener {
        void goDetail(String trackingNo);
    }
}

/*
 * Lays out a confirmation screen for one Order as a RecyclerView: a header row, one row per award
 * with product picture, name and count, and a footer with delivery details, shipping charge, a
 * remark box and the confirm button. getItemViewType maps positions to the three row kinds, and
 * onBindViewHolder fills each kind from the stored order. User actions leave through
 * OnChildTouchListener: address taps call goDetail, and the confirm button calls comfirm with the
 * remark text. setOrder must be called, and the adapter refreshed, before any rows exist.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.Order;
import net.mellenor.ui.main.activity.BannerDetailActivity;

public class ConfrimOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context  mContext;
    private LayoutInflater inflater;
    /**
     * Source of every row; it is null until setOrder is called, and while null the item count is
     * 0.
     */
    private Order order;

    private OnChildTouchListener onChildTouchListener;
    /**
     * Applied to tvFeeProblem on every footer bind.
     */
    private Typeface typeface;

    public ConfrimOrderAdapter(Context context,Typeface typeface) {
        mContext = context;
        inflater=LayoutInflater.from(context);
        this.typeface=typeface;
    }

    /**
     * Only stores the order; no notify call is made here, so the caller has to trigger a refresh.
     */
    public void setOrder(Order order){
        this.order=order;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder=null;
        // View types 0, 1 and 2 come from getItemViewType; any other value would return a null
        // holder.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_confirm_order_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_confirm_order, parent, false);
            holder = new MiddleViewHolder(view);
        } else if (viewType == 2){
            View view = inflater.inflate(R.layout.item_confirm_order_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows have nothing to bind.
        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof MiddleViewHolder) {
            // Award rows sit at positions 1..n, so position-1 indexes the award list: with three
            // awards, position 1 shows award 0 and position 3 shows award 2.
            ImageLoader.getInstance().load(mContext,order.getAwardList().get(position-1).getProduct().getProductPictureUrl(), ((MiddleViewHolder) holder).ivPic);
            ((MiddleViewHolder) holder).tvName.setText(order.getAwardList().get(position-1).getProduct().getProductName());
            ((MiddleViewHolder) holder).tvCount.setText(String.format(mContext.getResources().getString(R.string.string_count),order.getAwardList().get(position-1).getAwardCount().toString()));
        } else if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).tvFeeProblem.setTypeface(typeface);

            // The footer picks one of three address states from the delivery object, which must be
            // non-null: no delivery id means no address yet, an id with no province means an
            // incomplete address, and both present shows the full address. Each branch sets
            // tvAddress visibility and the title and fee-tag colors itself, because a recycled
            // holder keeps whatever the previous bind left.
            if(TextUtils.isEmpty(order.getDelivery().getDeliveryId())){
                ((FooterViewHolder) holder).tvTag.setText(R.string.string_add_address);
                ((FooterViewHolder) holder).tvTag.setTextColor(mContext.getResources().getColor(R.color.mainPurple));

                ((FooterViewHolder) holder).title.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));
                ((FooterViewHolder) holder).tvFeeTag.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));

                ((FooterViewHolder) holder).tvName.setText("请先添加收货地址");
                ((FooterViewHolder) holder).tvName.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));
                ((FooterViewHolder) holder).tvAddress.setVisibility(View.GONE);

                ((FooterViewHolder) holder).tvOrderShip.setText("请先添加收货地址");
                ((FooterViewHolder) holder).tvOrderShip.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));

                ((FooterViewHolder) holder).tvOrderShip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO agent before the adapter's own
                        // handling.
                        VdsAgent.onClick(this, v);
                        // Without a listener the tap does nothing beyond the analytics report.
                        if (onChildTouchListener!=null) {
                            onChildTouchListener.goDetail();
                        }
                    }
                });



            }else{
                // Reached only with a delivery id, and an empty province counts as an incomplete
                // address. Otherwise the contact and phone are joined by two spaces, the address
                // parts are concatenated without separators, and the shipping line shows the
                // amount followed by 哇币 when getOrderShipping is non-null and non-zero, else 包邮;
                // for example 10 gives "10哇币", and 0 or null gives "包邮".
                if(TextUtils.isEmpty(order.getDelivery().getDeliveryProvince())){
                    ((FooterViewHolder) holder).tvTag.setText(R.string.string_update_address);
                    ((FooterViewHolder) holder).tvTag.setTextColor(mContext.getResources().getColor(R.color.mainPurple));

                    ((FooterViewHolder) holder).title.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));
                    ((FooterViewHolder) holder).tvFeeTag.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));
                    ((FooterViewHolder) holder).tvAddress.setVisibility(View.GONE);

                    ((FooterViewHolder) holder).tvOrderShip.setText("请先完善收货地址");
                    ((FooterViewHolder) holder).tvName.setText("请先完善收货地址");
                    ((FooterViewHolder) holder).tvName.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));
                    ((FooterViewHolder) holder).tvOrderShip.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));
                    ((FooterViewHolder) holder).tvOrderShip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (onChildTouchListener!=null) {
                                onChildTouchListener.goDetail();
                            }
                        }
                    });

                }else{
                    ((FooterViewHolder) holder).tvTag.setText(R.string.string_change_address);
                    ((FooterViewHolder) holder).tvTag.setTextColor(mContext.getResources().getColor(R.color.mainPurple));

                    ((FooterViewHolder) holder).title.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));
                    ((FooterViewHolder) holder).tvFeeTag.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));
                    ((FooterViewHolder) holder).tvAddress.setVisibility(View.VISIBLE);

                    ((FooterViewHolder) holder).tvName.setText(order.getDelivery().getDeliveryContact()+"  "+order.getDelivery().getDeliveryPhone());
                    ((FooterViewHolder) holder).tvName.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));
                   ((FooterViewHolder) holder).tvAddress.setText(order.getDelivery().getDeliveryProvince()+
                           order.getDelivery().getDeliveryCity()+
                           order.getDelivery().getDeliveryDistrict()+
                           order.getDelivery().getDeliveryAddress());
                    ((FooterViewHolder) holder).tvOrderShip.setText(order.getOrderShipping()!=null&&order.getOrderShipping()!=0?order.getOrderShipping()+"哇币":"包邮");
                    ((FooterViewHolder) holder).tvOrderShip.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));

                }
            }
            ((FooterViewHolder) holder).rl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onChildTouchListener!=null) {
                        // The address block calls goDetail in all three address states.
                        onChildTouchListener.goDetail();
                    }
                }
            });

            ((FooterViewHolder) holder).buttonConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onChildTouchListener!=null) {
                        // The remark is read from etRemark at click time, not at bind time, so the
                        // latest typed text is passed; an empty box gives an empty string.
                        onChildTouchListener.comfirm(((FooterViewHolder) holder).etRemark.getText().toString());
                    }
                }
            });
            ((FooterViewHolder) holder).ll.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens BannerDetailActivity with a fixed page address in the webview_url
                    // extra, started from the adapter's context.
                    Intent intent=new Intent(mContext,BannerDetailActivity.class);
                    intent.putExtra("webview_url", "http://protocol.example/#/post");
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (0), position size+1 is the footer (2), and everything between
        // is an award row (1); with two awards, positions 0, 1, 2, 3 map to 0, 1, 1, 2. This needs
        // a non-null order, which getItemCount ensures by reporting 0 rows otherwise.
        return position==0?0:(position==order.getAwardList().size()+1?2:1);
    }

    @Override
    public int getItemCount() {
        // Award count plus one header and one footer, so an empty award list still shows 2 rows; a
        // null order gives 0.
        return order==null?0:order.getAwardList().size()+2;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View view) {
            super(view);
            // Binds no fields; the header layout is shown as inflated.
            ButterKnife.bind(this, view);
        }
    }

    class MiddleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        MiddleViewHolder(View view) {
            super(view);
            // Fills ivPic, tvName and tvCount from the item_confirm_order layout through the
            // MiddleViewHolder binding.
            ButterKnife.bind(this, view);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_order_ship)
        TextView tvOrderShip;
        @BindView(R.id.button_confrim)
        TextView buttonConfrim;
        @BindView(R.id.tv_fee_tag)
        TextView tvFeeTag;
        @BindView(R.id.tv_fee_problem)
        TextView tvFeeProblem;
        @BindView(R.id.et_remark)
        EditText etRemark;
        @BindView(R.id.ll)
        LinearLayout ll;

        FooterViewHolder(View view) {
            super(view);
            // The eleven footer fields are filled here from item_confirm_order_footer; a missing
            // id fails during construction.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Replaces any earlier listener; with null, address and confirm taps become no-ops, while the
     * ll link still works.
     */
    public void setOnChildTouchListener(OnChildTouchListener onChildTouchListener) {
        this.onChildTouchListener = onChildTouchListener;
    }

    /**
     * Both methods are called from click handlers on the UI thread; comfirm receives the remark
     * text, which may be empty.
     */
    public interface OnChildTouchListener{
        void goDetail();
        void comfirm(String remark);

    }
}

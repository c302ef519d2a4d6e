/*
 * Shows a list of Room entries as product cards, each with a picture, a name, a price followed by
 * WB, and a device state label with a matching glyph in tvState. The caller supplies the rooms
 * through setList and a Typeface for tvState. Every row uses the same layout and holder. Card taps
 * forward the tapped Room to an optional OnChildTouchListener.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Room;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount treats the list as empty.
     */
    private List<Room> list;
    private Typeface typeface;

    public ProductAdapter(Context mContext,Typeface typeface) {
        this.typeface=typeface;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the reference only; the caller must notify the RecyclerView after replacing the list.
     */
    public void setList(List<Room> list) {
        this.list = list;
    }


    /**
     * There is a single view type, so viewType is ignored and every row inflates item_product.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ProductViewHolder) holder).tvProductName.setText(list.get(position).getProduct().getProductName());
        // The picture is loaded through the shared ImageLoader into this row's ImageView.
        ImageLoader.getInstance().load(mContext,list.get(position).getProduct().getProductPictureUrl(),((ProductViewHolder) holder).ivProductPic);
        ((ProductViewHolder) holder).relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The listener reads list.get(position) at tap time. If the list is replaced
                // without a rebind, the tap reports whatever Room is now at that index.
                VdsAgent.onClick(this, view);
                if (onChildTouchListener != null) {
                    onChildTouchListener.goDetail(list.get(position));
                }
            }
        });
        ((ProductViewHolder) holder).tvState.setTypeface(typeface);
        ((ProductViewHolder) holder).tvProductNum.setText(list.get(position).getProduct().getProductCurrentPrice() + "WB");
        // State 1 shows an idle label in green, 0 an in-use label in blue, and any other number a
        // repair label in yellow. A null state takes the else branch, which shows a different
        // maintenance label, also in yellow. For example, 2 and null both turn yellow but show
        // different texts.
        Integer deviceState = list.get(position).getDevice().getDeviceState();
        if (deviceState!=null){
            ((ProductViewHolder) holder).tvProductState.setText(deviceState==1?"空闲中":deviceState==0?"使用中":"维修中");
            // Each branch sets the glyph text and the colors of both views, because a recycled
            // holder would otherwise keep the previous row's look.
            if (deviceState == 1) {
                ((ProductViewHolder) holder).tvState.setText(mContext.getString(R.string.ico_unused));
                ((ProductViewHolder) holder).tvProductState.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
                ((ProductViewHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
            } else if (deviceState == 0) {
                ((ProductViewHolder) holder).tvState.setText(mContext.getString(R.string.ico_gamepad));
                ((ProductViewHolder) holder).tvProductState.setTextColor(mContext.getResources().getColor(R.color.mainBlue));
                ((ProductViewHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.mainBlue));
            } else {
                ((ProductViewHolder) holder).tvState.setText(mContext.getString(R.string.ico_maintenance));
                ((ProductViewHolder) holder).tvProductState.setTextColor(mContext.getResources().getColor(R.color.mainYellow));
                ((ProductViewHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.mainYellow));
            }
        }else {
            ((ProductViewHolder) holder).tvProductState.setText("维护中");
            ((ProductViewHolder) holder).tvState.setText(mContext.getString(R.string.ico_maintenance));
            ((ProductViewHolder) holder).tvProductState.setTextColor(mContext.getResources().getColor(R.color.mainYellow));
            ((ProductViewHolder) holder).tvState.setTextColor(mContext.getResources().getColor(R.color.mainYellow));
        }
    }

    /**
     * The count follows the current list reference, 0 when none is set.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Single card holder; ButterKnife.bind fills its fields through ProductViewHolder_ViewBinding.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_pic)
        ImageView ivProductPic;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_num)
        TextView tvProductNum;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.rl)
        RelativeLayout relativeLayout;
        @BindView(R.id.tv_product_state)
        TextView tvProductState;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives card taps. While it is null, taps are only reported to VdsAgent.
     */
    private OnChildTouchListener onChildTouchListener;

    public void setOnChildTouchListener(OnChildTouchListener onChildTouchListener) {
        this.onChildTouchListener = onChildTouchListener;

    }

    /**
     * goDetail receives the Room object from the list at the tapped position.
     */
    public interface OnChildTouchListener {
        void goDetail(Room room);
    }
}

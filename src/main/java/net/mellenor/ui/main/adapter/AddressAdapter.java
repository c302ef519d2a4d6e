/*
 * Shows a list of delivery addresses in a RecyclerView and, in selection mode, lets the user mark
 * one row as chosen. The caller supplies the list through setList and a listener through
 * setOnChildTouchListener, and sets the mode flag at construction; rows are bound from the list by
 * position. A tap on a row either moves the selection through setCurrentSelect, which redraws the
 * old and new rows, or asks the listener to open that address's detail. The chosen position is
 * kept in mCurrentSelect, which is -1 while nothing is chosen.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.Delivery;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
  private Context mContext;
  private Typeface typeface;
  private List<Delivery> list;
  private LayoutInflater inflater;
  private OnChildTouchListener onChildTouchListener;
  protected int mCurrentSelect = -1;
  /**
   * When true, rows that have a province are selected on tap instead of opening their detail.
   */
  private boolean type;

  public AddressAdapter(Context mContext, Typeface typeface, boolean type) {
    this.mContext = mContext;
    this.typeface = typeface;
    inflater = LayoutInflater.from(mContext);
    this.type = type;
  }

  /**
   * Stores the list without notifying the adapter, so the caller must refresh the view afterwards;
   * a null list shows zero rows.
   */
  public void setList(List<Delivery> list) {
    this.list = list;
  }

  /**
   * Both the old and the new row are redrawn, so the check leaves one row and lands on the other;
   * for example, moving from 2 to 5 notifies row 2 and then row 5.
   */
  public void setCurrentSelect(int currentSelect) {
    notifyItemChanged(mCurrentSelect);
    this.mCurrentSelect = currentSelect;
    notifyItemChanged(mCurrentSelect);
  }

  public int getCurrentSelect() {
    return mCurrentSelect;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View convertView = inflater.inflate(R.layout.item_address, parent, false);
    ViewHolder viewHolder = new ViewHolder(convertView);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // A null province hides the area line and shows the tag instead, and such a row never becomes
    // selectable. The area text joins province, city and district with no separator.
    if (list.get(position).getDeliveryProvince() != null) {
      holder.tvArea.setVisibility(View.VISIBLE);
      holder.tvArea.setText(list.get(position).getDeliveryProvince() + list.get(position).getDeliveryCity() + list.get(position).getDeliveryDistrict());
      holder.tvTag.setVisibility(View.GONE);
    } else {
      holder.tvArea.setVisibility(View.GONE);
      holder.tvTag.setVisibility(View.VISIBLE);
    }
    holder.tvAddress.setText(list.get(position).getDeliveryAddress());
    holder.tvName.setText(list.get(position).getDeliveryContact() + "  " + list.get(position).getDeliveryPhone());
    holder.iconGo.setTypeface(typeface);
    holder.rlAddress.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a listener the tap does nothing at all, not even selection.
        if (onChildTouchListener != null) {
          if (type && list.get(position).getDeliveryProvince() != null) {
            setCurrentSelect(position);
          } else {
            onChildTouchListener.goDetail(position);
          }
        }
      }
    });

    // Only selectable rows get the oval background. The selected row shows the check string on
    // blueGreyOne, and the others show an empty oval in blueGreyThree.
    if (type && list.get(position).getDeliveryProvince() != null) {
      if (position != mCurrentSelect) {
        holder.iconGo.setText("");
        holder.iconGo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ovel_black).mutate());
        // Mutated, as drawables of one resource share their state and so their colour. The cast
        // requires shape_ovel_black to be a shape drawable; any other drawable type throws
        // ClassCastException.
        GradientDrawable myGrad = (GradientDrawable) holder.iconGo.getBackground();
        myGrad.setColor(mContext.getResources().getColor(R.color.blueGreyThree));
      } else {
        holder.iconGo.setText(R.string.icon_check);
        holder.iconGo.setTextColor(mContext.getResources().getColor(R.color.C0));
        holder.iconGo.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ovel_black).mutate());
        GradientDrawable myGrad = (GradientDrawable) holder.iconGo.getBackground();
        myGrad.setColor(mContext.getResources().getColor(R.color.blueGreyOne));
      }
    } else {
      // A recycled row may have shown the oval and the check's colour.
      holder.iconGo.setText(R.string.icon_arrow_right);
      holder.iconGo.setTextColor(mContext.getResources().getColor(R.color.blueGreyThree));
      holder.iconGo.setBackground(null);
    }
  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  public void setOnChildTouchListener(OnChildTouchListener onChildTouchListener) {
    this.onChildTouchListener = onChildTouchListener;
  }

  public interface OnChildTouchListener {
    void goDetail(int position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.icon_go)
    TextView iconGo;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}

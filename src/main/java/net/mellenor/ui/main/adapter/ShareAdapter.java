/*
 * Shows a list of ShareBean targets in a RecyclerView: onCreateViewHolder inflates item_share and
 * sizes each cell to an equal share of the screen width. onBindViewHolder paints the bean's colour
 * as an oval behind its icon text and sets its name, and a tap on the cell's root layout goes to
 * the listener set through setOnChildClickListener. The constructor supplies the list and
 * typeface, and every create and bind reads them.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.ShareBean;

/**
 * The share targets in one row, each a coloured round icon over its name; the row is split
 * evenly across the screen width. A tap reports share(bean).
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Typeface typeface;
    private LayoutInflater inflater;
    private List<ShareBean> list;
    private OnChildClickListener onChildClickListener;

    public ShareAdapter(Context mContext, Typeface typeface, List<ShareBean> list) {
        this.mContext = mContext;
        this.typeface = typeface;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_share, parent, false);
        // The width is fixed when a holder is created, from the item count at that moment: with 4
        // items on a 1080 px screen each cell is 270 px. Math.max keeps an empty list from
        // dividing by zero.
        view.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / Math.max(1, getItemCount());
        ViewHolder holder = new ViewHolder(view);
        // The typeface is set once per holder because it is the same for every bind.
        holder.tvIcon.setTypeface(typeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ShareBean shareBean = list.get(position);
        // A new oval is built on each bind, so holders do not share one drawable whose colour a
        // later bind would change.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(mContext.getResources().getColor(shareBean.getColorRes()));
        viewHolder.tvIcon.setBackground(circle);
        viewHolder.tvIcon.setText(shareBean.getIconStringRes());
        viewHolder.tvName.setText(shareBean.getName());
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing. shareBean is final, so the click sends
                // the bean from this bind.
                if (onChildClickListener != null) {
                    onChildClickListener.share(shareBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also feeds the width division in onCreateViewHolder.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvIcon;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            tvIcon = (TextView) view.findViewById(R.id.tv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnChildClickListener {
        void share(ShareBean shareBean);
    }
}

/*
 * Shows Logistics entries in a RecyclerView, one item_logistics row per entry, each with its
 * accept time and accept station. The first row is styled apart: it shows a separate top dot in
 * the given typeface, uses different text colors and hides the upper line. Every later row uses
 * the plain dot and one shared color. setLogisticses only replaces the reference, so the caller
 * must trigger the refresh, and a null list counts as zero rows.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.Logistics;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<Logistics> logisticses;
    private Typeface typeface;

    /**
     * The inflater is created once and reused for every row. The typeface is used only on the top
     * dot of row 0.
     */
    public LogisticsAdapter(Context context, Typeface typeface) {
        this.context = context;
        this.typeface = typeface;
        inflater = LayoutInflater.from(context);
    }

    public void setLogisticses(List<Logistics> logisticses) {
        this.logisticses = logisticses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_logistics, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LogisticsAdapter.ViewHolder holder, int position) {
        // Each branch sets every visibility and color the other one changes, so a recycled holder
        // is fully reset whichever row it showed before. For example, row 0 shows tvDotTop, hides
        // tvDot and makes tvTopline INVISIBLE, which keeps its space. Row 3 hides tvDotTop with
        // GONE and shows tvDot and tvTopline.
        if (position==0){
            holder.tvDotTop.setTypeface(typeface);
            holder.tvDotTop.setVisibility(View.VISIBLE);
            holder.tvDot.setVisibility(View.GONE);
            // On row 0 the station uses blueGreyOne and the time uses blueGreyThree, while later
            // rows use blueGreyFour for both.
            holder.tvLoacation.setTextColor(context.getResources().getColor(R.color.blueGreyOne));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.blueGreyThree));
            holder.tvTopline.setVisibility(View.INVISIBLE);
            holder.tvTime.setText(logisticses.get(position).getAcceptTime());
            holder.tvLoacation.setText(logisticses.get(position).getAcceptStation());
        }else {
            holder.tvDotTop.setVisibility(View.GONE);
            holder.tvDot.setVisibility(View.VISIBLE);
            holder.tvLoacation.setTextColor(context.getResources().getColor(R.color.blueGreyFour));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.blueGreyFour));
            holder.tvTopline.setVisibility(View.VISIBLE);
            holder.tvTime.setText(logisticses.get(position).getAcceptTime());
            holder.tvLoacation.setText(logisticses.get(position).getAcceptStation());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setLogisticses is
        // called.
        return logisticses == null ? 0 : logisticses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topline)
        TextView tvTopline;
        @BindView(R.id.tv_dot)
        TextView tvDot;
        @BindView(R.id.tv_dot_top)
        TextView tvDotTop;
        @BindView(R.id.rl_time_line)
        RelativeLayout rlTimeLine;
        @BindView(R.id.tv_loacation)
        TextView tvLoacation;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_centenr)
        RelativeLayout rlCentenr;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows check-in days in a RecyclerView from a list of CheckIn items set by the caller. Each bind
 * fills the date from a string resource and sets the count text. It also shows or hides the choose
 * marker and the free-chance text depending on whether their source strings are empty.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.CheckIn;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CheckIn> checkInList;

    public SignAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference only. The caller has to notify the adapter for rows to refresh.
     */
    public void setCheckInList(List<CheckIn> checkInList) {
        this.checkInList = checkInList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sign, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (TextUtils.isEmpty(checkInList.get(position).getCheckInDescription())) {
            // tvChoose gets no text from the item here; only its visibility follows whether a
            // description exists.
            holder.tvChoose.setVisibility(View.GONE);
        } else {
            holder.tvChoose.setVisibility(View.VISIBLE);
        }
        holder.tvCount.setText(checkInList.get(position).getCheckInContent1());
        // The day is turned into a string and passed to the week-date format resource: a day of 3
        // passes "3" as the format argument.
        holder.tvDate.setText(String.format(context.getString(R.string.string_week_date), "" + checkInList.get(position).getCheckInDay()));
        if(TextUtils.isEmpty(checkInList.get(position).getCheckInContent2())){
            // INVISIBLE, unlike the GONE above, keeps the view's space in the layout when there is
            // no free-chance text.
            holder.tvFreeChance.setVisibility(View.INVISIBLE);
        }else {
            holder.tvFreeChance.setVisibility(View.VISIBLE);
            holder.tvFreeChance.setText(checkInList.get(position).getCheckInContent2());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return checkInList==null?0:checkInList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_choose)
        TextView tvChoose;
        @BindView(R.id.tv_free_chance)
        TextView tvFreeChance;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}

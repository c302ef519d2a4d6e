/*
 * Shows one row per AppealRecord, filling each from the record's picture URL, product name, time
 * description and result text. setAppealRecords keeps the list reference it is given, and the
 * caller must then notify the adapter; until a list is set, getItemCount reports 0 and nothing is
 * bound. Every row uses one layout and one view type: ViewHolder finds its four views once when
 * created, so onBindViewHolder only fills them, loading the picture through the ImageLoader
 * singleton with the adapter's context.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.AppealRecord;

/**
 * Lists the user's appeals: the product of the game, when the appeal was made and its result
 * text (e.g. 已退还2娃币).
 */
public class AppealRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Typeface typeface;
    private LayoutInflater inflater;
    /**
     * Null until setAppealRecords is called; getItemCount guards this so binding never reads a
     * null list.
     */
    private List<AppealRecord> appealRecords;

    public AppealRecordAdapter(Context context, Typeface typeface) {
        this.context = context;
        this.typeface = typeface;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setAppealRecords(List<AppealRecord> appealRecords) {
        // The list is not copied, so changes the caller makes to it show up only after the caller
        // notifies the adapter.
        this.appealRecords = appealRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is not read.
        return new ViewHolder(inflater.inflate(R.layout.item_appeal_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions map one to one onto the list with no header row, so record n is at row n.
        AppealRecord appealRecord = appealRecords.get(position);
        // An empty picture URL leaves the grey placeholder background.
        ImageLoader.getInstance().load(context, appealRecord.getProductPictureUrl(), viewHolder.ivPic);
        viewHolder.tvName.setText(appealRecord.getProductName());
        viewHolder.tvTime.setText(appealRecord.getTimeDescription());
        // The result text is shown as given by the record, with no formatting here.
        viewHolder.tvStatus.setText(appealRecord.getText());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; otherwise one row per record, so an empty list also gives 0.
        return appealRecords == null ? 0 : appealRecords.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvTime;
        TextView tvStatus;

        /**
         * Looking the views up once here keeps findViewById out of every bind.
         */
        ViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}

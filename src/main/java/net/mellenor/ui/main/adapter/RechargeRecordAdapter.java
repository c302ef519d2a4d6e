/*
 * Shows WbRecord rows and, through StickyRecyclerHeadersAdapter, tells the sticky header
 * decoration which day each row belongs to. getHeaderId and onBindHeaderViewHolder both match DAY
 * against the row's time description through matchDay. The first turns the captured year, month
 * and day into a number; the second shows the matched text as the header. Consecutive rows with
 * equal ids share one header.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.WbRecord;

/**
 * The 哇币 history: one row per record (icon, item, time, signed amount) under sticky headers,
 * one per day. A record's day is the date at the start of its time description
 * (e.g. 2026-12-16 08:30 → 2026-12-16).
 */
public class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Anchored at the start: a four-digit year, then a one- or two-digit month, then an optional
     * one- or two-digit day, all joined by '-'. Anything after the date, such as a clock time, is
     * ignored.
     */
    private static final Pattern DAY = Pattern.compile("^(\\d{4})-(\\d{1,2})(?:-(\\d{1,2}))?");

    private Context mContext;
    private LayoutInflater inflater;
    private List<WbRecord> wbRecords;

    public RechargeRecordAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setWbRecords(List<WbRecord> wbRecords) {
        this.wbRecords = wbRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        WbRecord wbRecord = wbRecords.get(position);
        ImageLoader.getInstance().load(mContext, wbRecord.getWbRecordIcon(), viewHolder.ivIcon);
        viewHolder.tvItem.setText(wbRecord.getWbRecordItem());
        viewHolder.tvTime.setText(wbRecord.getWbRecordTimeDescription());
        // Null sign or content becomes an empty string so the joined text never shows "null". Sign
        // "+" with content "50" reads "+50". Only a sign exactly equal to "+" is coloured green;
        // an empty sign is not.
        String sign = wbRecord.getWbRecordSign() == null ? "" : wbRecord.getWbRecordSign();
        String content = wbRecord.getWbRecordContent() == null ? "" : wbRecord.getWbRecordContent();
        viewHolder.tvAmount.setText(sign + content);
        // Income in green, spending in the normal text colour.
        viewHolder.tvAmount.setTextColor(mContext.getResources().getColor("+".equals(sign) ? R.color.mainGreen : R.color.blueGreyOne));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows and makes every position return -1 from getHeaderId.
        return wbRecords == null ? 0 : wbRecords.size();
    }

    /**
     * The day as yyyymmdd (dd is 0 for a description holding only a month). The sticky
     * decoration also asks about the SwipeRecyclerView footer row after the last record; that
     * row and a record without a date get -1, no header.
     */
    @Override
    public long getHeaderId(int position) {
        // The range test comes before matchDay, which indexes wbRecords without checking.
        if (position < 0 || position >= getItemCount()) {
            return -1;
        }
        Matcher matcher = matchDay(position);
        if (matcher == null) {
            return -1;
        }
        // A month-only match leaves group 3 null, so the day part is 0. For a description
        // beginning year-3-5 the id is year × 10000 + 3 × 100 + 5, so ids grow with the date.
        long day = matcher.group(3) == null ? 0 : Long.parseLong(matcher.group(3));
        // The groups hold only digits, so parseLong cannot fail here. A month written "03" and one
        // written "3" give the same id.
        return Long.parseLong(matcher.group(1)) * 10000 + Long.parseLong(matcher.group(2)) * 100 + day;
    }

    private Matcher matchDay(int position) {
        String time = wbRecords.get(position).getWbRecordTimeDescription();
        if (time == null) {
            return null;
        }
        // Trimming lets leading spaces pass the ^ anchor. find leaves the matcher on the match so
        // callers can read group() and group(n).
        Matcher matcher = DAY.matcher(time.trim());
        return matcher.find() ? matcher : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.item_recharge_record_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header shows the matched text as written, so a one-digit month stays one digit; no
        // match shows an empty header.
        Matcher matcher = matchDay(position);
        ((HeaderViewHolder) holder).tvDate.setText(matcher == null ? "" : matcher.group());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvItem;
        TextView tvTime;
        TextView tvAmount;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvItem = (TextView) view.findViewById(R.id.tv_item);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        HeaderViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}

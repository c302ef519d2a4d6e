/*
 * Feeds one RecyclerView from two lists. Category rows from messageCounts come first, then rows
 * from messagesList, so a message's list index is its adapter position minus countSize().
 * getItemViewType and onCreateViewHolder choose the holder class from that split, and
 * onBindViewHolder tells rows apart by holder class. Taps go to OnChildClickListener: a category
 * reports its type, and a system message reports its URL when it has one.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.MessageCount;
import net.mellenor.model.bean.SystemMessages;

/**
 * The notification screen: first one row per message category with its unread count (a tap
 * reports goDetail(type)), then the system messages (a tap on one with a page reports
 * goWeb(url)).
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COUNT = 0;
    private static final int TYPE_MESSAGE = 1;

    private Context mContext;
    private Typeface typeface;
    private LayoutInflater inflater;
    private List<MessageCount> messageCounts;
    private List<SystemMessages> messagesList;
    private OnChildClickListener onChildClickListener;

    public MessageAdapter(Context mContext, Typeface typeface) {
        this.mContext = mContext;
        this.typeface = typeface;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setMessageCounts(List<MessageCount> messageCounts) {
        this.messageCounts = messageCounts;
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setMessagesList(List<SystemMessages> messagesList) {
        this.messagesList = messagesList;
    }

    /**
     * Used by the view-type test, the message offset and the item count, so all three treat a null
     * messageCounts as zero rows.
     */
    private int countSize() {
        return messageCounts == null ? 0 : messageCounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 categories and 5 messages give 8 rows; positions 0–2 are categories and 3–7
        // are messages.
        return position < countSize() ? TYPE_COUNT : TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COUNT) {
            // The badge drawable and icon font are the same for every category row, so they are
            // set once when the holder is created.
            CountViewHolder holder = new CountViewHolder(inflater.inflate(R.layout.item_message_count, parent, false));
            holder.iconGo.setTypeface(typeface);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(mContext.getResources().getColor(R.color.mainRed));
            // density * 9 converts 9dp to pixels for the badge's corner radius.
            badge.setCornerRadius(mContext.getResources().getDisplayMetrics().density * 9);
            holder.tvCount.setBackground(badge);
            return holder;
        }
        // System message rows only need the icon font set here.
        MessageViewHolder holder = new MessageViewHolder(inflater.inflate(R.layout.item_system_message, parent, false));
        holder.iconGo.setTypeface(typeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Testing the holder's class rather than the position relies on getItemViewType having
        // produced the matching holder for this position.
        if (holder instanceof CountViewHolder) {
            CountViewHolder countHolder = (CountViewHolder) holder;
            final MessageCount messageCount = messageCounts.get(position);
            countHolder.tvTitle.setText(messageCount.getTitle());
            // The badge shows only unread messages; 99+ keeps it small.
            if (messageCount.getCount() > 0) {
                countHolder.tvCount.setVisibility(View.VISIBLE);
                // Examples: 120 shows "99+" and 7 shows "7"; a count of 0 or less hides the badge
                // above.
                countHolder.tvCount.setText(messageCount.getCount() > 99 ? "99+" : String.valueOf(messageCount.getCount()));
            } else {
                countHolder.tvCount.setVisibility(View.GONE);
            }
            countHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.goDetail(messageCount.getType());
                    }
                }
            });
            // Without this return, a category row would fall through to the MessageViewHolder
            // cast.
            return;
        }
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        // Example: with 3 categories, position 4 reads messagesList index 1. A change in the size
        // of messageCounts therefore shifts every message row by the difference.
        final SystemMessages message = messagesList.get(position - countSize());
        messageHolder.tvTitle.setText(message.getTitle());
        messageHolder.tvTime.setText(message.getTimeDesc());
        messageHolder.tvContent.setText(message.getContent());
        // Worked out once per bind and captured by the listener, so a message without a URL hides
        // the detail link and ignores taps.
        final boolean hasPage = !TextUtils.isEmpty(message.getUrl());
        messageHolder.llDetail.setVisibility(hasPage ? View.VISIBLE : View.GONE);
        messageHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is tolerated; the tap then does nothing.
                if (hasPage && onChildClickListener != null) {
                    onChildClickListener.goWeb(message.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Either list may be null; each then counts as empty.
        return countSize() + (messagesList == null ? 0 : messagesList.size());
    }

    class CountViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView tvTitle;
        TextView tvCount;
        TextView iconGo;

        CountViewHolder(View view) {
            super(view);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            iconGo = (TextView) view.findViewById(R.id.icon_go);
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        LinearLayout llDetail;
        TextView iconGo;

        MessageViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            llDetail = (LinearLayout) view.findViewById(R.id.ll_detail);
            iconGo = (TextView) view.findViewById(R.id.icon_go);
        }
    }

    /**
     * goDetail gets a category's type (the message_type of CenterMessageActivity), goWeb the
     * page of a system message.
     */
    public interface OnChildClickListener {
        void goDetail(int type);

        void goWeb(String url);
    }
}

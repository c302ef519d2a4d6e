/*
 * Draws each ChattingModel as one line of text on a rounded background. The type decides whether
 * the avatar, the announcement icon and the yellow spans appear. Styling that is the same for
 * every row is done once when a holder is created. Everything that differs by row is set again on
 * each bind, so recycled holders carry nothing over.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.ChattingModel;
import net.mellenor.util.DisplayUtil;

/**
 * The room's chat lines over the video. Type 0 is a chat line whose text already holds the
 * sender; type 3 the room announcement, marked with an icon; every other type (a member entering,
 * the machine's news) shows the user's avatar and name, then what they did.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types other than these two take the avatar-and-name path in onBindViewHolder.
     */
    private static final int TYPE_CHAT = 0;
    private static final int TYPE_ANNOUNCEMENT = 3;

    private Context mContext;
    private Typeface typeface;
    private LayoutInflater inflater;
    private List<ChattingModel> list;

    public CommentAdapter(Context mContext, Typeface typeface) {
        this.mContext = mContext;
        this.typeface = typeface;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setList(List<ChattingModel> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
        // The background and icon font do not depend on the row, so they are set once per holder
        // here rather than on every bind.
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(0x4D000000);
        // The radius is given in dp and converted to pixels for this screen's density.
        pill.setCornerRadius(DisplayUtil.dip2px(mContext, 100));
        holder.ll.setBackground(pill);
        holder.iconTag.setTypeface(typeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ChattingModel chatting = list.get(position);
        int yellow = mContext.getResources().getColor(R.color.mainYellow);
        // Set on every bind, so a recycled announcement holder does not keep its icon when reused
        // for another type.
        viewHolder.iconTag.setVisibility(chatting.getType() == TYPE_ANNOUNCEMENT ? View.VISIBLE : View.GONE);
        if (chatting.getType() == TYPE_CHAT || chatting.getType() == TYPE_ANNOUNCEMENT) {
            viewHolder.civAvatar.setVisibility(View.GONE);
            // A null behaviour is shown as empty text.
            SpannableStringBuilder text = new SpannableStringBuilder(chatting.getUserBehavior() == null ? "" : chatting.getUserBehavior());
            if (chatting.getType() == TYPE_ANNOUNCEMENT) {
                // Only announcements are coloured; chat lines get no span and keep the layout's
                // text colour.
                text.setSpan(new ForegroundColorSpan(yellow), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.tvContent.setText(text);
            // The early return skips the name-building below, which would otherwise show the
            // avatar and prepend a name.
            return;
        }
        if (TextUtils.isEmpty(chatting.getUserPicUrl())) {
            // A null or empty URL hides the avatar instead of leaving an empty view visible.
            viewHolder.civAvatar.setVisibility(View.GONE);
        } else {
            viewHolder.civAvatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAll(mContext, chatting.getUserPicUrl(), viewHolder.civAvatar);
        }
        // The name in yellow, then what happened in white.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(chatting.getUserName())) {
            text.append(chatting.getUserName());
            // The span is set before the space and behaviour are appended, and EXCLUSIVE_EXCLUSIVE
            // keeps later text out of it. For example, name "Ann" and behaviour "joined" give "Ann
            // joined" with only characters 0–3 in yellow.
            text.setSpan(new ForegroundColorSpan(yellow), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(' ');
        }
        // With neither a name nor a behaviour, the line is left empty.
        if (chatting.getUserBehavior() != null) {
            text.append(chatting.getUserBehavior());
        }
        viewHolder.tvContent.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        CircleImageView civAvatar;
        TextView iconTag;
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            civAvatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
            iconTag = (TextView) view.findViewById(R.id.icon_tag);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}

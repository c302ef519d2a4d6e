package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.AppealReason;

/**
 * The appeal reasons as a single-choice list. Row 0 is a header with the prompt and a link to
 * the help page; reason i is at row i + 1, so getCurrentSelect() is one ahead of the reason
 * list (-1 while nothing is chosen). A chosen reason of type 2 opens a text box whose text is
 * reported through saveEdit.
 */
public class AppealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REASON = 1;

    private Context mContext;
    private Typeface typeface;
    private LayoutInflater inflater;
    private List<AppealReason> appealReasons;
    private int mCurrentSelect = -1;
    /**
     * What was typed into the type-2 text box, kept across rebinds.
     */
    private String editContent = "";
    private SaveEditListener saveEditListener;

    public AppealAdapter(Context mContext, Typeface typeface) {
        this.mContext = mContext;
        this.typeface = typeface;
        inflater = LayoutInflater.from(mContext);
    }

    public void setSaveEditListener(SaveEditListener saveEditListener) {
        this.saveEditListener = saveEditListener;
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setAppealReasons(List<AppealReason> appealReasons) {
        this.appealReasons = appealReasons;
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }

    private boolean isEditReason(int position) {
        return position > 0 && appealReasons.get(position - 1).getType() == 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_REASON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_appeal_header, parent, false));
        }
        final ReasonViewHolder holder = new ReasonViewHolder(inflater.inflate(R.layout.item_appeal_reason, parent, false));
        holder.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.binding) {
                    return;
                }
                editContent = s.toString();
                if (saveEditListener != null && holder.getAdapterPosition() == mCurrentSelect) {
                    saveEditListener.saveEdit(editContent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveEditListener != null) {
                        saveEditListener.goDetail(mContext.getString(R.string.appeal_help_url));
                    }
                }
            });
            return;
        }
        final ReasonViewHolder reasonHolder = (ReasonViewHolder) holder;
        AppealReason appealReason = appealReasons.get(position - 1);
        boolean selected = position == mCurrentSelect;
        reasonHolder.tvReason.setText(appealReason.getReason());
        reasonHolder.iconCheck.setTypeface(typeface);
        // Chosen: a filled purple circle showing the white tick; otherwise an empty grey ring.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (selected) {
            circle.setColor(mContext.getResources().getColor(R.color.mainPurple));
        } else {
            circle.setColor(mContext.getResources().getColor(R.color.white));
            circle.setStroke(2, mContext.getResources().getColor(R.color.blueGreyFour));
        }
        reasonHolder.iconCheck.setBackground(circle);
        boolean showEdit = selected && appealReason.getType() == 2;
        reasonHolder.binding = true;
        if (!editContent.equals(reasonHolder.etReason.getText().toString())) {
            reasonHolder.etReason.setText(editContent);
        }
        reasonHolder.binding = false;
        reasonHolder.etReason.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        reasonHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = reasonHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mCurrentSelect = adapterPosition;
                notifyDataSetChanged();
                if (saveEditListener != null) {
                    saveEditListener.onSelected();
                    // A free-text reason counts only with text, so its current text is reported
                    // right after the choice.
                    if (isEditReason(adapterPosition)) {
                        saveEditListener.saveEdit(editContent);
                    }
                }
            }
        });
    }

    /**
     * The header row plus one row per reason; nothing before the reasons are set.
     */
    @Override
    public int getItemCount() {
        return appealReasons == null ? 0 : appealReasons.size() + 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvLink;

        HeaderViewHolder(View view) {
            super(view);
            tvLink = (TextView) view.findViewById(R.id.tv_link);
        }
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView tvReason;
        TextView iconCheck;
        EditText etReason;
        /**
         * Set while onBindViewHolder puts the kept text back, so that is not reported as typing.
         */
        boolean binding;

        ReasonViewHolder(View view) {
            super(view);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
            tvReason = (TextView) view.findViewById(R.id.tv_reason);
            iconCheck = (TextView) view.findViewById(R.id.icon_check);
            etReason = (EditText) view.findViewById(R.id.et_reason);
        }
    }

    /**
     * saveEdit gets the free text of a type-2 reason, onSelected follows every choice, and
     * goDetail gets the URL of the help page.
     */
    public interface SaveEditListener {
        void saveEdit(String string);

        void onSelected();

        void goDetail(String url);
    }
}

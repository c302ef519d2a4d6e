/*
 * Lists the user's prizes and lets some be ticked. Each bind works out three things from the
 * Award's state fields: whether the prize is pending, which periods are over, and so whether it
 * can be ticked. From these it draws the state label, the arrow and the tick circle. The click
 * listener built in the same bind reuses those results. It flips the flag on the shared Award,
 * rebinds the row and reports to OnChildSelected by the row's current adapter position. The tick
 * lives in the Award objects themselves, so the selection can be read back from them through
 * getList.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Award;
import net.mellenor.util.StringUtil;

/**
 * The user's prizes. A prize not yet handled (awardState other than -1 and -2) can be ticked:
 * ticking sets Award.setCheck and reports select/unSelect, or expireSelect/expireUnSelect when
 * its exchange period is over (it can then only be shipped). A prize whose exchange and shipping
 * periods are both over cannot be ticked. A prize already sent for shipping (awardState -1) opens
 * its order through goDetail(awardId); an exchanged one (-2) only shows its description.
 *
 * awardExchangeState and awardDeliverState: 0 (or missing) means that period is still open, any
 * other value that it is over.
 */
public class AwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int STATE_DELIVERED = -1;
    public static final int STATE_EXCHANGED = -2;

    private Context mContext;
    private Typeface typeface;
    private LayoutInflater inflater;
    private List<Award> list;
    private OnChildSelected onChildSelected;

    public AwardAdapter(Context mContext, Typeface typeface) {
        this.mContext = mContext;
        this.typeface = typeface;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnChildSelected(OnChildSelected onChildSelected) {
        this.onChildSelected = onChildSelected;
    }

    /**
     * Returns the very list given to setList, so tick changes made through setCheck show in it.
     */
    public List<Award> getList() {
        return list;
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setList(List<Award> list) {
        this.list = list;
    }

    /**
     * Null counts as an open period, just like 0; for example, a deliver state of 1 is over, while
     * null and 0 are not.
     */
    private static boolean isOver(Integer state) {
        return state != null && state != 0;
    }

    /**
     * A null awardState counts as pending. The null test comes first because comparing a null
     * Integer with the int constants would unbox it and throw.
     */
    private static boolean isPending(Award award) {
        Integer state = award.getAwardState();
        return state == null || (state != STATE_DELIVERED && state != STATE_EXCHANGED);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_award, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Award award = list.get(position);
        viewHolder.tvCheck.setTypeface(typeface);
        viewHolder.iconGo.setTypeface(typeface);
        if (award.getProduct() != null) {
            ImageLoader.getInstance().load(mContext, award.getProduct().getProductPictureUrl(), viewHolder.ivPic);
            viewHolder.tvName.setText(award.getProduct().getProductName());
            Integer amount = award.getProduct().getProductExchangeWBAmount();
            // A missing exchange amount leaves the text empty instead of formatting null into
            // award_value.
            viewHolder.tvWabi.setText(amount == null ? "" : String.format(mContext.getString(R.string.award_value), StringUtil.num2String(amount)));
        } else {
            // Clearing the picture and texts stops a recycled holder from showing the previous
            // row's product.
            viewHolder.ivPic.setImageDrawable(null);
            viewHolder.tvName.setText("");
            viewHolder.tvWabi.setText("");
        }
        // Empty or null descriptions are hidden rather than left as blank lines.
        setText(viewHolder.tvDesc1, award.getAwardDescription1());
        setText(viewHolder.tvDesc2, award.getAwardDescription2());

        final boolean pending = isPending(award);
        final boolean exchangeOver = isOver(award.getAwardExchangeState());
        boolean deliverOver = isOver(award.getAwardDeliverState());
        // Worked cases: exchange 0 and deliver 0 give a tickable row with no label. Exchange 1 and
        // deliver 0 give the exchange-expired label and a tickable row that reports expireSelect.
        // Both 1 give the expired label and no tick. Deliver over on its own still leaves the row
        // tickable, reporting select.
        final boolean checkable = pending && !(exchangeOver && deliverOver);

        if (!pending) {
            // pending is false here, so awardState is non-null and can be unboxed; any non-pending
            // state other than -1 is -2.
            viewHolder.tvState.setText(award.getAwardState() == STATE_DELIVERED
                    ? R.string.award_state_delivered : R.string.award_state_exchanged);
        } else if (exchangeOver && deliverOver) {
            viewHolder.tvState.setText(R.string.award_state_expired);
        } else if (exchangeOver) {
            viewHolder.tvState.setText(R.string.award_state_exchange_expired);
        } else {
            viewHolder.tvState.setText("");
        }
        // The !pending test runs first, so a null awardState is never unboxed; only shipped prizes
        // show the arrow.
        viewHolder.iconGo.setVisibility(!pending && award.getAwardState() == STATE_DELIVERED ? View.VISIBLE : View.GONE);

        // The tick circle keeps its place on rows that cannot be ticked, so the rows line up.
        viewHolder.tvCheck.setVisibility(checkable ? View.VISIBLE : View.INVISIBLE);
        // A new drawable is built on each bind, so no two rows share one. A checked prize gets a
        // filled mainPurple disc; an unchecked one gets white with a 2-pixel blueGreyFour ring.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (award.isCheck()) {
            circle.setColor(mContext.getResources().getColor(R.color.mainPurple));
        } else {
            circle.setColor(mContext.getResources().getColor(R.color.white));
            circle.setStroke(2, mContext.getResources().getColor(R.color.blueGreyFour));
        }
        viewHolder.tvCheck.setBackground(circle);

        viewHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows may have moved since the bind.
                // NO_POSITION means the holder is being removed, so the tap is dropped.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (checkable) {
                    // The flag is flipped before notifyItemChanged so the rebind draws the new
                    // circle, and before the callback so the report reflects the new state.
                    award.setCheck(!award.isCheck());
                    notifyItemChanged(adapterPosition);
                    // Without a listener the tick still changes; only the report is skipped.
                    if (onChildSelected == null) {
                        return;
                    }
                    if (award.isCheck()) {
                        // exchangeOver picks the pair of callbacks, keeping prizes that can only
                        // be shipped apart from those that can still be exchanged.
                        if (exchangeOver) {
                            onChildSelected.expireSelect(adapterPosition);
                        } else {
                            onChildSelected.select(adapterPosition);
                        }
                    } else {
                        if (exchangeOver) {
                            onChildSelected.expireUnSelect(adapterPosition);
                        } else {
                            onChildSelected.unSelect(adapterPosition);
                        }
                    }
                } else if (!pending && award.getAwardState() == STATE_DELIVERED && onChildSelected != null) {
                    onChildSelected.goDetail(award.getAwardId());
                }
            }
        });
    }

    private void setText(TextView textView, String text) {
        textView.setText(text);
        // TextUtils.isEmpty treats null as empty, so a null text also hides the view.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder never reads a null list.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlMain;
        TextView tvCheck;
        ImageView ivPic;
        TextView tvName;
        TextView tvState;
        TextView tvWabi;
        TextView tvDesc1;
        TextView tvDesc2;
        TextView iconGo;

        ViewHolder(View view) {
            super(view);
            rlMain = (RelativeLayout) view.findViewById(R.id.rl_main);
            tvCheck = (TextView) view.findViewById(R.id.tv_check);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvWabi = (TextView) view.findViewById(R.id.tv_wabi);
            tvDesc1 = (TextView) view.findViewById(R.id.tv_desc1);
            tvDesc2 = (TextView) view.findViewById(R.id.tv_desc2);
            iconGo = (TextView) view.findViewById(R.id.icon_go);
        }
    }

    /**
     * Positions are indexes in the list given to setList. select/unSelect are for prizes that can
     * still be exchanged, expireSelect/expireUnSelect for those that can only be shipped;
     * goDetail gets the awardId of a shipped prize.
     */
    public interface OnChildSelected {
        void select(int position);

        void unSelect(int position);

        void expireSelect(int position);

        void expireUnSelect(int position);

        void goDetail(String awardId);
    }
}

/*
 * Lists a user's success videos in a RecyclerView, one row per SuccessVideo with a cover image,
 * product name and time description. The caller supplies the list and an optional
 * OnChildClickListener. A tap anywhere on the row's ConstraintLayout passes the item's game id to
 * goDetail. The Typeface given to the constructor is applied to the arrow icon text on every bind.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.SuccessVideo;

public class UserSuccessVideoAdapter extends RecyclerView.Adapter<UserSuccessVideoAdapter.ViewHolder> {
    private List<SuccessVideo> successVideos;
    private OnChildClickListener onChildClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Applied to iconArrawRight in every bind, so recycled holders always carry it.
     */
    private Typeface typeface;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public UserSuccessVideoAdapter(Context context, Typeface typeface) {
        this.typeface = typeface;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without notifying. Rows refresh only once the caller notifies the
     * adapter.
     */
    public void setSuccessVideos(List<SuccessVideo> successVideos) {
        this.successVideos = successVideos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_success_video, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set outside the try block, so the icon gets the typeface even when the item data fails.
        holder.iconArrawRight.setTypeface(typeface);
        // Any exception in this block is caught. Views after the failing call keep whatever the
        // recycled holder last showed, and the row's click listener is cleared.
        try {
            // Loading goes through the shared ImageLoader instance, with the cover URL as the
            // source and the round avatar view as the target.
            ImageLoader.getInstance().loadAll(context, successVideos.get(position).getGameVideoCoverUrl(), holder.civAvatar);
            holder.tvName.setText(successVideos.get(position).getProductName());
            holder.tvTime.setText(successVideos.get(position).getGameTimeDesc());
            holder.cl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Checked at click time, so a listener set after binding still works. Without
                    // one, the tap is ignored.
                    if (onChildClickListener != null) {
                        // Uses the position captured at bind time to pick the item whose game id
                        // is sent.
                        onChildClickListener.goDetail(successVideos.get(position).getGameId());
                    }
                }
            });
        } catch (Exception e) {
            holder.cl.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return successVideos == null ? 0 : successVideos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.icon_arraw_right)
        TextView iconArrawRight;
        @BindView(R.id.cl)
        ConstraintLayout cl;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChildClickListener {
        void goDetail(String id);
    }
}

/*
 * Shows GameRecord entries in a RecyclerView, one item_game_record row per entry, with picture,
 * name, time and status text, and passes a tap on the row to an OnChildClickListener. The record
 * list and the listener are plain fields set from outside. setGameRecords only swaps the
 * reference, so the caller must trigger the refresh. A null list yields zero rows, so nothing is
 * bound before a list is set.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.GameRecord;

public class GameRecordAdapter extends RecyclerView.Adapter<GameRecordAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<GameRecord> gameRecords;
    private Typeface typeface;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    private OnChildClickListener onChildClickListener;

    /**
     * The inflater is taken once from the context and reused for every row. The typeface is kept
     * for iconGo and is applied on each bind.
     */
    public GameRecordAdapter(Context context, Typeface typeface) {
        this.context = context;
        this.typeface = typeface;
        inflater = LayoutInflater.from(context);
    }
    public void setGameRecords(List<GameRecord> gameRecords) {
        this.gameRecords = gameRecords;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.item_game_record, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GameRecordAdapter.ViewHolder holder, int position) {
        holder.iconGo.setTypeface(typeface);
        // A new click listener is set on every bind and replaces the one from whatever row the
        // holder showed before. It reads the record at the captured position when tapped, not when
        // bound.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Taps made before a listener is set are ignored.
                if (onChildClickListener != null) {
                    onChildClickListener.goVideoRecord(gameRecords.get(position).getVideoUrl(),gameRecords.get(position).isAppealAble(),gameRecords.get(position).getGameId(),gameRecords.get(position).getRoomId());
                }
            }
        });
        ImageLoader.getInstance().load(context, gameRecords.get(position).getProductPictureUrl(), holder.ivPic);
        holder.tvName.setText(gameRecords.get(position).getProductName());
        holder.tvTime.setText(gameRecords.get(position).getTimeDescription());
        holder.tvStatus.setText(gameRecords.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the adapter be attached before setGameRecords is
        // called.
        return gameRecords == null ? 0 : gameRecords.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_middle)
        LinearLayout llMiddle;
        @BindView(R.id.icon_go)
        TextView iconGo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Receives four values from the tapped record: its video URL, its appeal flag, its game id and
     * its room id.
     */
    public interface OnChildClickListener {
        void goVideoRecord(String videoUrl,boolean isAppealAble,String gameId,String roomId);
    }
}

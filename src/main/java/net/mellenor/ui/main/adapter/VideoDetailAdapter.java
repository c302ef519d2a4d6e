/*
 * Feeds a list of GameRecord entries to a RecyclerView, inflating item_video_big for each row and
 * filling it with the record's user name, user picture and view count. A click on the play icon
 * hands that record's game id to the listener set through setOnChildClickListen, if one is set.
 * Records and listener arrive through setters after construction, and the constructor's typeface
 * styles the play icon.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import net.mellenor.model.bean.GameRecord;

public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.ViewHolder>{

    private Context context;
    private List<GameRecord> gameRecords;
    private LayoutInflater inflater;
    private Typeface typeface;
    private OnChildClickListen onChildClickListen;
    /**
     * Stores the given list reference as is; getItemCount and onBindViewHolder read from it
     * directly, and a null list shows no rows.
     */
    public void setGameRecords(List<GameRecord> gameRecords) {
        this.gameRecords = gameRecords;
    }

    public VideoDetailAdapter(Context context, Typeface typeface) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.typeface = typeface;
    }

    @Override
    public VideoDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_big, parent, false);
        VideoDetailAdapter.ViewHolder viewHolder = new VideoDetailAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoDetailAdapter.ViewHolder holder, final int position) {
        holder.iconPlay.setTypeface(typeface);
        // The listener keeps the position from this bind and looks up the record in gameRecords
        // only when clicked; with no listener set, a click does nothing beyond the VdsAgent call.
        holder.iconPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(onChildClickListen != null){
                    Log.e("ContentValues", "onClick: "+gameRecords.get(position).getGameId() );
                    onChildClickListen.goVedioPlay(gameRecords.get(position).getGameId());
                }
            }
        });
        // A null view count shows as 0, so a null count renders "0 观看" and a count of 12 renders
        // "12 观看".
        holder.tvTimes.setText((gameRecords.get(position).getGameVideoViewTimes()==null? 0 :gameRecords.get(position).getGameVideoViewTimes())+" 观看");
        // Each record needs a user here, because both the name and the picture URL are read from
        // it.
        holder.tvVedioName.setText(gameRecords.get(position).getUser().getUserName());
        ImageLoader.getInstance().load(context,gameRecords.get(position).getUser().getUserPicUrl(),holder.ivVedio);
    }

    @Override
    public int getItemCount() {
        return gameRecords==null ? 0 : gameRecords.size();
    }

    /**
     * Holds the four views of one row; ButterKnife.bind fills the annotated fields from the
     * inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_vedio)
        CircleImageView ivVedio;
        @BindView(R.id.icon_play)
        TextView iconPlay;
        @BindView(R.id.tv_vedio_name)
        TextView tvVedioName;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnChildClickListen(OnChildClickListen onChildClickListen)
    {
        this.onChildClickListen = onChildClickListen;
    }

    public  interface OnChildClickListen{
        public void  goVedioPlay(String gameId);
    }
}

/*
 * Shows game records in a RecyclerView, one row per record. Each row loads the record's user
 * picture into a round image and shows the user name, with a play icon drawn in the Typeface
 * passed to the constructor. Tapping the image passes the record's game id to the optional
 * OnChildClickListen.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import net.mellenor.model.bean.GameRecord;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private List<GameRecord> gameRecords;
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface typeface;


    /**
     * Only replaces the reference. The caller must notify the adapter for rows to redraw.
     */
    public void setVideos(List<GameRecord> gameRecords) {
        this.gameRecords = gameRecords;

    }

    public VideoAdapter(Context context, Typeface typeface) {
        this.mContext=context;
        this.inflater=LayoutInflater.from(context);
        this.typeface=typeface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_video,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The typeface is reapplied on every bind because onCreateViewHolder builds holders
        // without it and holders are recycled.
        holder.iconPlay.setTypeface(typeface);
        // Every record needs a non-null user, since getUser() is dereferenced here and on the next
        // line with no check.
        ImageLoader.getInstance().load(mContext, gameRecords.get(position).getUser().getUserPicUrl(), holder.ivVedio);
        holder.tvVedioName.setText(gameRecords.get(position).getUser().getUserName());
        // Only the image gets a click listener here; the name and icon have none.
        holder.ivVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Read when the tap happens, so the listener may be set after binding. Null means
                // taps are ignored.
                if(onChildClickListen!=null){
                    onChildClickListen.goDetail(gameRecords.get(position).getGameId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return gameRecords==null?0:gameRecords.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_vedio)
        CircleImageView ivVedio;
        @BindView(R.id.tv_vedio_name)
        TextView tvVedioName;
        @BindView(R.id.icon_play)
        TextView iconPlay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public interface OnChildClickListen{
        void goDetail(String id);
    }

    private OnChildClickListen onChildClickListen;

    public void setOnChildClickListen(OnChildClickListen onChildClickListen) {
        this.onChildClickListen = onChildClickListen;
    }
}

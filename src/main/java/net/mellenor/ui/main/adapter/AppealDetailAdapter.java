/*
 * Lists game records in a RecyclerView, each row showing a product picture, name and time, and
 * lets the user start an appeal on records that allow one. Records arrive through setGameRecords
 * and are read by position during binding. A tap on an appealable row hands its video URL, appeal
 * flag and game id to the registered listener. Appealable rows show an arrow string, and the
 * others show the record's appeal description in the same place.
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

public class AppealDetailAdapter extends RecyclerView.Adapter<AppealDetailAdapter.ViewHolder> {
  private Context context;
  private Typeface typeface;
  private List<GameRecord> gameRecords;
  private LayoutInflater inflater;
  private OnChildClickListener onChildClickListener;

  public AppealDetailAdapter(Context context, Typeface typeface) {
    this.context = context;
    this.typeface = typeface;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Stores the list without notifying the adapter, so the caller refreshes the view afterwards;
   * with a null list the adapter reports no rows.
   */
  public void setGameRecords(List<GameRecord> gameRecords) {
    this.gameRecords = gameRecords;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View convertView = inflater.inflate(R.layout.item_appeal_detail, parent, false);
    ViewHolder viewHolder = new ViewHolder(convertView);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.iconGo.setTypeface(typeface);
    holder.rlMain.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps on rows that cannot be appealed, or taps made while no listener is set, do nothing.
        // The flag passed on is read from the same record that was just checked as appealable.
        if (onChildClickListener != null) {
          if (gameRecords.get(position).isAppealAble()) {
            onChildClickListener.goAppeal(gameRecords.get(position).getVideoUrl(),
                    gameRecords.get(position).isAppealAble(),
                    gameRecords.get(position).getGameId());
          }
        }
      }
    });
    // Each row uses the shared ImageLoader instance to load the record's picture URL into ivPic.
    ImageLoader.getInstance().load(context, gameRecords.get(position).getProductPictureUrl(), holder.ivPic);
    holder.tvName.setText(gameRecords.get(position).getProductName());
    holder.tvTime.setText(gameRecords.get(position).getTimeDescription());
    // Both branches set the icon text on every bind, so a recycled row never keeps the arrow or
    // the description of an earlier record.
    if (gameRecords.get(position).isAppealAble()) {
      holder.iconGo.setText(context.getString(R.string.icon_arrow_right));
    } else {
      holder.iconGo.setText(gameRecords.get(position).getAppealDescription());
    }
  }

  @Override
  public int getItemCount() {
    return gameRecords == null ? 0 : gameRecords.size();
  }

  public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
    this.onChildClickListener = onChildClickListener;
  }

  public interface OnChildClickListener {
    void goAppeal(String videoUrl, boolean appealAble, String gameId);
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
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}

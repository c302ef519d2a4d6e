/*
 * Shows notification messages as RecyclerView rows, each with a time, title, text and an optional
 * horizontal strip of pictures. Messages arrive through setMessages and are read by position
 * during binding, and each bind builds a fresh AwardPicAdapter for the row's picture list. A tap
 * on a row passes that message's action code to the registered listener.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.NotificationMessage;

public class CenterMessageAdapter extends RecyclerView.Adapter<CenterMessageAdapter.ViewHolder> {
  private Context context;
  private Typeface typeface;
  private LayoutInflater inflater;
  private List<NotificationMessage> messages;
  private OnChildClickListener onChildClickListener;

  public CenterMessageAdapter(Context context, Typeface typeface) {
    this.context = context;
    this.typeface = typeface;
    inflater = LayoutInflater.from(context);
  }

  public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
    this.onChildClickListener = onChildClickListener;
  }

  /**
   * Replaces the list without notifying the adapter, so the caller must refresh it; a null list
   * yields zero rows.
   */
  public void setMessages(List<NotificationMessage> messages) {
    this.messages = messages;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View convertView = inflater.inflate(R.layout.item_center_message, parent, false);
    ViewHolder viewHolder = new ViewHolder(convertView);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.iconGo.setTypeface(typeface);
    holder.tvTime.setText(messages.get(position).getTimeDesc());
    holder.tvTitle.setText(messages.get(position).getTitle());
    holder.tvContent.setText(messages.get(position).getDesc());
    // A null or empty URL list hides the picture strip, which still gets an empty AwardPicAdapter,
    // so a recycled row no longer holds the previous message's pictures.
    if (messages.get(position).getUrlList() == null || messages.get(position).getUrlList().isEmpty()) {
      holder.rvPicture.setVisibility(View.GONE);
      AwardPicAdapter awardPicAdapter = new AwardPicAdapter(context);
      holder.rvPicture.setAdapter(awardPicAdapter);
      awardPicAdapter.notifyDataSetChanged();
    } else {
      holder.rvPicture.setVisibility(View.VISIBLE);
      AwardPicAdapter awardPicAdapter = new AwardPicAdapter(context);
      holder.rvPicture.setAdapter(awardPicAdapter);
      // Each bind that has pictures sets a horizontal, non-reversed LinearLayoutManager, so the
      // strip scrolls sideways.
      holder.rvPicture.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
      // The list is set before notifyDataSetChanged, so the new adapter draws this message's URLs.
      awardPicAdapter.setList(messages.get(position).getUrlList());
      awardPicAdapter.notifyDataSetChanged();
    }
    holder.rl.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set the tap is ignored; the message is looked up by the position
        // captured when the row was bound.
        if (onChildClickListener != null) {
          onChildClickListener.goDetail(messages.get(position).getAction());
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return messages == null ? 0 : messages.size();
  }

  public interface OnChildClickListener {
    void goDetail(int action);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.icon_go)
    TextView iconGo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.rl)
    RelativeLayout rl;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}

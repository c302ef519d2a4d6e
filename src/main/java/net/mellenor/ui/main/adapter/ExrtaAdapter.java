/*
 * Shows a list of WaBi exchange options, one row per list element, and reports a tapped row's
 * exchange id to a listener. The list and listener are set from outside, and since setWaBis only
 * stores the list, the caller refreshes the view afterwards.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.WaBi;

public class ExrtaAdapter extends RecyclerView.Adapter<ExrtaAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WaBi> waBis;

    private OnChildClickListener onChildClickListener;

    public ExrtaAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Stores the list without notifying observers.
     */
    public void setWaBis(List<WaBi> waBis) {
        this.waBis = waBis;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_extra, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both values are converted with toString, so getExchangeWB and getExchangeCurrentCNY must
        // be non-null for every element.
        holder.tvWabi.setText(waBis.get(position).getExchangeWB().toString());
        holder.tvPrice.setText(String.format(context.getResources().getString(R.string.string_price),waBis.get(position).getExchangeCurrentCNY().toString()));

        // A null free amount is shown as 0, so the row reads "+送0" rather than "+送null".
        holder.tvExtra.setText("+送"+(waBis.get(position).getExchangeWBFree()==null?
                0:waBis.get(position).getExchangeWBFree()));

        // The listener is read at click time, so one set after binding still gets clicks; without
        // a listener the tap is only reported to VdsAgent.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onChildClickListener!=null) {
                    onChildClickListener.goDetail(waBis.get(position).getExchangeId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing before setWaBis.
        return waBis == null ? 0 : waBis.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wabi)
        TextView tvWabi;
        @BindView(R.id.tv_extra)
        TextView tvExtra;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener{
        void goDetail(String id);
    }
}

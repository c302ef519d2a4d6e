package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.BulletScreens;

/**
 * Quick phrases for the chat input, one chip each. A tap hands the phrase to
 * OnTextClickListener.showText. The phrases come from the room's bullet screens or from the
 * app config's array of strings.
 */
public class CommomTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<String> texts = new ArrayList<>();
    private OnTextClickListener onTextClickListener;

    public CommomTextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    /**
     * Only swaps the phrases; the caller notifies. A null list shows none.
     */
    public void setBulletScreenses(List<BulletScreens> bulletScreenses) {
        texts = new ArrayList<>();
        if (bulletScreenses != null) {
            for (BulletScreens bulletScreens : bulletScreenses) {
                texts.add(bulletScreens.getBulletScreenContent());
            }
        }
    }

    /**
     * A JSON array of phrase strings. Only swaps the phrases; the caller notifies. A null array
     * shows none.
     */
    public void setJsonArray(JsonArray jsonArray) {
        texts = new ArrayList<>();
        if (jsonArray != null) {
            for (JsonElement element : jsonArray) {
                texts.add(element.getAsString());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_common_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String text = texts.get(position);
        TextView tvText = ((ViewHolder) holder).tvText;
        tvText.setText(text);
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextClickListener != null) {
                    onTextClickListener.showText(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        ViewHolder(View view) {
            super(view);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }

    public interface OnTextClickListener {
        void showText(String text);
    }
}

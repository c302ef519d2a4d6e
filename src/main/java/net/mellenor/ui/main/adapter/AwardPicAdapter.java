/*
 * Shows one picture per URL from the list given to setList, handing each URL and the row's image
 * view to ImageLoader on bind.
 */
package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.component.ImageLoader;

/**
 * The picture strip of a message-centre message: one picture per URL.
 */
public class AwardPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;

    public AwardPicAdapter(Context context) {
        this.context = context;
        // The inflater is taken once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list; the caller notifies.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_award_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is read without a null check; getItemCount returns 0 for a null list, so no
        // bind happens before setList supplies one.
        ImageLoader.getInstance().load(context, list.get(position), ((ViewHolder) holder).ivPic);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        ViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }
}

package net.mellenor.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.mellenor.R;

/**
 * Shows one row per string. Each string carries a title and its content, separated by "|".
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ViewHolder> {

    private String[] strings;
    private Context mContext;
    private LayoutInflater inflater;

    public ProductDetailAdapter(Context context) {
        this.mContext= context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the array as given and does not notify the adapter, so call notifyDataSetChanged
     * afterwards. Null shows no rows.
     */
    public void setStrings(String[] strings) {
        this.strings = strings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_dis,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The pipe is escaped because split takes a regex. "Size|20cm" gives the title "Size" and
        // the content "20cm". Text after a second "|" is dropped, and a string with no "|", or
        // nothing after it, has an empty content part.
        String[] parts = strings[position].split("\\|");
        String title = parts[0];
        String content = parts.length > 1 ? parts[1] : "";
        holder.tvTitile.setText(title);
        holder.tvContent.setText(content);
    }

    @Override
    public int getItemCount() {
        return strings==null?0:strings.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_titile)
        TextView tvTitile;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Shows a list of SearchBean results in a RecyclerView, one row per bean with its name and
 * waste-type label, and opens a WasteDialog for the tapped bean. The owning Activity both inflates
 * rows and hosts the dialog, and setItems swaps in a new list and redraws every row.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.views.dialog.WasteDialog;

import app.model.SearchBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {
    /**
     * Starts empty and is replaced by setItems, which keeps the caller's list itself; it must not
     * be null because getItemCount calls size on it.
     */
    private List<SearchBean> items;
    private final Activity activity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder holder, int position) {
        final SearchBean item = items.get(position);
        holder.getTitleView().setText(item.getName());
        holder.getContentView().setText(item.getWasteTypeLabel());
        // A new listener is set on every bind, so a recycled row opens the dialog for the bean it
        // shows now, not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                (new WasteDialog(activity, item)).show();
            }
        });
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_item_search_result, parent, false);
        return new ResultViewHolder(v);
    }

    public final void setItems(List<SearchBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public SearchResultAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;

        public final TextView getContentView() {
            return contentView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}

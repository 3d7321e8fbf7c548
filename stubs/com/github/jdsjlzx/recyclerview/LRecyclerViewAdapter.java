// Stands in for the pull-to-refresh list library's wrapping adapter: header rows, item clicks, and LRecyclerView's refresh-header and load-more rows.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are laid out as one refresh row, then the header views, then the inner adapter's items,
 * then one load-more row; the refresh and load-more views come from rows(), and click positions
 * leave out the refresh and header rows.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int REFRESH = Integer.MIN_VALUE, FOOTER = REFRESH + 1, HEADER = REFRESH + 2;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private View refreshRow, footerRow;
    private OnItemClickListener clickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    /** 加一个头部视图，排在数据之前 */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /** 条目点击；position 是内层数据的下标（已去掉头部行） */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    void rows(View refreshRow, View footerRow) {
        this.refreshRow = refreshRow;
        this.footerRow = footerRow;
    }

    // 刷新头一行在最前, 加载尾一行在最后
    private int top() {
        return 1 + headers.size();
    }

    @Override
    public int getItemCount() {
        return top() + inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return REFRESH;
        if (position < top()) return HEADER + position - 1;
        int item = position - top();
        return item < inner.getItemCount() ? inner.getItemViewType(item) : FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = viewType == REFRESH ? refreshRow : viewType == FOOTER ? footerRow
                : viewType >= HEADER && viewType < HEADER + headers.size() ? headers.get(viewType - HEADER) : null;
        if (row == null) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        if (row.getLayoutParams() == null) {
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int item = position - top();
        if (item < 0 || item >= inner.getItemCount()) return;
        inner.onBindViewHolder(holder, item);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, holder.getAdapterPosition() - top()));
        }
    }
}

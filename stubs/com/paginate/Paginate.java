// Stands in for the Paginate library: asks for the next page when a RecyclerView nears its end, with a loading row under the items.
package com.paginate;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Paginate {

    public interface Callbacks {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

    public static Builder with(RecyclerView recyclerView, Callbacks callbacks) {
        return new Builder(recyclerView, callbacks);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final Callbacks callbacks;
        /**
         * The threshold defaults to 0 in this stub; the library's builder defaults it to 5.
         */
        private int threshold;

        Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        /** 距末尾还剩几行时开始加载下一页 */
        public Builder setLoadingTriggerThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Paginate build() {
            return new Paginate(recyclerView, callbacks, threshold);
        }
    }

    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    private final int threshold;
    private final LoadingAdapter adapter;

    private Paginate(RecyclerView recyclerView, Callbacks callbacks, int threshold) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.threshold = threshold;
        adapter = new LoadingAdapter(recyclerView.getAdapter());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                check();
            }
        });
        // 列表本来就短、滚不动时，布局后也检查一次
        recyclerView.post(this::check);
    }

    /** 显示或隐藏末尾的加载行 */
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        adapter.setLoadingRow(hasMoreDataToLoad);
    }

    private void check() {
        int last = -1;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            last = Math.max(last, recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)));
        }
        if (last >= adapter.inner.getItemCount() - 1 - threshold && !callbacks.isLoading()
                && !callbacks.hasLoadedAllItems()) {
            callbacks.onLoadMore();
        }
    }

    private static class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int LOADING = Integer.MIN_VALUE;
        final RecyclerView.Adapter inner;
        private boolean loadingRow = true;

        LoadingAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // 内层适配器整体变动时，列表随之刷新
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                // Only whole-set changes are passed on here, and they trigger no new check; the
                // library also forwards item range inserts, removals and changes.
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        void setLoadingRow(boolean show) {
            if (show != loadingRow) {
                loadingRow = show;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (loadingRow ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : LOADING;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != LOADING) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // In a grid layout the loading row takes one span in this stub; by default the library
            // makes it span the full row.
            ProgressBar progress = new ProgressBar(parent.getContext());
            progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(progress) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}

// Replacement for the framework's default list adapter: one row per list item, holders from the subclass, item clicks.
package com.jess.arms.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one row per list element; getHolder wraps the layout that getLayoutId names, and each bind
 * sets a click handler that reports that row's item and position.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    private final List<T> infos;
    private OnItemClickListener<T> listener;

    public DefaultAdapter(List<T> infos) {
        this.infos = infos;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        T data = infos.get(position);
        holder.setData(data, position);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(view, getItemViewType(position), data, position);
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public List<T> getInfos() {
        return infos;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /** 让列表里的每个 holder 释放资源 */
    public static void releaseAllHolder(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BaseHolder) ((BaseHolder<?>) holder).onRelease();
        }
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseHolder<T> getHolder(View v, int viewType);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }
}

// Replacement for the framework's base list holder: binds the row's views and shows one item.
package com.jess.arms.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class f<T> extends RecyclerView.ViewHolder {

    public f(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void a(T data, int position);

    /** 释放这一行占用的资源 */
    protected void a() {
    }
}

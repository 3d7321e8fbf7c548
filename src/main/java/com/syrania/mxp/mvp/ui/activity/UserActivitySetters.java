/*
 * Static setters that write the package-private injected fields of UserActivity, so an injector
 * outside the class can supply its layout manager, adapter and RxPermissions before initData reads
 * them.
 */
package com.syrania.mxp.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 为 {@link UserActivity} 设置注入的字段
 */
public final class UserActivitySetters {

    public static void setLayoutManager(UserActivity instance, RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }

    public static void setAdapter(UserActivity instance, RecyclerView.Adapter adapter) {
        instance.adapter = adapter;
    }

    public static void setRxPermissions(UserActivity instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }
}

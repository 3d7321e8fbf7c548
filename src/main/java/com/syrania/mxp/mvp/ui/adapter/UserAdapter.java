/*
 * Adapter on the DefaultAdapter base that inflates recycle_list for every User row, whatever the
 * view type, and binds each item through a UserItemHolder.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.View;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.User;
import com.syrania.mxp.mvp.ui.holder.UserItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * <p>文件描述：<p>
 * 用户列表Adapter
 */

public class UserAdapter extends DefaultAdapter<User> {

    public UserAdapter(List<User> users) {
        super(users);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }

    @Override
    public BaseHolder<User> getHolder(View v, int viewType) {
        return new UserItemHolder(v);
    }
}

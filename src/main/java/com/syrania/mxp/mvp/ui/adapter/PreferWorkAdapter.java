/*
 * Adapter on the DefaultAdapter base that inflates item_prefer_work for every PreferWork.DataBean
 * row, whatever the view type, and binds each one through a TodayRecommendPartimeHolder.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.View;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.ui.holder.TodayRecommendPartimeHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * <p>文件描述：<p>
 * 优选专场Adapter
 */

public class PreferWorkAdapter extends DefaultAdapter<PreferWork.DataBean> {

    public PreferWorkAdapter(List<PreferWork.DataBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prefer_work;
    }

    @Override
    public BaseHolder<PreferWork.DataBean> getHolder(View v, int viewType) {
        return new TodayRecommendPartimeHolder(v);
    }
}

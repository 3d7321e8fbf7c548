/*
 * Lists hot city names as plain strings; each row is inflated from item_hot_city and bound by a
 * CityHolder, and the view type is ignored.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.View;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.ui.holder.CityHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * <p>文件描述：<p>
 * 热门城市Adapter
 */

public class HotCityAdapter extends DefaultAdapter<String> {

    public HotCityAdapter(List<String> hotCityBeans) {
        super(hotCityBeans);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hot_city;
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new CityHolder(v);
    }
}

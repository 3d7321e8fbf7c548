/*
 * Row adapter on the DefaultAdapter base that gives every GoodsList.DataBean row the item_job
 * layout and a TodayRecommendMiniHolder, whatever the view type.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.View;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.ui.holder.TodayRecommendMiniHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * <p>文件描述：<p>
 * 商品列表Adapter
 */

public class GoodsAdapter extends DefaultAdapter<GoodsList.DataBean> {

    /**
     * Holds the same list reference that was passed to the base adapter.
     */
    private List<GoodsList.DataBean> goods;

    public GoodsAdapter(List<GoodsList.DataBean> goods) {
        super(goods);
        this.goods = goods;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_job;
    }

    @Override
    public BaseHolder<GoodsList.DataBean> getHolder(View v, int viewType) {
        return new TodayRecommendMiniHolder(v);
    }
}

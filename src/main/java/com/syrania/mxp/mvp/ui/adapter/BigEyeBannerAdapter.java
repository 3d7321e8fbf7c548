/*
 * Concrete BaseBannerAdapter for BigEye items: it inflates item_looper_view for each page, and the
 * base class finds iv_ads_pic in it. bindItemImage then loads the item's picture into that view
 * with Glide.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.jude.rollviewpager.RollPagerView;

import java.util.List;

/**
 * <p>文件描述：<p>
 * 大眼轮播Adapter
 */

public class BigEyeBannerAdapter extends BaseBannerAdapter {

    private List<BigEye.DataBean> data;

    public BigEyeBannerAdapter(RollPagerView rollPagerView, List<BigEye.DataBean> data) {
        super(rollPagerView);
        this.data = data;
    }

    @Override
    public int getRealCount() {
        // Null data yields zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public View createItemView(ViewGroup container) {
        // item_looper_view must include iv_ads_pic for the lookup in the base getView.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_looper_view, container, false);
    }

    @Override
    public void bindItemImage(ImageView imageView, int position) {
        // Takes the context from the image view itself, so no container reference is needed here.
        Glide.with(imageView.getContext()).load(data.get(position).getPic()).into(imageView);
    }
}

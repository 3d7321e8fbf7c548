/*
 * Template for looping banner adapters: getView asks the subclass for an item view, finds its
 * iv_ads_pic image and passes that image with the position to bindItemImage. Subclasses also
 * supply getRealCount.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrania.mxp.R;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * <p>文件描述：<p>
 * 无限轮播自定义adapter
 */

public abstract class BaseBannerAdapter extends LoopPagerAdapter {

    public BaseBannerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    public abstract View createItemView(ViewGroup container);

    @Override
    public View getView(ViewGroup container, int position) {
        View view = createItemView(container);
        // The subclass layout must contain iv_ads_pic, or bindItemImage receives null.
        ImageView imageView = view.findViewById(R.id.iv_ads_pic);
        bindItemImage(imageView, position);
        return view;
    }

    public abstract void bindItemImage(ImageView imageView, int position);
}

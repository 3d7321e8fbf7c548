/*
 * Looping banner adapter for a RollPagerView with one page per BigEye.DataBean. It reports the
 * list size as the real page count and uses Glide to load each picture URL into an inflated
 * item_banner view.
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
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

/**
 * <p>文件描述：<p>
 * 轮播图Adapter
 */

public class BannerAdapter extends LoopPagerAdapter {

    private ArrayList<BigEye.DataBean> banners;

    public BannerAdapter(RollPagerView rollPagerView, ArrayList<BigEye.DataBean> banners) {
        super(rollPagerView);
        this.banners = banners;
    }

    @Override
    public int getRealCount() {
       // A null list counts as zero pages instead of failing.
       return banners == null ? 0 : banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The view is inflated unattached and returned for the pager to add.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, container, false);
        ImageView imageView = view.findViewById(R.id.iv_banner_pic);
        // position indexes banners directly, so it must be below getRealCount().
        Glide.with(container.getContext()).load(banners.get(position).getPic()).into(imageView);
        return view;
    }
}

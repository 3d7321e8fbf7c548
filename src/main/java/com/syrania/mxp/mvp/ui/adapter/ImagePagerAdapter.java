/*
 * ViewPager adapter over ImageViews built by the caller. instantiateItem attaches the view for a
 * position and returns it as the page key, isViewFromObject matches by identity, and destroyItem
 * detaches the view again.
 */
package com.syrania.mxp.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * <p>文件描述：<p>
 * 图片Adapter
 */

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> images;

    public ImagePagerAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list means an empty pager.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,
                                  int position) {
        // The view must have no parent at this point, because addView throws for a view already
        // attached elsewhere.
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == o;
    }
}

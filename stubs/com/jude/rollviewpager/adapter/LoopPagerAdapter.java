// Stands in for the rolling banner library's looping pager adapter: many pages that map onto the real ones in turn.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    /** 真实页数 */
    public abstract int getRealCount();

    /** 第 position 个真实页的视图 */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        // This stub gives 1000 times the real count, or the count itself when it is 0 or 1, while
        // the library reports Integer.MAX_VALUE for any nonzero real count.
        return getRealCount() > 1 ? getRealCount() * 1000 : getRealCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = position % getRealCount();
        View view = getView(container, real);
        view.setOnClickListener(v -> rollPagerView.click(real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

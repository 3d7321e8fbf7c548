/*
 * Adapter for sorted city entries. Rows use item_select_city and an OtherCityHolder, which also
 * receives the full data list. findPositionForLetter scans that list to find where a letter's
 * section starts.
 */
package com.syrania.mxp.mvp.ui.adapter;

import android.view.View;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.CitySortBean;
import com.syrania.mxp.mvp.ui.holder.OtherCityHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * <p>文件描述：<p>
 * 其它城市Adapter
 */

public class OtherCityAdapter extends DefaultAdapter<CitySortBean> {

    private List<CitySortBean> cities;

    public OtherCityAdapter(List<CitySortBean> cities) {
        super(cities);
        this.cities = cities;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_city;
    }

    @Override
    public BaseHolder<CitySortBean> getHolder(View v, int viewType) {
        // Passes the base adapter's data list to each holder along with its view.
        return new OtherCityHolder(v, getInfos());
    }

    /**
     * description：查找首字母第一次出现的位置
     *
     * @param sectionIndex 首字母（大写）的字符值
     * @return 第一个该首字母城市的位置，没有则返回-1
     */
    public int findPositionForLetter(int sectionIndex) {

        // A linear scan that returns the first match, so the list must be grouped by sort letter
        // for that match to be the section start. For sectionIndex 'B' (66) and sort letters "a",
        // "b", "c" it returns 1, since lowercase letters are uppercased before comparing. An empty
        // sort letter string makes charAt(0) throw.
        for (int i = 0, size = cities.size(); i < size; i++) {
            if (cities.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }
}

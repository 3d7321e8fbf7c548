/*
 * Shows one city in an alphabetically grouped list, with a letter header on the first row of each
 * letter group only. The holder keeps the whole city list handed to its constructor, and setData
 * scans that list to decide whether its own position starts a group.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.CitySortBean;
import com.jess.arms.base.BaseHolder;

import java.util.List;

public class OtherCityHolder extends BaseHolder<CitySortBean> {
    @BindView(R.id.tv_catagory)
    TextView mTvCatagory;
    @BindView(R.id.tv_city_name)
    TextView mTvCityName;



    private List<CitySortBean> cities;

    public OtherCityHolder(View itemView, List<CitySortBean> data){
        super(itemView);
        this.cities = data;
    }

    /**
     * 根据首字母的ASC码获取首个相同字母的位置
     */
    public int findPositionForLetter(int section){
        // A linear scan per bind; the header logic only makes sense if the list is sorted by sort
        // letter, so the first match is the group's head.
        for (int i = 0,size = cities.size(); i < size; i++) {
                if (cities.get(i).getSortLetters().toUpperCase().charAt(0) == section){
                    return i;
                }
        }
        // -1 never equals a valid position, so a letter with no match hides the header.
        return -1;
    }

    @Override
    public void setData(CitySortBean data, int pos) {
        String name = data.getName();
        if (!TextUtils.isEmpty(name)){
            mTvCityName.setText(name);
        }
        String sortLetters = data.getSortLetters();
        char golden = sortLetters.charAt(0);
        //查看当前字母的在数组中的位置 是不是和 当前位置pos的位置一致，是的话就可以说明正在操作当前char
        if (findPositionForLetter(golden) == pos){
            mTvCatagory.setVisibility(View.VISIBLE);
            mTvCatagory.setText(data.getSortLetters());
        }else{
            mTvCatagory.setVisibility(View.GONE);
        }
    }

}

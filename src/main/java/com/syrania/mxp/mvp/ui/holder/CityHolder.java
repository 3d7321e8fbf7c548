/*
 * Shows a city name string in a list row's text view.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.mxp.R;
import com.jess.arms.base.BaseHolder;

public class CityHolder extends BaseHolder<String> {
    @BindView(R.id.tv_city)
    TextView mTvCity;

    public CityHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String data, int pos) {
        // A null or empty name leaves the text unchanged, so a recycled row can keep the previous
        // city's name.
        if (!TextUtils.isEmpty(data)){
            mTvCity.setText(data);
        }
    }
}

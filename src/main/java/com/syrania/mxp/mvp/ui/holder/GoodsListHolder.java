/*
 * Fills a job list row from a GoodsList.DataBean: each text view is written only when its source
 * string is non-empty, and the icon URL is loaded with Glide. Empty values are skipped rather than
 * cleared, so on a recycled row the previous item's text and icon stay visible.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.jess.arms.base.BaseHolder;

public class GoodsListHolder extends BaseHolder<GoodsList.DataBean> {

    @BindView(R.id.iv_partime_icon)
    ImageView mIvJobIcon;
    @BindView(R.id.tv_partime_title)
    TextView mTvItemJobTitle;
    @BindView(R.id.tv_partime_type)
    TextView mTvItemJobTipLeft;
    @BindView(R.id.tv_item_job_timeUnit)
    TextView mTvItemJobTimeUnit;
    @BindView(R.id.tv_partime_price)
    TextView mTvItemJobPrice;
    @BindView(R.id.tv_partime_remainNum)
    TextView mTvItemJobRemainNum;
    @BindView(R.id.tv_item_job_fabuTime)
    TextView mTvItemJobFabuTime;

    protected GoodsListHolder() {
        super(null);
    }

    @Override
    public void setData(GoodsList.DataBean data, int pos) {

        //发布相隔多久
        if (!TextUtils.isEmpty(data.getOntimestr())) {
            mTvItemJobFabuTime.setText(data.getOntimestr());
        }

//        薪资
        if (!TextUtils.isEmpty(data.getCash())) {
            // The cash string is shown as is with a fixed suffix appended; no number parsing or
            // formatting happens.
            mTvItemJobPrice.setText(data.getCash() + "元");
        }

//        剩余人数
        if (!TextUtils.isEmpty(data.getLeft())) {
            mTvItemJobRemainNum.setText(data.getLeft());
        }

//        结薪周期
        if (!TextUtils.isEmpty(data.getRate())) {
            // The rate gets a leading slash so it reads as a unit after the price, e.g. a rate of
            // "day" displays as "/day".
            mTvItemJobTimeUnit.setText("/" + data.getRate());
        }
//        薪资类别
        if (!TextUtils.isEmpty(data.getStype())) {
            mTvItemJobTipLeft.setText(data.getStype());
        }
//        title
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvItemJobTitle.setText(data.getTitle());
        }
        // No placeholder is given to Glide here, so nothing changes in the view until the load
        // completes.
        if (!TextUtils.isEmpty(data.getIcon())) {
            Glide.with(itemView.getContext()).
                    load(data.getIcon())
                    .into(mIvJobIcon);
        }
    }
}

/*
 * Fills a compact recommendation card from a GoodsList.DataBean with title, type, price and
 * remaining count, and loads its icon with Glide. Unlike GoodsListHolder, each text view is reset
 * to an empty string when its value is missing, so a recycled card never shows the previous item's
 * text.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.jess.arms.base.BaseHolder;

public class TodayRecommendMiniHolder extends BaseHolder<GoodsList.DataBean> {

    @BindView(R.id.tv_partime_title)
    TextView mTvPartimeTitle;
    @BindView(R.id.tv_partime_type)
    TextView mTvPartimeType;
    @BindView(R.id.tv_partime_price)
    TextView mTvPartimePrice;
    @BindView(R.id.tv_partime_remainNum)
    TextView mTvPartimeRemainNum;
    @BindView(R.id.iv_partime_icon)
    ImageView mIvPartimeIcon;

    public TodayRecommendMiniHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(GoodsList.DataBean data, int pos) {
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvPartimeTitle.setText(title);
        }else{
            mTvPartimeTitle.setText("");
        }
        String partimeType = data.getStype();
        if (!TextUtils.isEmpty(partimeType)) {
            mTvPartimeType.setText(partimeType);
        }else{
            mTvPartimeType.setText("");
        }
        String partimePrice = data.getCash();
        if (!TextUtils.isEmpty(partimePrice)) {
            // The price is shown as raw text, without the suffix GoodsListHolder appends to the
            // same cash field.
            mTvPartimePrice.setText(partimePrice);
        }else{
            mTvPartimePrice.setText("");
        }
        String partimeRemainNum = data.getLeft();
        if (!TextUtils.isEmpty(partimeRemainNum)) {
            mTvPartimeRemainNum.setText(partimeRemainNum);
        }else{
            mTvPartimeRemainNum.setText("");
        }
        String partimePicpath = data.getIcon();
        // Only the icon has no reset branch: without a URL the image view keeps whatever it last
        // showed.
        if (!TextUtils.isEmpty(partimePicpath)) {
            Glide.with(itemView.getContext()
            ).load(partimePicpath)
                 .into(mIvPartimeIcon);
        }

    }
}

/*
 * Shows one Jump.DataBean as a list item by loading its picture URL into a rounded image view with
 * Glide. The same drawable is shown while loading and when the load fails.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.text.TextUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.ui.widget.RoundImageView;
import com.jess.arms.base.BaseHolder;

public class AllWorksHolder extends BaseHolder<Jump.DataBean> {

    @BindView(R.id.riv_image)
    RoundImageView mRivImage;

    protected AllWorksHolder() {
        super(null);
    }

    @Override
    public void setData(Jump.DataBean companysBean, int pos) {
        //显示图片
        String pic = companysBean.getPic();
        // A null or empty URL skips the load entirely, so a recycled row keeps whatever image it
        // last showed.
        if (!TextUtils.isEmpty(pic)){
            Glide.with(itemView.getContext()).load(pic).apply(new RequestOptions().error(R.mipmap.loading_place_holder)
                    .placeholder(R.mipmap.loading_place_holder)).into(mRivImage);
        }

    }
}

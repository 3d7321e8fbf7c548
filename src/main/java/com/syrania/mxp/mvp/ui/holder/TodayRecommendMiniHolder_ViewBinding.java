/*
 * Looks up the four text views and the icon of TodayRecommendMiniHolder in the item view and
 * assigns them to its fields; unbind nulls the same five fields. The constructor throws if any id
 * is absent or its view has another type.
 */
package com.syrania.mxp.mvp.ui.holder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class TodayRecommendMiniHolder_ViewBinding implements Unbinder {
  private TodayRecommendMiniHolder target;

  @UiThread
  public TodayRecommendMiniHolder_ViewBinding(TodayRecommendMiniHolder target, View source) {
    this.target = target;

    target.mTvPartimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_partime_title, "field 'mTvPartimeTitle'", TextView.class);
    target.mTvPartimeType = Utils.findRequiredViewAsType(source, R.id.tv_partime_type, "field 'mTvPartimeType'", TextView.class);
    target.mTvPartimePrice = Utils.findRequiredViewAsType(source, R.id.tv_partime_price, "field 'mTvPartimePrice'", TextView.class);
    target.mTvPartimeRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_partime_remainNum, "field 'mTvPartimeRemainNum'", TextView.class);
    // This is the same icon id that GoodsListHolder binds, so both holders expect an ImageView
    // under it.
    target.mIvPartimeIcon = Utils.findRequiredViewAsType(source, R.id.iv_partime_icon, "field 'mIvPartimeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRecommendMiniHolder target = this.target;
    // target doubles as the bound flag, so a repeated unbind is reported instead of quietly
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPartimeTitle = null;
    target.mTvPartimeType = null;
    target.mTvPartimePrice = null;
    target.mTvPartimeRemainNum = null;
    target.mIvPartimeIcon = null;
  }
}

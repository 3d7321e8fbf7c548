/*
 * Assigns GoodsListHolder's seven view fields by looking each id up in the item view and checking
 * its class, and unbind nulls the same seven. Field names and ids do not line up word for word:
 * mIvJobIcon is iv_partime_icon, mTvItemJobTipLeft is tv_partime_type, and the title, price and
 * remaining-count fields use tv_partime ids.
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

public class GoodsListHolder_ViewBinding implements Unbinder {
  private GoodsListHolder target;

  @UiThread
  public GoodsListHolder_ViewBinding(GoodsListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given class; the quoted text
    // names the field in that error message.
    target.mIvJobIcon = Utils.findRequiredViewAsType(source, R.id.iv_partime_icon, "field 'mIvJobIcon'", ImageView.class);
    target.mTvItemJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_partime_title, "field 'mTvItemJobTitle'", TextView.class);
    target.mTvItemJobTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_partime_type, "field 'mTvItemJobTipLeft'", TextView.class);
    target.mTvItemJobTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_job_timeUnit, "field 'mTvItemJobTimeUnit'", TextView.class);
    target.mTvItemJobPrice = Utils.findRequiredViewAsType(source, R.id.tv_partime_price, "field 'mTvItemJobPrice'", TextView.class);
    target.mTvItemJobRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_partime_remainNum, "field 'mTvItemJobRemainNum'", TextView.class);
    target.mTvItemJobFabuTime = Utils.findRequiredViewAsType(source, R.id.tv_item_job_fabuTime, "field 'mTvItemJobFabuTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so if unbind is called again it throws rather than
    // silently nulling twice.
    this.target = null;

    target.mIvJobIcon = null;
    target.mTvItemJobTitle = null;
    target.mTvItemJobTipLeft = null;
    target.mTvItemJobTimeUnit = null;
    target.mTvItemJobPrice = null;
    target.mTvItemJobRemainNum = null;
    target.mTvItemJobFabuTime = null;
  }
}

/*
 * Binds the date header, title, city and rounded image views of TodayRecommendPartimeHolder from
 * the item view, and nulls all four on unbind. The constructor throws when an id is missing or the
 * view found is not of the requested class.
 */
package com.syrania.mxp.mvp.ui.holder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.ui.widget.RoundImageView;

public class TodayRecommendPartimeHolder_ViewBinding implements Unbinder {
  private TodayRecommendPartimeHolder target;

  @UiThread
  public TodayRecommendPartimeHolder_ViewBinding(TodayRecommendPartimeHolder target, View source) {
    this.target = target;

    // tv_date is bound on every row even though setData shows it only at position 0, so every item
    // layout must contain it.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mTvWorkTitle'", TextView.class);
    target.mTvWorkCity = Utils.findRequiredViewAsType(source, R.id.tv_work_city, "field 'mTvWorkCity'", TextView.class);
    target.mRivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'mRivImage'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRecommendPartimeHolder target = this.target;
    // A null target means unbind already ran; the check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvWorkTitle = null;
    target.mTvWorkCity = null;
    target.mRivImage = null;
  }
}

/*
 * Looks up the tv_city text view in the item view and stores it in CityHolder's field; unbind
 * clears it and may run only once.
 */
package com.syrania.mxp.mvp.ui.holder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class CityHolder_ViewBinding implements Unbinder {
  private CityHolder target;

  @UiThread
  public CityHolder_ViewBinding(CityHolder target, View source) {
    this.target = target;

    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHolder target = this.target;
    // A null target means bindings were already released, so a repeated unbind becomes an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
  }
}

/*
 * Binds the category header and city name text views of OtherCityHolder from the item view, and
 * nulls both on unbind.
 */
package com.syrania.mxp.mvp.ui.holder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class OtherCityHolder_ViewBinding implements Unbinder {
  private OtherCityHolder target;

  @UiThread
  public OtherCityHolder_ViewBinding(OtherCityHolder target, View source) {
    this.target = target;

    // This is the header view that setData shows or hides depending on whether the row starts a
    // letter group.
    target.mTvCatagory = Utils.findRequiredViewAsType(source, R.id.tv_catagory, "field 'mTvCatagory'", TextView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherCityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw here.
    this.target = null;

    target.mTvCatagory = null;
    target.mTvCityName = null;
  }
}

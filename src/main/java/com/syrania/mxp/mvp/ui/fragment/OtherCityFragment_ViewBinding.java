/*
 * Looks up the search box, the city list, the letter-hint text view and the sidebar by id and
 * assigns them to an OtherCityFragment's fields. unbind sets all four back to null. Because target
 * is cleared on the first call, a second unbind throws IllegalStateException.
 */
package com.syrania.mxp.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.ui.widget.SideBar;

public class OtherCityFragment_ViewBinding implements Unbinder {
  private OtherCityFragment target;

  @UiThread
  public OtherCityFragment_ViewBinding(OtherCityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so binding fails
    // at once and no field is left null.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvCitys = Utils.findRequiredViewAsType(source, R.id.rv_citys, "field 'mRvCitys'", RecyclerView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvCitys = null;
    target.mTvDialog = null;
    target.mSidebar = null;
  }
}

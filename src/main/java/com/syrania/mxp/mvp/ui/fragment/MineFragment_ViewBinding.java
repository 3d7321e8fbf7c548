/*
 * Looks up the WebView and the refresh layout by id and assigns them to a MineFragment's fields.
 * unbind clears both fields; because target is nulled on the first call, a second call throws
 * IllegalStateException.
 */
package com.syrania.mxp.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both ids with these widget classes.
    target.mWvMine = Utils.findRequiredViewAsType(source, R.id.wv_mine, "field 'mWvMine'", WebView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvMine = null;
    target.mSrl = null;
  }
}

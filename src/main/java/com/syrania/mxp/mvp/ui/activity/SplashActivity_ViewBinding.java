/*
 * Binds SplashActivity's pager, indicator row and button from a source view and sends debounced
 * button taps to onViewClicked; unbind reverses it.
 */
package com.syrania.mxp.mvp.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View toMainView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws IllegalStateException naming the field.
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toMain, "field 'mBtnToMain' and method 'onViewClicked'");
    target.mBtnToMain = Utils.castView(view, R.id.btn_toMain, "field 'mBtnToMain'", Button.class);
    toMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if called a second time; otherwise nulls the three fields and removes the button's
    // listener so it stops referencing the activity.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mLlIndicator = null;
    target.mBtnToMain = null;

    toMainView.setOnClickListener(null);
    toMainView = null;
  }
}

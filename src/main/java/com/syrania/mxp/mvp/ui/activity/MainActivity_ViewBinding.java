/*
 * Connects MainActivity's annotated fields and its onViewClicked handler to views found under a
 * source view, and undoes that in unbind. The constructor fills all five fields and puts a
 * debouncing click listener on the city label, search label and message row, each forwarding the
 * clicked view so onViewClicked can switch on its id. The three clickable views are kept so unbind
 * can detach their listeners.
 */
package com.syrania.mxp.mvp.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.mxp.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View currentCityView;

  private View searchView;

  private View messageView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or of the
    // wrong type, so the layout must contain all five ids.
    target.mRvTodayRecommendPartime = Utils.findRequiredViewAsType(source, R.id.rv_today_recommend_partime, "field 'mRvTodayRecommendPartime'", LRecyclerView.class);
    target.mRvTodayRecommendMini = Utils.findRequiredViewAsType(source, R.id.rv_today_recommend_mini, "field 'mRvTodayRecommendMini'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'mTvCurrentCity' and method 'onViewClicked'");
    target.mTvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    currentCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'mLlMessage' and method 'onViewClicked'");
    target.mLlMessage = Utils.castView(view, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one call is allowed: a second finds target null and throws. Otherwise it nulls the
    // activity's fields and clears the click listeners so the views no longer reference it.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTodayRecommendPartime = null;
    target.mRvTodayRecommendMini = null;
    target.mTvCurrentCity = null;
    target.mTvSearch = null;
    target.mLlMessage = null;

    currentCityView.setOnClickListener(null);
    currentCityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}

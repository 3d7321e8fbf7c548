/*
 * Connects a PreferredWorkFragment to its inflated layout. The constructor finds the city label,
 * the list and the refresh layout in the source view and writes them into the fragment's fields,
 * then routes debounced clicks on the city label to onViewClicked. unbind may run once: it nulls
 * those fields and detaches the listener, and a second call throws.
 */
package com.syrania.mxp.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.mxp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreferredWorkFragment_ViewBinding implements Unbinder {
  private PreferredWorkFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field for the same
   * view has been nulled.
   */
  private View viewTvCurrentCity;

  @UiThread
  public PreferredWorkFragment_ViewBinding(final PreferredWorkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'mTvCurrentCity' and method 'onViewClicked'");
    target.mTvCurrentCity = Utils.castView(view, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    viewTvCurrentCity = view;
    // Debouncing drops further taps that arrive before the main thread's next pass, so
    // onViewClicked is not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvPreferWorks = Utils.findRequiredViewAsType(source, R.id.rv_prefer_works, "field 'mRvPreferWorks'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredWorkFragment target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, so a repeated
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentCity = null;
    target.mRvPreferWorks = null;
    target.mSrl = null;

    viewTvCurrentCity.setOnClickListener(null);
    viewTvCurrentCity = null;
  }
}

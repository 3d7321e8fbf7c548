/*
 * Looks up the views of an AllWorksFragment, wires both icon clicks to onViewClicked, and undoes
 * all of it on unbind.
 */
package com.syrania.mxp.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.mxp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllWorksFragment_ViewBinding implements Unbinder {
  private AllWorksFragment target;

  /**
   * The clicked views are kept separately so unbind can remove their listeners after the fragment
   * fields are nulled.
   */
  private View messageClickView;
  private View searchClickView;

  @UiThread
  public AllWorksFragment_ViewBinding(final AllWorksFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the ID is missing, and castView throws if the view has the wrong
    // type, so the layout must provide every bound ID.
    View view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the click with the view
    // so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvAllWorks = Utils.findRequiredViewAsType(source, R.id.rv_all_works, "field 'mRvAllWorks'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWorksFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMessage = null;
    target.mIvSearch = null;
    target.mRvAllWorks = null;
    target.mSrl = null;

    messageClickView.setOnClickListener(null);
    messageClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}

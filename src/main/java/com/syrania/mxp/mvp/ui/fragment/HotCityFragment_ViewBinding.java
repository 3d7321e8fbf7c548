/*
 * Wires a HotCityFragment to its inflated layout. The constructor looks up the relocate button,
 * the hot-city list and the choose-city button by id and stores them in the fragment's fields. It
 * sends clicks from both buttons to the fragment's one onViewClicked handler. The two button views
 * are also kept here so unbind can remove their listeners. unbind works once: it clears the
 * fragment's fields and listeners, and a second call throws.
 */
package com.syrania.mxp.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class HotCityFragment_ViewBinding implements Unbinder {
  private HotCityFragment target;

  private View btnLocateView;
  private View btnChooseCityView;

  @UiThread
  public HotCityFragment_ViewBinding(final HotCityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout without
    // this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_locate, "field 'mBtnReLocate' and method 'onViewClicked'");
    target.mBtnReLocate = Utils.castView(view, R.id.btn_locate, "field 'mBtnReLocate'", Button.class);
    btnLocateView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvHotCity = Utils.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'mRvHotCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_city, "field 'mBtnChooseOtherCity' and method 'onViewClicked'");
    target.mBtnChooseOtherCity = Utils.castView(view, R.id.btn_choose_city, "field 'mBtnChooseOtherCity'", Button.class);
    btnChooseCityView = view;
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
    HotCityFragment target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReLocate = null;
    target.mRvHotCity = null;
    target.mBtnChooseOtherCity = null;

    btnLocateView.setOnClickListener(null);
    btnLocateView = null;
    btnChooseCityView.setOnClickListener(null);
    btnChooseCityView = null;
  }
}

/*
 * Links CommonActivity's annotated fields and its back-button click to views found in the given
 * source view. It fails with a descriptive error when a required view is missing or has the wrong
 * type. unbind reverses all of this, and only once.
 */
package com.syrania.mxp.mvp.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.mxp.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  private View titleBackView;

  @UiThread
  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View titleBackView = Utils.findRequiredView(source, R.id.tv_title_back, "field 'mTvTitleBack' and method 'onViewClicked'");
    target.mTvTitleBack = Utils.castView(titleBackView, R.id.tv_title_back, "field 'mTvTitleBack'", TextView.class);
    this.titleBackView = titleBackView;
    // The debouncing listener drops repeated clicks that come too quickly before calling
    // onViewClicked.
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBack = null;
    target.mTvTitleText = null;
    target.mTvSubtitle = null;
    target.mWebView = null;
    target.mSrl = null;

    // Removes the click listener so the view no longer holds a reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}

/*
 * Shows the user-centre web page in a WebView inside a pull-to-refresh layout and lets the page
 * call into the app. initData sets up the WebView, sets the global apiPath, builds the URL with
 * Router and loads it. Pulling down reloads the page, and the chrome callback stops the spinner
 * when progress reaches 100. The page reaches native code through a JsBridge whose
 * MineViewCallback shows toasts, clears the cache, logs out, loads login URLs and forwards
 * check-in, share and storage calls to commonPresenter. The title field is written by the chrome
 * callback and read by the bridge.
 */
package com.syrania.mxp.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrania.mxp.R;
import com.syrania.mxp.di.component.DaggerMineComponent;
import com.syrania.mxp.di.factory.MineModule;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.JsBridge;
import com.syrania.mxp.app.FileChooserChromeClient;
import com.syrania.mxp.app.callback.ActivityCallback;
import com.syrania.mxp.app.callback.WebProgressListener;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.FileSizeUtils;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.MineContract;
import com.syrania.mxp.mvp.presenter.CommonPresenter;
import com.syrania.mxp.mvp.presenter.MinePresenter;
import com.syrania.mxp.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View2, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.wv_mine)
  WebView mWvMine;
  @BindView(R.id.srl)
  SwipeRefreshLayout mSrl;
  Unbinder unbinder;
  /**
   * 页面的签到、分享、任务上报和数据存取与 CommonActivity 一样交给 CommonPresenter
   */
  private CommonPresenter commonPresenter;
  private String title = "";

  /**
   * Dims or restores the whole activity window: 0.5 while the logout popup is open, 1.0 when it
   * closes. It needs an attached activity, because getActivity() is dereferenced.
   */
  private void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    lp.alpha = alpha;
    getActivity().getWindow().setAttributes(lp);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_mine, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initWebView();
    // The global apiPath is set right before Router.buildUrl() is called, so the user-centre path
    // is in place when the URL is built.
    GlobalConfiguration.apiPath = "front/ucenter";
    String url = Router.buildUrl();
    mWvMine.loadUrl(url);
    // onRefresh reloads the current page and does not rebuild the URL.
    mSrl.setOnRefreshListener(this);
  }

  private void initWebView() {
    WebSettings settings = mWvMine.getSettings();
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);

    // From KITKAT on, images load together with the page. Below it, image loading starts off and
    // PageLoadWebViewClient turns it on once a page finishes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// api19以上的系统 加载图片交给系统控制
      settings.setLoadsImagesAutomatically(true);
    } else {
      settings.setLoadsImagesAutomatically(false);
    }
    // Pages call MineViewCallback's methods through the object exposed to JavaScript under the
    // name "contact".
    mWvMine.addJavascriptInterface(new JsBridge(getContext()
        .getApplicationContext(), new MineViewCallback()), "contact");
    mWvMine.setWebViewClient(new PageLoadWebViewClient());
    mWvMine.setWebChromeClient(new FileChooserChromeClient(getActivity(), new WebChromeCallbackImpl()));
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    DaggerMineComponent.builder().appComponent(appComponent).mineModule(new MineModule(this)).build()
        .inject(this);
    // CommonPresenter is built outside Dagger from the same AppComponent. It must exist before the
    // page calls shareReport, setDust, saveData or removeData, because all four dereference it.
    commonPresenter = CommonPresenter.create(appComponent);
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding runs after the base class has inflated the view through initView(...). unbinder must be set
    // here, before onDestroyView uses it.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, mWvMine and mSrl are null. The chrome and web-client callbacks check them for
    // null before use.
    unbinder.unbind();
  }

  @Override
  public void onRefresh() {
    mWvMine.reload();
  }

  /**
   * Handles calls coming from the page through JsBridge. Methods that touch views or load URLs
   * switch to the UI thread with runOnUiThread. Methods that only return values or forward to
   * commonPresenter call directly.
   */
  public class MineViewCallback implements ActivityCallback {
    @Override
    public Serializable getSerializableData() {
      return null;
    }

    @Override
    public void showToast(String message) {
      // If no activity is attached, the toast is skipped without error.
      if (getActivity() != null) {
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ArmsUtils.makeText(getContext().getApplicationContext(), message);
          }
        });
      }
    }

    @Override
    public String getData() {
      return "";
    }

    @Override
    public void openNewPage(String targetUrl, String loadingText) {

    }

    @Override
    public void openPage(String targetUrl, String loadingText) {

    }

    @Override
    public RxPermissions getRxPermissions() {
      return new RxPermissions(getActivity());
    }

    @Override
    public void logout() {
      getActivity().runOnUiThread(() -> showLogoutPopup());
    }

    @Override
    public void clearCache() {
      // Nothing is deleted until the user confirms. The cache directory's size is measured before
      // deletion, so the second toast reports the amount removed, formatted by FileSizeUtils.
      new AlertDialog.Builder(getContext())
          .setMessage("是否清空缓存?")
          .setPositiveButton("确定", (dialog, which) -> {
            ArmsUtils.makeText(getContext(), "正在清理缓存");
            //清除缓存
            File cacheFile = getActivity().getCacheDir();
            long size = DataHelper.getDirSize(cacheFile);
            DataHelper.deleteDir(cacheFile);
            ArmsUtils.makeText(getContext(), "共清理了:" + FileSizeUtils.formatSize(size) + "缓存文件");
          })
          .setNegativeButton("取消", null)
          .show();
    }

    @Override
    public void close() {

    }

    @Override
    public String getTitle() {
      return title;
    }

    @Override
    public Serializable getPresenter() {
      return commonPresenter;
    }

    @Override
    public RxPermissions getPermissions() {
      return getRxPermissions();
    }

    @Override
    public void showMessage(String message) {
      showToast(message);
    }

    @Override
    public void showLogoutDialog() {
      logout();
    }

    @Override
    public void thirdLogin(String type, String token) {
      // JsBridge 已设好绑定页的 apiPath/action
      String url = Router.buildUrl() + "&type=" + type + "&token=" + Uri.encode(token);
      getActivity().runOnUiThread(() -> mWvMine.loadUrl(url));
    }

    @Override
    public void bindWechat() {
      // The URL is built from whatever apiPath is current at the time of the call, then loaded on
      // the UI thread.
      String url = Router.buildUrl();
      getActivity().runOnUiThread(() -> mWvMine.loadUrl(url));
    }

    @Override
    public void shareReport(String id, String flag) {
      commonPresenter.shareReport(id, flag);
    }

    @Override
    public void setDust() {
      commonPresenter.setDust();
    }

    @Override
    public void saveData(String key, String data) {
      commonPresenter.saveData(key, data);
    }

    @Override
    public void removeData(String key, String map) {
      commonPresenter.removeData(key, map);
    }
  }

  /**
   * The popup is centred over the WebView with a transparent background. Because it is focusable
   * and touchable outside, a tap outside or Back dismisses it. Every dismissal, including the one
   * after confirming, restores window alpha through the dismiss listener.
   */
  private void showLogoutPopup() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_logout, null, false);
    PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.showAtLocation(mWvMine, Gravity.CENTER, 0, 0);
    setWindowAlpha(0.5f);
    popupWindow.setOnDismissListener(() -> {
      setWindowAlpha(1.0f);
    });

    View tvOk = view.findViewById(R.id.tv_pop_confirm);
    tvOk.setOnClickListener(v -> {
      // Confirming logout sets the stored and in-memory user id to "0" and dismisses the popup. It
      // then opens MainActivity at position 0 and finally calls onProfileSignOff.
      CacheUtils.put(getContext(), "userid", "0");
      GlobalConfiguration.userId = "0";

      popupWindow.dismiss();
      Intent intent = new Intent(getContext(), MainActivity.class);
      intent.putExtra("position", 0);
      ArmsUtils.startActivity(intent);
      GlobalConfiguration.onProfileSignOff();
    });

    View tvCancel = view.findViewById(R.id.tv_pop_cancel);
    tvCancel.setOnClickListener(v -> popupWindow.dismiss());

  }

  public class WebChromeCallbackImpl implements WebProgressListener {
    @Override
    public void onReceivedTitle(String title) {
      // Saved for getTitle, which returns the empty string until the first title arrives.
      MineFragment.this.title = title;
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void onProgressChanged(int newProgress) {
      // Only a fully loaded page stops the refresh spinner. mSrl is null once the view is unbound.
      if (newProgress == 100 && mSrl != null) {
        mSrl.setRefreshing(false);
      }
    }
  }

  public class PageLoadWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // If image loading was off, as on devices below KITKAT, it is turned on once a page has
      // finished. The step is skipped after the view fields are unbound.
      if (mWvMine != null) {
        if (!mWvMine.getSettings().getLoadsImagesAutomatically()) {
          mWvMine.getSettings().setLoadsImagesAutomatically(true);
        }
      }
    }
  }
}

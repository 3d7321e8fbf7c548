/*
 * Shows one web page whose address comes from the "url" intent extra, in a WebView set up with a
 * page client, a chrome client, a long-press image popup and a JavaScript interface named
 * "contact". The chrome client reports three things back into this activity: load progress, which
 * stops the pull-to-refresh spinner; page titles, which set the header and the subtitle button;
 * and file-chooser callbacks. The subtitle button writes GlobalConfiguration.apiPath and action,
 * then opens another CommonActivity at Router.buildUrl(). Page scripts reach the presenter,
 * dialogs and toasts through the inner JsBridge. Pending file-chooser callbacks wait in two fields
 * until onActivityResult answers and clears them.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.syrania.mxp.R;
import com.syrania.mxp.app.FileChooserChromeClient;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.callback.WebProgressListener;
import com.syrania.mxp.app.callback.JsBridgeListener;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.FileUtils;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.app.utils.FileSizeUtils;
import com.syrania.mxp.di.component.DaggerCommonComponent;
import com.syrania.mxp.di.factory.CommonModule;
import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.presenter.CommonPresenter;
import com.syrania.mxp.mvp.ui.widget.CommonPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;

public class CommonActivity extends BaseActivity<CommonPresenter> implements SwipeRefreshLayout.OnRefreshListener, CommonContract.View2 {
    @BindView(R.id.tv_title_back)
    TextView mTvTitleBack;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Single-Uri chooser callback. It is answered in onActivityResult for request code 1, or with
     * null when no result arrives, then set to null.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Uri[] chooser callback stored by WebChromeCallback.onShowFileChooser. It is answered for
     * request code 2, or with null on cancel. Nulling it after each answer stops it from receiving
     * a second value.
     */
    private ValueCallback<Uri[]> fileUploadCallbackLollipop;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_common;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity passed to CommonModule, then injects this
        // activity's fields, including mPresenter.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // Only a non-empty url sets up the WebView, loads the page and attaches the refresh
            // listener. Without one, the page stays blank and no refresh listener is attached.
            if (!TextUtils.isEmpty(url)) {
                initWebView();
                mWebView.loadUrl(url);
                mSrl.setOnRefreshListener(this);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A missing intent or a result code other than RESULT_OK becomes null. Both callback kinds
        // are then answered with null, so the page does not wait for a file forever.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        if (result == null) {
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }

            if (fileUploadCallbackLollipop != null) {
                fileUploadCallbackLollipop.onReceiveValue(null);
                fileUploadCallbackLollipop = null;
            }
        } else {
            switch (requestCode) {

                // file chooser with a single Uri callback
                case 1:
                    if (fileUploadCallback != null) {
                        String realPathFromURI = FileUtils.getRealPathFromUri(this, result);
                        if (TextUtils.isEmpty(realPathFromURI)) {
                            fileUploadCallback.onReceiveValue(null);
                            fileUploadCallback = null;
                            return;
                        }
                        File file = new File(realPathFromURI);
                        Uri uri = Uri.fromFile(file);
                        fileUploadCallback.onReceiveValue(uri);
                        fileUploadCallback = null;
                    }
                    break;

                // file chooser with a Uri[] callback (Lollipop and later)
                case 2:
                    // The Uri[] chooser callback exists only from Lollipop on, so on older devices
                    // this branch does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (fileUploadCallbackLollipop != null) {
                            // parseResult turns the result code and intent into the Uri array the
                            // page expects.
                            fileUploadCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                            fileUploadCallbackLollipop = null;
                        }
                    }
                    break;

                default:
                    // Any other request code that comes back with a result only shows an
                    // upload-failure toast.
                    ArmsUtils.makeText(getApplicationContext(), "抱歉...上传图片失败,请检查网络后重试");
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe is stopped in WebChromeCallback when progress reaches
        // 100.
        mWebView.reload();
    }

    /**
     * Receives events from FileChooserChromeClient and turns them into changes in this activity's
     * state and views.
     */
    public class WebChromeCallback implements WebProgressListener {
        @Override
        public void onProgressChanged(int progress) {
            // Only exactly 100 stops the spinner; values such as 40 or 99 leave it running.
            if (progress == 100) {
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
            }

        }

        @Override
        public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {
            fileUploadCallbackLollipop = uploadMsg;
        }

        @Override
        public void onReceivedTitle(String title) {
            if (!TextUtils.isEmpty(title) && !title.contains("index") && !title.contains("http")) {
                // A title that contains the first marker, or equals the second, pushes this
                // activity onto GlobalConfiguration.activityStack. Each such title event adds it
                // again, so the same activity can appear more than once.
                if (title.contains("任务详情") || title.equals("微任务提交")) {
                    GlobalConfiguration.activityStack.add(CommonActivity.this);
                }
                updateTitle(title);
            }

        }
    }

    private void updateTitle(String title) {
        if (mTvTitleText == null || mTvSubtitle == null)
            return;
        mTvTitleText.setText(title);
        updateSubtitleState(title);
        // The listener is replaced on every title change. It reads the header text at click time.
        // applyTabConfig sets the global apiPath and action before Router.buildUrl() builds the
        // address for the new CommonActivity.
        mTvSubtitle.setOnClickListener(v -> {
            applyTabConfig(mTvTitleText.getText().toString());
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("url", Router.buildUrl());
            ArmsUtils.startActivity(intent);
        });

    }

    /**
     * Returns false for a null hit result or UNKNOWN_TYPE, so the default long-press handling
     * runs. Every other hit type returns true, but only IMAGE_TYPE shows the save popup.
     */
    private boolean onWebViewLongClick(View v) {
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (null == result)
            return false;
        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        String extra = null;
        // A new popup is built on every long press, whatever the hit type.
        CommonPopupWindow popup = new CommonPopupWindow(this, 5, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (type) {
            case WebView.HitTestResult.PHONE_TYPE:
                extra = "";
                break;
            case WebView.HitTestResult.EMAIL_TYPE:
                extra = "";
                break;
            case WebView.HitTestResult.GEO_TYPE:
                extra = "";
                break;
            case WebView.HitTestResult.IMAGE_TYPE:
                // For an image hit, getExtra() returns the image URL, and the presenter later
                // saves that URL.
                extra = result.getExtra();
                // Dims the window before showing the popup. Both the save click and the dismiss
                // listener restore full opacity.
                setWindowAlpha(0.5f);
                popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            default:
                extra = "";
                break;
        }
        // Copied into a final local so the anonymous click listener can capture it.
        final String finalExtra = extra;
        popup.getView(R.id.item_longclicked_saveImage).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        setWindowAlpha(1f);
                        //保存图片到本地
                        mPresenter.saveImage(finalExtra);
                    }
                });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        return true;
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind a popup and 1 restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Only the two tab titles give the subtitle a label and enable it. Any other title blanks and
     * disables it, which also stops the click listener set in updateTitle from firing.
     */
    private void updateSubtitleState(String title) {
        if ("任务列表".equals(title)) {
            mTvSubtitle.setText("我的任务");
            mTvSubtitle.setEnabled(true);
        } else if ("我的钱包".equals(title)) {
            mTvSubtitle.setText("设置");
            mTvSubtitle.setEnabled(true);
        } else {
            mTvSubtitle.setText("");
            mTvSubtitle.setEnabled(false);
        }
    }

    /**
     * Routes WebView long presses to onWebViewLongClick.
     */
    class WebViewLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            return onWebViewLongClick(v);
        }
    }

    public class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Before KitKat, initWebView turns automatic image loading off. This turns it back on
            // once the page finishes, so images load only after the rest of the page.
            if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Must run before the first loadUrl. The settings, clients and JS interface apply to every
     * page this WebView loads afterwards.
     */
    private void initWebView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTPS pages may not load HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Exposes the app-level bridge to page scripts under the name "contact". The inner
        // JsBridge passed to it gives that bridge access to this activity and its presenter.
        mWebView.addJavascriptInterface(new com.syrania.mxp.app.JsBridge(getApplicationContext(), new JsBridge()), "contact");
        mWebView.setWebViewClient(new WebPageClient());
        // FileChooserChromeClient reports progress, titles and chooser callbacks through
        // WebChromeCallback.
        mWebView.setWebChromeClient(new FileChooserChromeClient(CommonActivity.this, new WebChromeCallback()));
        mWebView.setOnLongClickListener(new WebViewLongClickListener());

    }

    /**
     * Handles calls made by page scripts, which arrive on a WebView background thread. Dialogs,
     * toasts and page loads are therefore posted with runOnUiThread, while presenter calls are
     * made directly.
     */
    public class JsBridge implements JsBridgeListener {
        @Override
        public void saveData(String key, String data) {
            mPresenter.saveData(key, data);
        }

        @Override
        public Serializable getPresenterSerializable() {
            return mPresenter;
        }

        @Override
        public String getPageTitle() {
            // Returns an empty string once the title view has been unbound.
            return mTvTitleText == null ? "" : mTvTitleText.getText().toString();
        }

        @Override
        public void showLogoutDialog() {
            runOnUiThread(() -> showLogoutPopup());
        }

        @Override
        public void showClearCacheDialogOnUi() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showClearCacheDialog();
                }
            });

        }

        @Override
        public void logout() {
            mPresenter.logout();
        }

        @Override
        public void showToast(String message) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArmsUtils.makeText(getApplicationContext(), message);
                }
            });

        }

        @Override
        public void removeData(String key, String map) {
            mPresenter.removeData(key, map);
        }

        @Override
        public RxPermissions requestPermissions() {
            return new RxPermissions(CommonActivity.this);
        }

        /**
         * The methods from here down are aliases that delegate to the methods above.
         */
        @Override
        public String getTitle() {
            return getPageTitle();
        }

        @Override
        public Serializable getPresenter() {
            return getPresenterSerializable();
        }

        @Override
        public RxPermissions getPermissions() {
            return requestPermissions();
        }

        @Override
        public void showMessage(String message) {
            showToast(message);
        }

        @Override
        public void clearCache() {
            showClearCacheDialogOnUi();
        }

        @Override
        public void thirdLogin(String type, String token) {
            // JsBridge 已设好绑定页的 apiPath/action
            String url = Router.buildUrl() + "&type=" + type + "&token=" + Uri.encode(token);
            // The token is URI-encoded so characters such as & or = cannot break the query; the
            // type is appended as given.
            runOnUiThread(() -> mWebView.loadUrl(url));
        }

        @Override
        public void bindWechat() {
            String url = Router.buildUrl();
            runOnUiThread(() -> mWebView.loadUrl(url));
        }

        @Override
        public void shareReport(String id, String flag) {
            mPresenter.shareReport(id, flag);
        }

        @Override
        public void setDust() {
            mPresenter.setDust();
        }
    }

    /**
     * Titles other than the two tabs leave the global apiPath and action unchanged.
     */
    private void applyTabConfig(String title) {
        if ("任务列表".equals(title)) {
            GlobalConfiguration.apiPath = "front/mymintask";
            GlobalConfiguration.action = "";
        } else if ("我的钱包".equals(title)) {
            GlobalConfiguration.apiPath = "front/purseSet";
            GlobalConfiguration.action = "";
        }
    }

    /**
     * Behaves like onBackPressed, except that with no history it calls finish() directly.
     */
    @OnClick(R.id.tv_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否清空缓存?")
                .setPositiveButton("确定", (dialog, which) -> {
                    ArmsUtils.makeText(CommonActivity.this, "正在清理缓存");
                    File cacheDir = getCacheDir();
                    // The size is measured before the cache directory is deleted, so the second
                    // toast reports the amount that was removed, formatted by FileSizeUtils.
                    long cacheSize = DataHelper.getDirSize(cacheDir);
                    DataHelper.deleteDir(cacheDir);
                    ArmsUtils.makeText(CommonActivity.this, "共清理了:" + FileSizeUtils.formatSize(cacheSize) + "缓存文件");
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showLogoutPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_logout, null, false);
        PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, focusable and outside-touchable settings together let a tap
        // outside the popup dismiss it.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);

        // Centred on the WebView, with the window dimmed until the popup is dismissed.
        pw.showAtLocation(mWebView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
        pw.setOnDismissListener(() -> setWindowAlpha(1f));

        view.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> {
            // Resets the user id to "0" in both the cache and GlobalConfiguration. It then opens
            // MainActivity at position 0 and calls the sign-off hook.
            CacheUtils.put(this, "userid", "0");//update my userID to 0
            GlobalConfiguration.userId = "0";
            pw.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("position", 0);
            ArmsUtils.startActivity(intent);
            GlobalConfiguration.onProfileSignOff();
        });
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> pw.dismiss());
    }
}

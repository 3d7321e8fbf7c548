/*
 * Page-side receiver for loading progress, page title and file-chooser requests.
 */
package com.syrania.mxp.app.callback;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * FileChooserChromeClient 交给页面的进度、标题和文件选择回调
 */
public interface WebProgressListener {
    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    /**
     * callback 为 null 表示没有可用的文件选择器
     */
    void onShowFileChooser(ValueCallback<Uri[]> callback);
}

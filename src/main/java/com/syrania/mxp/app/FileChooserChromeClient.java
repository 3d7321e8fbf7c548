/*
 * Bridges WebView page events to a WebProgressListener and opens the system file picker for file
 * inputs. onProgressChanged and onReceivedTitle forward page completion and titles.
 * onShowFileChooser first hands the WebView's result callback to the listener and then launches
 * the picker from the stored activity, so the picked files come back through that activity's
 * results and the listener.
 */
package com.syrania.mxp.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.syrania.mxp.app.callback.WebProgressListener;

/**
 * 此类提供用于打开 WebView 打开文件选择器的方式
 */
public class FileChooserChromeClient extends WebChromeClient {
    /**
     * Used both to launch the picker and as the Toast context, so it must be non-null whenever a
     * file chooser is shown.
     */
    private Activity activity = null;
    private WebProgressListener progressListener;

    public FileChooserChromeClient(Activity activity, WebProgressListener progressListener) {
        this.activity = activity;
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 设置进度
        if (progressListener != null && newProgress == 100) {
            // Only the value 100 is forwarded, so the listener learns that loading finished but
            // never sees intermediate progress.
            progressListener.onProgressChanged(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // 设置标题
        super.onReceivedTitle(view, title);
        if (progressListener != null) {
            progressListener.onReceivedTitle(title);
        }
    }

    //Android API >= 21 使用
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        boolean isSuccess = false;
        // With no listener nothing is launched and false is returned, which tells WebView the
        // callback will not be invoked.
        if (progressListener != null) {
            progressListener.onShowFileChooser(filePathCallback);
            Intent intent = fileChooserParams.createIntent();
            try {
                // Request code 2 is how the activity's result handling tells this picker's result
                // apart from other results.
                activity.startActivityForResult(intent, 2);
                isSuccess = true;
            } catch (ActivityNotFoundException e) {
                // Passing null replaces the callback handed to the listener above, since no result
                // will ever arrive for it.
                progressListener.onShowFileChooser(null);
                Toast.makeText(activity.getApplicationContext(), "不能打开文件选择器", Toast.LENGTH_LONG).show();
            }
        }
        return isSuccess;
    }
}

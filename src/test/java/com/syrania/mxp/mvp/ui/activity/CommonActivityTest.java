package com.syrania.mxp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.mxp.PageTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.app.JsBridge;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests of the web page activity. open(), title(), js(), webView, URL and server come from
 * PageTestCase.
 */
public class CommonActivityTest extends PageTestCase {
    private String subtitle() {
        return ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString();
    }

    /** Loads the url, shows the page title (not one with a url in it) and the subtitle that opens the matching page. */
    @Test
    public void loadsPageWithTitleAndSubtitle() {
        open();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        title("任务列表");
        assertEquals("我的任务", subtitle());
        // A title that contains a url must not replace the shown title, so the previous one stays.
        title("http://api.example/index.php");
        assertEquals("任务列表", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        title("积分商城");
        // A page with no matching subtitle leaves it empty and disabled, so it cannot be clicked.
        assertEquals("", subtitle());
        assertFalse(activity.findViewById(R.id.tv_subtitle).isEnabled());
        title("我的钱包");
        assertEquals("设置", subtitle());
        activity.findViewById(R.id.tv_subtitle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // The user id follows in the url, so only the prefix is compared.
        assertTrue(next.getStringExtra("url").startsWith("http://api.example/index.php?tp=front/purseSet&userid="));
    }

    /** Pull to refresh reloads the page; the refresh ends when the page is loaded. */
    @Test
    public void refreshReloads() throws Exception {
        open();
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        // mListener is private. Calling it by reflection stands in for a pull gesture, because
        // setRefreshing(true) alone does not fire the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // Progress 100 is what ends the refresh. Anything lower must leave it spinning.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(srl.isRefreshing());
    }

    /** Back (key and title button) goes back in the page's history, and leaves the page when there is none. */
    @Test
    public void backGoesBackThenFinishes() {
        open();
        shadowOf(webView).setCanGoBack(true);
        // While history exists, the back key and the title button each call goBack once, hence the
        // count of 2 below.
        activity.onBackPressed();
        activity.findViewById(R.id.tv_title_back).performClick();
        // Main-looper work posted by the clicks runs before the invocations are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The page's file chooser gets the picked file, or null when the pick is cancelled. */
    @Test
    @Config(shadows = ChooserResult.class)
    public void fileChooserHandsResultToPage() {
        open();
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Returning true means the page keeps the callback and waits for it.
        assertTrue(chrome.onShowFileChooser(webView, callback, params));
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The result answers the chooser intent that the activity started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked.get());
        // The same callback is used again. A cancel must overwrite the earlier uri array with
        // null, not leave it in place.
        chrome.onShowFileChooser(webView, callback, params);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
    }

    /** Long-press on an image offers to save it; saving downloads it from the server into Pictures. */
    @Test
    public void savesLongPressedImage() throws Exception {
        open();
        // The image is on the test server, so the save can actually download it.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.url() + "/img/save.png"));
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.item_longclicked_saveImage).performClick();
        assertFalse(popup.isShowing());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "save.png");
        // The toast names the full target path. Waiting for it also waits for the download to
        // finish.
        waitForToast("图片已保存到" + file.getPath());
        assertTrue(file.length() > 0);
    }

    /** The page's logout popup dims the page; confirming signs the user out and opens the home tab. */
    @Test
    public void logoutPopupSignsOut() throws Exception {
        open();
        js(JsBridge::showLogoutDialog);
        popup();
        // The window is dimmed to 0.5 while the popup shows, and confirming brings it back to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        confirmLogout();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
    }

    /** The page's clear-cache call asks first; confirming empties the cache dir and tells how much was freed. */
    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        open();
        clearCache(bridge());
    }

    /** The WebView provider's reading of a chooser result (Robolectric has no provider). */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }
}

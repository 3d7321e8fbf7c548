package com.syrania.mxp;

import android.content.Intent;
import android.webkit.WebView;

import com.syrania.mxp.app.JsBridge;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of the web page host: a CommonActivity showing a page, and the page's calls to its bridge. */
public abstract class PageTestCase extends AppTestCase {
    /**
     * userid and citycode are the values AppTestCase sets. This is the URL Router.buildUrl() gives
     * for this route.
     */
    protected static final String URL = "http://api.example/index.php?tp=front/mymintask&userid=1368022&citycode=420100";
    protected CommonActivity activity;
    protected WebView webView;

    protected void open() {
        // setup() runs the activity through create, start and resume, so the WebView and its
        // bridge exist on return.
        activity = Robolectric.buildActivity(CommonActivity.class, new Intent().putExtra("url", URL)).setup().get();
        webView = activity.findViewById(R.id.webView);
    }

    /** The page's title arrives. */
    protected void title(String title) {
        // The shadow WebView loads nothing, so the title the tests key on is fed in through its
        // chrome client.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
    }

    protected JsBridge bridge() {
        // Null if the activity registered no interface named "contact".
        return (JsBridge) shadowOf(webView).getJavascriptInterface("contact");
    }

    /** Runs a call on the bridge the page knows as "contact", on a JS thread as a page does. */
    protected void js(Consumer<JsBridge> call) throws InterruptedException {
        js(bridge(), call);
    }
}

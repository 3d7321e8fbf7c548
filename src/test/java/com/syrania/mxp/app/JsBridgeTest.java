package com.syrania.mxp.app;

import android.content.ClipboardManager;
import android.content.Intent;

import com.syrania.mxp.PageTestCase;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JsBridgeTest extends PageTestCase {

    /**
     * Each call removes the intent from the queue, so calls return started activities in order,
     * and null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertPage(Intent intent, Class<?> page) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
    }

    /** controller_jump and html5 open a route in the app (page or home tab), html5 from a task detail in the browser. */
    @Test
    public void jumpsOpenPages() throws Exception {
        open();
        // A bare route is completed with userid and citycode, as in Router.buildUrl(route).
        js(b -> b.controller_jump("tp=front/ucenter"));
        Intent page = next();
        assertPage(page, CommonActivity.class);
        assertEquals("http://api.example/index.php?tp=front/ucenter&userid=1368022&citycode=420100", page.getStringExtra("url"));
        // parttimelist is tab 1, so MainActivity opens instead of a page.
        js(b -> b.controller_jump("tp=front/parttimelist"));
        Intent tab = next();
        assertPage(tab, MainActivity.class);
        assertEquals(1, tab.getIntExtra("position", -1));
        js(b -> b.html5("http://api.example/news.html"));
        assertEquals("http://api.example/news.html", next().getStringExtra("url"));
        // With this title the page is a task detail, and html5 goes to the browser instead.
        title("任务详情");
        js(b -> b.html5("http://api.example/news.html"));
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://api.example/news.html", browser.getDataString());
    }

    /** call_phone, out_html, jumptomarket, qqgroup and wx_xcx_jump hand over to the phone, browser, market, QQ and WeChat. */
    @Test
    public void opensOtherApps() throws Exception {
        open();
        js(b -> b.call_phone("10086"));
        // Unlike the other calls, the dial intent needs a looper round, hence the wait.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        js(b -> b.out_html("https://example.org/a"));
        assertEquals("https://example.org/a", next().getDataString());
        // The part after '#' is dropped. Only the package goes into the market URL.
        js(b -> b.jumptomarket("com.example.game#12"));
        assertEquals("market://details?id=com.example.game", next().getDataString());
        js(b -> b.qqgroup("K42"));
        // Only the prefix is checked. The rest depends on the group key.
        assertTrue(next().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2F"));
        js(b -> b.wx_xcx_jump("gh_0001", "pages/task"));
        assertEquals("weixin://dl/business/?username=gh_0001&path=pages%2Ftask", next().getDataString());
        // An empty user name starts nothing.
        js(b -> b.wx_xcx_jump("", "pages/task"));
        assertNull(next());
    }

    /** login_success keeps the user id and opens the tab the login came from; logout signs the user out. */
    @Test
    public void loginAndLogout() throws Exception {
        open();
        // Only userid from the first argument is checked. The second argument's tp becomes apiPath
        // and picks the tab.
        js(b -> b.login_success("userid=777&time=1", "tp=front/ucenter"));
        assertEquals("777", GlobalConfiguration.userId);
        assertEquals("777", CacheUtils.getString(app, "userid", null));
        assertEquals("front/ucenter", GlobalConfiguration.apiPath);
        // front/ucenter is tab 2.
        assertEquals(2, next().getIntExtra("position", -1));
        js(JsBridge::logout);
        assertEquals("0", GlobalConfiguration.userId);
        assertEquals("0", CacheUtils.getString(app, "userid", null));
    }

    /** closeActivity finishes the task pages (those titled 任务详情). */
    @Test
    public void closeActivityFinishesTaskPages() throws Exception {
        open();
        title("任务详情");
        // The title is set first because only task pages close here.
        js(JsBridge::closeActivity);
        assertTrue(activity.isFinishing());
        // Finishing also takes the activity off activityStack.
        assertTrue(GlobalConfiguration.activityStack.isEmpty());
    }

    /** common_share lets the user pick a platform (or takes the page's), shares and reports it; without an account it fails. */
    @Test
    public void commonShareReportsShare() throws Exception {
        open();
        // Only WeChat has an account, so the share to another platform below fails.
        ShareSDK.putAccount(Wechat.NAME, "wx-token", "wx-union");
        js(b -> b.common_share("标题", "描述", "http://api.example/s", "http://api.example/i.png", "31", ""));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 3 of the list is reported with flag "4".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitFor(() -> server.reports("share").size() == 1);
        Map<String, String> share = server.reports("share").get(0);
        assertEquals("31", share.get("id"));
        assertEquals("4", share.get("flag"));
        waitForToast("分享成功");
        // The last argument "5" picks the platform without showing the list. It has no account, so
        // the share fails.
        js(b -> b.common_share("标题", "描述", "http://api.example/s", "http://api.example/i.png", "32", "5"));
        waitForToast("分享失败");
        // Still one: a failed share sends no report.
        assertEquals(1, server.reports("share").size());
    }

    /** pathcopy copies to the clipboard and says so; showToast shows the page's message. */
    @Test
    public void copiesAndToasts() throws Exception {
        open();
        js(b -> b.pathcopy("邀请码 8866"));
        // Checked right after join(), so the copy happens on the calling thread.
        assertEquals("邀请码 8866", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        waitForToast("亲,已成功复制内容到剪切板");
        js(b -> b.showToast("页面消息"));
        waitForToast("页面消息");
    }

    /** set_dust checks the sign task and checks in; the server records it. */
    @Test
    public void setDustChecksIn() throws Exception {
        open();
        js(JsBridge::set_dust);
        waitForToast("打卡成功");
        // The userid is the one AppTestCase set.
        assertEquals("1368022", server.reports("dust").get(0).get("userid"));
    }

    /** third_login signs in with the platform's account and opens the bind page (WeChat on a task page binds); without an account it fails. */
    @Test
    public void thirdLoginOpensBindPage() throws Exception {
        open();
        // QQ gets a token only, with no union id.
        ShareSDK.putAccount(QQ.NAME, "qq-token", null);
        js(b -> b.third_login("3"));
        // The account's token ends the bind URL, after type=3.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl().endsWith("&type=3&token=qq-token"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://api.example/index.php?tp=front/bindphone&action=third_login&"));
        waitForToast("登录成功");
        ShareSDK.putAccount(Wechat.NAME, "wx-token", "wx-union");
        title("任务详情");
        // On a task page, WeChat login binds (action=bind_vx) instead of going through
        // third_login.
        js(b -> b.third_login("4"));
        waitFor(() -> shadowOf(webView).getLastLoadedUrl().contains("tp=front/bindphone&action=bind_vx&"));
        // No account exists for type 2, so the login fails.
        js(b -> b.third_login("2"));
        waitForToast("登录失败");
    }

    /** saveData keeps the page's data, removeData drops it. */
    @Test
    public void savesAndRemovesData() throws Exception {
        open();
        js(b -> b.saveData("draft", "{\"name\":\"x\"}"));
        assertEquals("{\"name\":\"x\"}", CacheUtils.getString(app, "draft", null));
        // The key is removed entirely, so getString falls back to its null default.
        js(b -> b.removeData("draft", ""));
        assertNull(CacheUtils.getString(app, "draft", null));
    }
}

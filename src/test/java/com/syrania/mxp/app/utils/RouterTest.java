/*
 * Checks Router, which turns GlobalConfiguration's fields into signed request parameters, page
 * addresses and tab positions, and starts the screen that a route names. The first test rebuilds
 * the expected query string and its MD5 by hand, then sends the signed request to the test server.
 * The other tests read the intents that Router starts through Robolectric's shadow application.
 */
package com.syrania.mxp.app.utils;

import android.content.Intent;

import com.jess.arms.utils.ArmsUtils;
import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RouterTest extends AppTestCase {

    /** params() and sign(): the contract's keys from GlobalConfiguration (null as ""), signed with what callers add; the server accepts it after prepare(). */
    @Test
    public void paramsAndSign() throws Exception {
        // Every field that params() reads is set so the expected string below is fully known. imei
        // is null to show that it becomes an empty value.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "getlist";
        GlobalConfiguration.channel = "c";
        GlobalConfiguration.networkType = "n";
        GlobalConfiguration.model = "m";
        GlobalConfiguration.versionName = "v";
        GlobalConfiguration.brand = "b";
        GlobalConfiguration.systemVersion = "s";
        GlobalConfiguration.rooted = "r";
        GlobalConfiguration.imei = null;
        GlobalConfiguration.mac = "a";
        GlobalConfiguration.versionCode = "vc";
        Map<String, String> p = Router.params();
        p.put("page", "2");
        // The keys are in ascending order and include page, which was put after params() but
        // before sign(). So sign() covers keys that callers add. The sign key itself is not part
        // of the string.
        String known = "action=getlist&brand=b&channel=c&citycode=420100&imei=&mac=a&model=m&network=n&page=2"
                + "&rooted=r&system=s&tp=api/index&userid=1368022&version=v&versioncode=vc";
        // The digest is formatted as a 32-character lowercase hex string, zero-padded on the left,
        // so leading zero bytes are kept.
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(known.getBytes(StandardCharsets.UTF_8))));
        p.put("sign", Router.sign());
        // describe() returns exactly the string that was hashed.
        assertEquals(known, Router.describe());
        assertEquals(md5, p.get("sign"));
        // prepare() runs before sending. Page 2 of the list is then checked by its first title.
        Router.prepare();
        GoodsList page2 = ArmsUtils.obtainAppComponentFromContext(app).repositoryManager().obtainRetrofitService(ApiService.class).getGoodsList(p).blockingFirst();
        assertEquals("天气早知道", page2.getData().get(0).getTitle());
    }

    /** buildUrl() / buildUrl(route) and getTabPosition: the page addresses and tabs the screens open. */
    @Test
    public void urlsAndTabs() {
        GlobalConfiguration.apiPath = "front/ucenter";
        GlobalConfiguration.action = "";
        // With an empty action, no action key appears. userid and citycode come from the values
        // AppTestCase sets.
        assertEquals("http://api.example/index.php?tp=front/ucenter&userid=1368022&citycode=420100", Router.buildUrl());
        GlobalConfiguration.action = "edit";
        assertEquals("http://api.example/index.php?tp=front/ucenter&action=edit&userid=1368022&citycode=420100",
                Router.buildUrl());
        assertEquals("http://api.example/index.php?tp=front/search&userid=1368022&citycode=420100",
                Router.buildUrl("tp=front/search"));
        // ucenter gives 2, parttimelist 1, index/index 0, and a route that is not listed, such as
        // search, gives -1.
        assertEquals(2, Router.getTabPosition("tp=front/ucenter"));
        assertEquals(1, Router.getTabPosition("tp=front/parttimelist"));
        assertEquals(0, Router.getTabPosition("tp=index/index"));
        assertEquals(-1, Router.getTabPosition("tp=front/search"));
    }

    /** open(): type "1" routes to a MainActivity tab or a CommonActivity page, "2" the browser, "3" the mini-program. */
    @Test
    public void openChoosesTheScreen() {
        ShadowApplication shadow = shadowOf(app);
        // Type 1 with parttimelist starts MainActivity with position 1.
        Router.open(app, "tp=front/parttimelist", "1", null, null);
        Intent tab = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(1, tab.getIntExtra("position", -1));
        // ucenter with type 1 opens a CommonActivity at Router.buildUrl's address, and a full
        // https address is passed to the page unchanged.
        Router.open(app, "tp=front/ucenter", "1", null, null);
        assertPage(shadow.getNextStartedActivity(), Router.buildUrl("tp=front/ucenter"));
        Router.open(app, "https://news.example/a", "1", null, null);
        assertPage(shadow.getNextStartedActivity(), "https://news.example/a");
        Router.open(app, "https://news.example/a", "2", null, null);
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/a", browser.getDataString());
        // Type 3 ignores the route and builds a mini-program link from the id and the url-encoded
        // path, so pages/index becomes pages%2Findex.
        Router.open(app, "", "3", "pages/index", "gh_1");
        assertEquals("weixin://dl/business/?username=gh_1&path=pages%2Findex",
                shadow.getNextStartedActivity().getDataString());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the mini-program link can no longer be opened.
        shadow.checkActivities(true);
        Router.open(app, "", "3", "pages/index", "gh_1");
        // idleFor(0) runs the work posted to the main looper before the started activity and the
        // toast are checked.
        idleFor(0);
        assertNull(shadow.getNextStartedActivity());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A started page is a CommonActivity whose url extra holds the address.
     */
    private static void assertPage(Intent intent, String url) {
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }
}

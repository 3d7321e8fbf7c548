/*
 * Runs WelcomeActivity in Robolectric through its start-up paths: permissions granted on a first
 * launch, permissions refused, an unusable or a kept city database, and a cached ad with its
 * countdown, tap, skip and back. launch() keeps the ActivityController so a test can destroy the
 * instance later. next() keeps the started Intent in the field next. The assertions read
 * GlobalConfiguration fields, CacheUtils entries and the city database file in the cache dir.
 * launchWithAd seeds the cache with first_in_app false and an ad, so the activity takes its ad
 * branch.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.CityDbHelper;
import com.syrania.mxp.mvp.model.entity.Ads;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTestCase {
    /**
     * Set by next(); some tests call next() only for this side effect and then read the field.
     */
    private Intent next;
    /**
     * Controller of the latest launch, so a test can drive that instance through pause, stop and
     * destroy.
     */
    private ActivityController<WelcomeActivity> controller;

    /** Welcome: permissions granted fill the device fields, the missing city database is downloaded, the first launch opens the guide. */
    @Test
    public void firstLaunchDownloadsCityDbAndOpensGuide() throws Exception {
        // Cleared first so the later assertion shows that the activity itself copied Build.MODEL.
        GlobalConfiguration.model = "";
        launch();
        // A first launch goes to SplashActivity; the third test shows that a second launch goes to
        // MainActivity instead.
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(new CityDbHelper(app).isValid());
        assertEquals(Build.MODEL, GlobalConfiguration.model);
        assertEquals(Build.BRAND, GlobalConfiguration.brand);
        assertEquals("0", GlobalConfiguration.userId);
        assertEquals("official", GlobalConfiguration.channel);
        // The MAC is kept with its colons removed.
        assertFalse(GlobalConfiguration.mac.contains(":"));
    }

    /** Permissions denied: a message and the welcome stays, device fields unset; never asked again: the settings hint. */
    @Test
    public void permissionsDeniedStayWithMessage() throws Exception {
        // Cleared so the last assertion can show that a refusal leaves model unset.
        GlobalConfiguration.model = "";
        // READ_PHONE_STATE is refused, and with the rationale flag true the refusal gives the
        // denied toast, not the settings hint.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        deny(launch());
        assertEquals("请求权限被拒，这会影响您的使用", ShadowToast.getTextOfLatestToast());
        // With the rationale flag false, the same refusal now gives the hint to open the
        // permission in settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        WelcomeActivity activity = launch();
        deny(activity);
        assertEquals("如果需要，请前往设置打开相关权限", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the welcome open.
        assertFalse(activity.isFinishing());
        assertEquals("", GlobalConfiguration.model);
    }

    /** City database: an unusable file is downloaded again, a valid one is reused without download, and a later launch opens home. */
    @Test
    public void cityDbReplacedWhenInvalidReusedWhenValid() throws Exception {
        File db = new File(app.getCacheDir(), CityDbHelper.CACHE_FILE);
        // Plain text where the city database belongs, so the launch must find it unusable and
        // fetch a new copy.
        Files.write(db.toPath(), "not a database".getBytes());
        launch();
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        try (SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // A marker row in the downloaded file; a second download would replace the file and
            // lose it.
            sql.execSQL("INSERT INTO city (name, cityid) VALUES (?, ?)", new Object[]{"本地市", "999"});
        }
        launch();
        // The second launch is no longer the first one, so it goes home.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        try (SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // Exactly one marker row shows the valid file was reused, not downloaded again.
            assertEquals(1, DatabaseUtils.queryNumEntries(sql, "city", "name = ?", new String[]{"本地市"}));
        }
    }

    /** Ad: shown with a countdown ("3s 跳过", "2s 跳过"...) that ends at home; its impression (look_first) reaches the server. */
    @Test
    public void adCountsDownToHome() throws Exception {
        TextView skip = launchWithAd().findViewById(R.id.tv_click_jump_ads);
        // 第一跳在 3000 或略少于 3000 ms 时到来, 显示 "3s" 或 "2s"
        int first = Integer.parseInt(skip.getText().toString().replace("s 跳过", ""));
        assertTrue(first == 3 || first == 2);
        // Each idle second takes one off the label, e.g. 3s becomes 2s.
        idleFor(1000);
        assertEquals((first - 1) + "s 跳过", skip.getText().toString());
        idleFor(1000);
        // About two seconds in, the three-second countdown has not ended, so no screen is started
        // yet; the next second takes it home.
        assertNull(shadowOf(app).getNextStartedActivity());
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // The impression report reaches the server later, so the test waits for exactly one
        // look_first, carrying the ad's first_id 8.
        waitFor(() -> server.reports("look_first").size() == 1);
        assertEquals("8", server.reports("look_first").get(0).get("first_id"));
    }

    /** Ad tapped: home with the ad ("ads_bean"), open_first reported; skip goes home at once; back leaves; none leaves the countdown running. */
    @Test
    public void adTapOpensHomeWithAdAndSkipGoesHome() throws Exception {
        launchWithAd().findViewById(R.id.iv_ads_pic).performClick();
        next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The tapped ad goes to MainActivity as the serializable ads_bean extra.
        assertEquals("8", ((Ads.DataBean) next.getSerializableExtra("ads_bean")).getFirst_id());
        waitFor(() -> server.reports("open_first").size() == 1);
        assertEquals("8", server.reports("open_first").get(0).get("first_id"));
        // A fresh launch for the skip label, which goes home at once without the ad extra.
        launchWithAd().findViewById(R.id.tv_click_jump_ads).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(next.hasExtra("ads_bean"));
        // Three more seconds: the skipped countdown must not start a second home screen.
        idleFor(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        launchWithAd().onBackPressed();
        // Back, then destroy, must also stop the countdown, so nothing is started three seconds
        // later.
        controller.pause().stop().destroy();
        idleFor(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private WelcomeActivity launch() {
        return (controller = Robolectric.buildActivity(WelcomeActivity.class).setup()).get();
    }

    private Intent next() throws InterruptedException {
        // Robolectric's getNextStartedActivity removes each Intent it returns, so each call sees a
        // newer start; this one is kept in next.
        waitFor(() -> (next = shadowOf(app).getNextStartedActivity()) != null);
        return next;
    }

    /** Answers the pending permission request, READ_PHONE_STATE refused, the others granted. */
    private void deny(Activity activity) throws InterruptedException {
        // Robolectric records a runtime permission request as an Intent started for a result, and
        // its names extra lists the permissions asked for.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Only index 0 is refused (-1); the rest stay 0, granted, so READ_PHONE_STATE must be the
        // first name the activity asks for.
        results[0] = -1;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Lets tasks posted by the result handling run before the caller checks the toast.
        idleFor(0);
    }

    /** Launches a later start with the ad MainPresenter caches, until the ad's countdown shows. */
    private WelcomeActivity launchWithAd() throws InterruptedException {
        // first_in_app false makes this a later launch, and the cached ads_bean gives it an ad
        // whose picture the test server serves.
        CacheUtils.put(app, "first_in_app", false);
        CacheUtils.put(app, "ads_bean", new Gson().fromJson("{\"first_id\":\"8\",\"pic\":\"" + server.url()
                + "/img/ad.png\",\"url\":\"tp=front/activity\",\"type\":\"1\"}", Ads.DataBean.class));
        WelcomeActivity activity = launch();
        // Returns only once the skip label is present and shown, the moment the ad tests count
        // from.
        waitFor(() -> activity.findViewById(R.id.tv_click_jump_ads) != null && activity.findViewById(R.id.tv_click_jump_ads).isShown());
        return activity;
    }
}

/*
 * Checks the home screen MainActivity against stubbed server answers: locating the city, the
 * header pictures, the version flag that picks one of two lists, paging and refresh, the update
 * dialog, the screens each tile opens, city picker results, double back to exit and tab selection
 * by "position". start builds and sets up an activity and keeps its controller, which restart and
 * newIntent then drive. restart destroys that activity and changes one server answer so the next
 * start reads it. shown follows whichever list is visible and rows counts its data rows, so the
 * list tests work on either list.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.ui.fragment.AllWorksFragment;
import com.syrania.mxp.mvp.ui.fragment.MineFragment;
import com.syrania.mxp.mvp.ui.fragment.PreferredWorkFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    /**
     * Expected page urls are PAGE, then a "tp=" route, then ME.
     */
    private static final String PAGE = GlobalConfiguration.BASE_URL + "index.php?";
    /**
     * Tail every expected page url carries; its citycode matches the 420100 that locating to 武汉市
     * sets.
     */
    private static final String ME = "&userid=1368022&citycode=420100";
    /**
     * Ad as JSON, turned into an Ads.DataBean for the "ads_bean" extra; its route must come back
     * joined to PAGE and ME.
     */
    private static final String AD = "{\"url\":\"tp=front/activity\",\"type\":\"1\"}";
    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        // setClass keeps the caller's extras on the intent; setup takes the activity through
        // create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup();
        return controller.get();
    }

    private void restart(String route, String json) {
        // The old activity is destroyed before the answer changes, so only the next start sees the
        // new answer.
        controller.pause().stop().destroy();
        server.answer(route, json);
    }

    /**
     * shb goes in as a raw JSON literal and force as a string: version("false", "0") gives
     * {"shb":false,"data":{"force":"0",...}}.
     */
    private static String version(String shb, String force) {
        return "{\"shb\":" + shb + ",\"data\":{\"force\":\"" + force + "\",\"url\":\"http://x/a.apk\",\"desp\":\"d\"}}";
    }

    private LRecyclerView loaded(MainActivity home) throws InterruptedException {
        waitFor(() -> rows(shown(home)) > 0);
        return shown(home);
    }

    private static LRecyclerView shown(MainActivity home) {
        LRecyclerView goods = home.findViewById(R.id.rv_today_recommend_mini);
        return goods.getVisibility() == View.VISIBLE ? goods : home.findViewById(R.id.rv_today_recommend_partime);
    }

    private static int rows(LRecyclerView list) {
        // The test counts three adapter items that are not data rows, so an adapter of 8 items
        // gives 5 rows.
        return list.getAdapter().getItemCount() - 3;
    }

    private String started(MainActivity home, View clicked) {
        clicked.performClick();
        idleFor(0);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot, so a short name such as
        // ".mvp.ui.activity.CommonActivity" becomes "CommonActivity"; the tail is the url extra,
        // or the int "position" with -1 when absent.
        return next.getComponent().getShortClassName().replaceFirst(".*\\.", "") + " "
                + (next.hasExtra("url") ? next.getStringExtra("url") : next.getIntExtra("position", -1));
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view below root that shows the text, used for the list's footer and refresh
        // labels.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Fragment tab(MainActivity home) {
        // Only the fragment now visible counts as the current tab; null when none is.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    /** Location to city: the device's fix names the city, the city database gives its id. */
    @Test
    public void locatesCity() throws Exception {
        downloadCityDb();
        // Starts from another city code so the assertion proves locating overwrote it.
        GlobalConfiguration.cityCode = "110100";
        locate();
        TextView city = start(new Intent()).findViewById(R.id.tv_current_city);
        waitFor(() -> city.getText().toString().equals("武汉市"));
        assertEquals("420100", GlobalConfiguration.cityCode);
        // The located id must also be saved under "city_id", not only set in GlobalConfiguration.
        assertEquals("420100", CacheUtils.getString(app, "city_id", null));
    }

    /** Jumps: the last jump's picture shows in iv_message and a click opens its url. */
    @Test
    public void showsJumps() throws Exception {
        MainActivity home = start(new Intent());
        ImageView message = home.findViewById(R.id.iv_message);
        // The picture and the click listener may arrive at different times, so both are waited for
        // before clicking.
        waitFor(() -> message.getDrawable() != null && message.hasOnClickListeners());
        assertEquals("CommonActivity " + PAGE + "tp=front/inviteMoney" + ME, started(home, message));
    }

    /** Banner: several big eyes roll in rpv_banner, one shows in iv_banner; a click opens the item's url. */
    @Test
    public void showsBanner() throws Exception {
        MainActivity home = start(new Intent());
        ViewGroup roller = home.findViewById(R.id.rpv_banner);
        // the list's rows re-attach the header, which restarts the roll: time it once they are in
        loaded(home);
        waitFor(() -> roller.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.iv_banner).getVisibility());
        ViewPager pages = (ViewPager) roller.getChildAt(0);
        int first = pages.getCurrentItem();
        // Three seconds of idle time must turn the roller exactly one page on.
        idleFor(3000);
        assertEquals(first + 1, pages.getCurrentItem());

        // A single eye in the answer makes the screen use the still iv_banner instead of the
        // roller.
        restart("api/index:eye", "[{\"pic\":\"" + server.url() + "/img/one.png\",\"url\":\"tp=front/activity\",\"type\":\"1\"}]");
        home = start(new Intent());
        ImageView banner = home.findViewById(R.id.iv_banner);
        waitFor(banner::hasOnClickListeners);
        assertEquals(View.GONE, home.findViewById(R.id.rpv_banner).getVisibility());
        assertEquals("CommonActivity " + PAGE + "tp=front/activity" + ME, started(home, banner));
    }

    /** Version flag: shb true shows the part-time list, false the goods list; the shared header moves onto it. */
    @Test
    public void versionFlagChoosesList() throws Exception {
        MainActivity home = start(new Intent());
        LRecyclerView list = loaded(home);
        // The default answers choose the part-time list, with five rows on the first page.
        assertEquals(R.id.rv_today_recommend_partime, list.getId());
        assertEquals(5, rows(list));
        server.answer("api/ini_loading:", version("false", "0"));
        // Dragging down from near the top is a pull to refresh, which fetches the version flag
        // again.
        drag(list, 100, 10, 100, 1500);
        waitFor(() -> shown(home).getId() == R.id.rv_today_recommend_mini && rows(shown(home)) == 5);
        assertEquals(View.GONE, list.getVisibility());
        idleFor(0);
        View header = home.findViewById(R.id.iv_message);
        while (!(header.getParent() instanceof LRecyclerView)) header = (View) header.getParent();
        assertSame(shown(home), header.getParent());
    }

    /** Load more: page 2 is appended, an empty page marks the end; pull-to-refresh reloads page 1 in their place and paging starts again; an empty refresh keeps the rows and ends the refresh, on either list. */
    @Test
    public void loadsMoreAndRefreshes() throws Exception {
        MainActivity home = start(new Intent());
        LRecyclerView list = loaded(home);
        // Scrolling far past the end triggers load more; page 2 adds two rows, 5 to 7.
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == 7);
        list.scrollBy(0, 100000);
        // An empty next page shows the end footer and adds no rows.
        waitFor(() -> shows(list, "已经全部为你呈现了"));
        assertEquals(7, rows(list));
        list.scrollToPosition(0);
        idleFor(0);
        drag(list, 100, 10, 100, 1500);
        // Refresh replaces the seven rows with page 1, and the second load more below proves
        // paging restarted.
        waitFor(() -> rows(list) == 5);
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list) == 7);

        // Io work now runs at once on the calling thread, so idleFor(0) is enough before asserting
        // the refresh result.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.answer("api/index:parttime_img", "[]");
        list.scrollToPosition(0);
        idleFor(0);
        drag(list, 100, 10, 100, 1500);
        idleFor(0);
        // An empty refresh answer keeps the seven rows already shown.
        assertEquals(7, rows(list));
        server.answer("api/ini_loading:", version("false", "0"));
        drag(list, 100, 10, 100, 1500);
        idleFor(0);
        LRecyclerView goods = shown(home);
        assertEquals(R.id.rv_today_recommend_mini, goods.getId());
        server.answer("api/index:getlist", "[]");
        drag(goods, 100, 10, 100, 1500);
        idleFor(0);
        assertEquals(5, rows(goods));
        // On the goods list too, an empty refresh keeps the five rows and the refreshing label is
        // gone.
        assertFalse(shows(goods, "正在刷新..."));
    }

    /** A goods answer without data toasts instead of showing rows. */
    @Test
    public void toastsGoodsWithoutData() throws Exception {
        server.answer("api/ini_loading:", version("false", "0"));
        // A status of "0" with no data must produce the failure toast instead of rows.
        server.answer("api/index:getlist", "{\"status\":\"0\"}");
        start(new Intent());
        waitForToast("数据请求失败");
    }

    /** Update dialog: force "1" may be cancelled or opens the download, "2" allows only the update, "0" shows none. */
    @Test
    public void offersUpdate() throws Exception {
        MainActivity home = start(new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The default answer's dialog cannot be dismissed by cancel, yet it has a negative button
        // that closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The positive button opens the download page by ACTION_VIEW rather than the apk url from
        // the answer.
        assertEquals(server.url() + "/index.php?tp=front/download", download.getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());

        // Clearing the recorded dialogs lets the next getLatestAlertDialog see only the new
        // start's dialog.
        ShadowAlertDialog.reset();
        restart("api/ini_loading:", version("true", "2"));
        start(new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // force "2" leaves only the update button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        ShadowAlertDialog.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        restart("api/ini_loading:", version("true", "0"));
        MainActivity quiet = start(new Intent());
        idleFor(0);
        // Five rows prove the answers arrived, so the missing dialog below is not just a dialog
        // still to come.
        assertEquals(5, rows(shown(quiet)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Tiles, search, messages and the city label start the right screens with the right url or position. */
    @Test
    public void opensTilesAndSearch() throws Exception {
        MainActivity home = start(new Intent());
        // The part-time tile restarts MainActivity with position 1 rather than opening a page.
        assertEquals("MainActivity 1", started(home, home.findViewById(R.id.iv_parttime_job)));
        assertEquals("CommonActivity " + PAGE + "tp=front/dailyCheck" + ME, started(home, home.findViewById(R.id.iv_sign_everyday)));
        assertEquals("CommonActivity " + PAGE + "tp=front/search" + ME, started(home, home.findViewById(R.id.tv_search)));
        assertEquals("CommonActivity " + PAGE + "tp=front/newsList" + ME, started(home, home.findViewById(R.id.ll_message)));
        assertEquals("ChooseCityActivity -1", started(home, home.findViewById(R.id.tv_current_city)));
    }

    /** City picked (1003) shows the city and its id, a partial name changes nothing; relocate (1002) tells the part-time tab and locates again. */
    @Test
    public void takesCityResults() throws Exception {
        downloadCityDb();
        MainActivity home = start(new Intent().putExtra("position", 1));
        TextView city = home.findViewById(R.id.tv_current_city);
        // No locate call precedes this start, so the first location attempt fails and toasts.
        waitForToast("定位失败167");
        city.performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker, 1003, new Intent().putExtra("city_name", "北京市"));
        waitFor(() -> city.getText().toString().equals("北京市"));
        assertEquals("110100", GlobalConfiguration.cityCode);
        // A name that matches no full city name leaves both the label and the code as they were.
        shadowOf(home).receiveResult(picker, 1003, new Intent().putExtra("city_name", "北京"));
        assertEquals("北京市", city.getText().toString());
        assertEquals("110100", GlobalConfiguration.cityCode);

        locate();
        shadowOf(home).receiveResult(picker, 1002, null);
        TextView tabCity = tab(home).getView().findViewById(R.id.tv_current_city);
        // Relocate first tells the part-time tab, whose label reads 定位中... before the new fix
        // arrives.
        assertEquals("定位中...", tabCity.getText().toString());
        waitFor(() -> city.getText().toString().equals("武汉市"));
        assertEquals("420100", GlobalConfiguration.cityCode);
    }

    /** Back twice to leave: the first press only toasts, a second within 2 s finishes, a later one toasts again; a page arriving after leaving is dropped. */
    @Test
    public void leavesOnSecondBack() throws Exception {
        MainActivity home = start(new Intent());
        home.onBackPressed();
        idleFor(0);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Sleeping just past the two-second window makes the next press count as a new first
        // press.
        Thread.sleep(2001);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Errors are collected from here on so the late page below can be checked.
        List<Throwable> errors = collectRxErrors();
        // Load more starts a page request that finishes only after the activity is destroyed; no
        // error may result.
        loaded(home).scrollBy(0, 100000);
        controller.pause().stop().destroy();
        idleFor(0);
        assertEquals("[]", errors.toString());
    }

    /** An ad handed over in "ads_bean" opens its url through Router. */
    @Test
    public void opensHandedAd() {
        MainActivity home = start(new Intent().putExtra("ads_bean", new Gson().fromJson(AD, Ads.DataBean.class)));
        // The ad is opened at start, through the url extra of the started activity.
        assertEquals(PAGE + "tp=front/activity" + ME, shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    /** Tabs by "position": 0 the home lists, 1 part-time, 2 mine, 3 all works, on start and on a new intent (which opens no ad). */
    @Test
    public void selectsTabByPosition() {
        MainActivity home = start(new Intent().putExtra("position", 1));
        View container = home.findViewById(R.id.fl_tab_container);
        // Any position other than 0 shows the tab container over the home lists.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(PreferredWorkFragment.class, tab(home).getClass());
        controller.newIntent(new Intent().putExtra("position", 2));
        assertEquals(MineFragment.class, tab(home).getClass());
        controller.newIntent(new Intent().putExtra("position", 3));
        assertEquals(AllWorksFragment.class, tab(home).getClass());
        controller.newIntent(new Intent().putExtra("position", 0).putExtra("ads_bean", new Gson().fromJson(AD, Ads.DataBean.class)));
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home)).isChecked());
        // The ad on a new intent must not start anything, unlike the same extra on start.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Opens MainActivity on a chosen tab in Robolectric and checks its tab fragments against the test
 * server. It covers paging, refresh and job links on the part-time list, the city chooser, jump
 * tiles and banners on the all-works list, and the mine tab's web page and bridge. tab() builds
 * the activity with a position extra and keeps controller and activity for the helpers, which look
 * up views under the tab container. refresh() makes a pull gesture on the srl layout. started()
 * skips started Intents until it finds one for the wanted screen.
 */
package com.syrania.mxp.mvp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.JsBridge;
import com.syrania.mxp.mvp.ui.activity.ChooseCityActivity;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabFragmentsTest extends AppTestCase {
    /**
     * Set by tab(); tabs(), footer() and the destroy step read these, so tab() must run first.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Part-time tab: the first page, load more to the end, refresh replaces the list, a tapped job opens its page; a page arriving after leaving is dropped. */
    @Test
    public void partTimeListPagedRefreshedAndOpened() throws Exception {
        RecyclerView list = tab(1, R.id.rv_prefer_works);
        // The first page holds 5 jobs.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("商场促销员", title(list, 0));
        list.scrollBy(0, 100000);
        // Loading more adds 2 jobs, making 7 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollBy(0, 100000);
        // One more load finds nothing, so the footer says there is no more data and the count
        // stays 7.
        waitFor(() -> footer().equals("没有更多数据"));
        assertEquals(7, list.getAdapter().getItemCount());
        // The next answer holds one job, so the refresh must replace all 7 rows with 1.
        server.answer("api/index:parttime_img", "[{\"url\":\"tp=front/parttime&id=9\",\"title\":\"超市理货员\",\"city_name\":\"武汉市\",\"img\":\"/img/work9.png\"}]");
        refresh(list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("超市理货员", title(list, 0));
        // A refresh also clears the no-more footer.
        assertFalse(footer().equals("没有更多数据"));
        row(list, 0).performClick();
        // The job's tp path is put after BASE_URL plus index.php?, then followed by the userid and
        // citycode parameters.
        assertEquals(GlobalConfiguration.BASE_URL + "index.php?tp=front/parttime&id=9&userid=1368022&citycode=420100",
                started(CommonActivity.class).getStringExtra("url"));
        // A refresh starts and the activity is destroyed before its page arrives; the late page
        // must be dropped without an Rx error, so the collected list stays empty.
        List<Throwable> errors = collectRxErrors();
        refresh(list);
        controller.pause().stop().destroy();
        idleFor(0);
        assertEquals("[]", errors.toString());
    }

    /** Part-time tab's city label opens the chooser (1001). */
    @Test
    public void partTimeCityLabelOpensChooser() throws Exception {
        tab(1, R.id.rv_prefer_works);
        TextView label = tabs().findViewById(R.id.tv_current_city);
        label.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 1001.
        assertEquals(1001, chooser.requestCode);
        assertEquals(ChooseCityActivity.class.getName(), chooser.intent.getComponent().getClassName());
    }

    /** All-works tab: jump tiles under the big-eye banner, refresh with one eye, tiles and buttons (on the shape or its word) open pages. */
    @Test
    public void allWorksJumpsEyesAndLinks() throws Exception {
        RecyclerView list = tab(3, R.id.rv_all_works);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && eyes(list).getVisibility() == View.VISIBLE);
        // With banner eyes in the first answer, the eye pager shows and the single banner image
        // stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.iv_banner).getVisibility());
        row(list, 1).findViewById(R.id.riv_image).performClick();
        // Row 1's tile opens MainActivity with position 1, and row 2's tile opens a dailyCheck
        // page in CommonActivity.
        assertEquals(1, started(MainActivity.class).getIntExtra("position", -1));
        row(list, 2).findViewById(R.id.riv_image).performClick();
        assertTrue(started(CommonActivity.class).getStringExtra("url").contains("tp=front/dailyCheck&userid="));
        list.scrollBy(0, 100000);
        waitFor(() -> footer().equals("没有更多数据"));
        server.answer("api/index:pic", "[{\"pic\":\"/img/jump9.png\",\"url\":\"tp=front/signIn\",\"type\":\"1\"}]");
        // The new answers give one tile and one eye: after the refresh the list has 2 rows, the
        // pager is hidden and the single eye shows as the banner image.
        server.answer("api/index:eye", "[{\"pic\":\"/img/eye9.png\",\"url\":\"https://example.org/eye\",\"type\":\"1\"}]");
        refresh(list);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && eyes(list).getVisibility() == View.GONE);
        list.findViewById(R.id.iv_banner).performClick();
        // An eye whose url is a full https address opens it unchanged, without BASE_URL in front.
        assertEquals("https://example.org/eye", started(CommonActivity.class).getStringExtra("url"));
        // The touch lands on the middle of the icon's parent, not on the icon, so the button's
        // word must open search as well.
        View search = (View) tabs().findViewById(R.id.iv_search).getParent();
        drag(search, search.getWidth() / 2f, search.getHeight() / 2f); // a tap on its word
        idleFor(0);
        assertTrue(started(CommonActivity.class).getStringExtra("url").contains("?tp=front/search&userid="));
        idleFor(0);
        tabs().findViewById(R.id.iv_message).performClick();
        assertTrue(started(CommonActivity.class).getStringExtra("url").contains("?tp=front/newsList&userid="));
    }

    /** Mine tab: the ucenter page with the "contact" bridge; its logout popup (cancel, confirm) and clear-cache dialog. */
    @Test
    public void mineUcenterLogoutAndClearCache() throws Exception {
        WebView web = tab(2, R.id.wv_mine);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(GlobalConfiguration.BASE_URL + "index.php?tp=front/ucenter"));
        // The page reaches the app through the JavaScript interface named contact; the test calls
        // it as the page would.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("contact");
        bridge.logout();
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.tv_pop_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel closes the popup and keeps the user signed in, with userId unchanged.
        assertEquals("1368022", GlobalConfiguration.userId);
        bridge.logout();
        confirmLogout();
        clearCache(bridge);
    }

    private <T extends View> T tab(int position, int id) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("position", position)).setup();
        activity = controller.get();
        // Waits until the fragment's view is under the container before checking that the
        // container is visible.
        waitFor(() -> tabs().findViewById(id) != null);
        assertEquals(View.VISIBLE, tabs().getVisibility());
        return tabs().findViewById(id);
    }

    private View tabs() {
        return activity.findViewById(R.id.fl_tab_container);
    }

    private String title(RecyclerView list, int position) throws Exception {
        return ((TextView) row(list, position).findViewById(R.id.tv_work_title)).getText().toString();
    }

    private static View eyes(RecyclerView list) {
        return list.findViewById(R.id.rpv_banner);
    }

    private String footer() {
        ViewGroup layout = tabs().findViewById(R.id.srl);
        // The footer text is the last child of the srl layout.
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    private void refresh(RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        // A pull refreshes only from the top, so the list must first be unable to scroll up.
        waitFor(() -> !list.canScrollVertically(-1));
        drag(tabs().findViewById(R.id.srl), 50, 10, 110, 210, 310, 410);
    }

    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Intents for other screens, and any without a component, are taken and dropped; the
        // result is null when none for the wanted screen remains.
        while (intent != null && !screen.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }
}

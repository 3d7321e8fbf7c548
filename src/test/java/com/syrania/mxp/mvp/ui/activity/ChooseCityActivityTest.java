/*
 * Checks the city chooser screen under Robolectric, from picking a hot city through a confirm
 * popup, to relocating, to the other-cities list with its search and letter sidebar. Each test
 * calls open, or openOtherCities, which first downloads the city database and then opens the
 * second page, so the list has data. The activity field holds the screen those helpers built for
 * the test's later lookups. Every pick ends in assertResult, which confirms the popup and expects
 * result code 1003 with the name in "city_name".
 */
package com.syrania.mxp.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.ui.fragment.HotCityFragment;
import com.syrania.mxp.mvp.ui.fragment.OtherCityFragment;
import com.syrania.mxp.mvp.ui.widget.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseCityActivityTest extends AppTestCase {
    private ChooseCityActivity activity;

    /** A hot city tapped asks first; cancel keeps the screen, confirm returns 1003 with the name. */
    @Test
    public void hotCityConfirmedIsReturned() throws Exception {
        open();
        RecyclerView hot = activity.findViewById(R.id.rv_hot_city);
        // The seventh hot-city row is the one this test expects to be 武汉市; the same position is
        // clicked again after cancelling.
        row(hot, 6).performClick();
        PopupWindow popup = popup("是否切换城市为:武汉市");
        popup.getContentView().findViewById(R.id.tv_pop_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancelling only dismisses the popup; the chooser must stay open so the second tap can be
        // confirmed.
        assertFalse(activity.isFinishing());
        row(hot, 6).performClick();
        assertResult(popup("是否切换城市为:武汉市"), "武汉市");
    }

    /** Relocate returns 1002 and closes the chooser. */
    @Test
    public void relocateReturns1002() throws Exception {
        open();
        activity.findViewById(R.id.btn_locate).performClick();
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** "Other cities" swaps the page and the title; back returns to the hot cities, a second back closes. */
    @Test
    public void otherCitiesAndBack() throws Exception {
        open();
        TextView back = activity.findViewById(R.id.tv_title_back);
        TextView title = activity.findViewById(R.id.tv_title_text);
        activity.findViewById(R.id.btn_choose_city).performClick();
        // The page swap is not done by the time performClick returns, so the test waits for the
        // new fragment before reading the titles.
        waitFor(() -> current() instanceof OtherCityFragment);
        assertEquals("其他城市", title.getText().toString());
        assertEquals("选择城市", back.getText().toString());
        back.performClick();
        waitFor(() -> current() instanceof HotCityFragment);
        assertEquals("选择城市", title.getText().toString());
        assertEquals("返回", back.getText().toString());
        assertFalse(activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The downloaded cities are listed by pinyin letter with headers, searched by name and by pinyin, and picked. */
    @Test
    public void otherCitiesListedSearchedAndPicked() throws Exception {
        RecyclerView list = openOtherCities();
        // 42 items is the full downloaded list; the empty search later must restore this same
        // count.
        assertEquals(42, list.getAdapter().getItemCount());
        // A letter header shows only on the first city of its letter, so "保定市" follows "B 北京市"
        // without a prefix.
        assertEquals("[A 安庆市, B 北京市, 保定市, C 成都市]", names(list).subList(0, 4).toString());
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("京");
        assertEquals("[B 北京市, N 南京市]", names(list).toString());
        // Pinyin search matches by prefix sound: "ch" returns the three C cities in list order.
        search.setText("ch");
        assertEquals("[C 成都市, 重庆市, 常州市]", names(list).toString());
        search.setText("");
        assertEquals(42, list.getAdapter().getItemCount());
        search.setText("wuhan");
        assertEquals("[W 武汉市]", names(list).toString());
        // After the "wuhan" filter the only row is at position 0, so clicking it picks 武汉市.
        row(list, 0).performClick();
        assertResult(popup("是否切换城市?"), "武汉市");
    }

    /** A sidebar letter brings the first city of that letter to the top. */
    @Test
    public void sideBarScrollsToLetter() throws Exception {
        RecyclerView list = openOtherCities();
        SideBar bar = activity.findViewById(R.id.sidebar);
        // The test assumes the sidebar splits its height evenly over the 22 letters of this
        // string; W is at index 18, so y is 18.5/22 of the height, the middle of the W band.
        drag(bar, 10, ("ABCDEFGHJKLMNPQRSTWXYZ".indexOf("W") + 0.5f) * bar.getHeight() / 22);
        assertEquals("W 武汉市", names(list).get(0));
        assertEquals("W", ((TextView) activity.findViewById(R.id.tv_dialog)).getText().toString());
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        // Waits for laid-out hot-city rows so that clicks by position land on real views.
        waitFor(() -> activity.findViewById(R.id.rv_hot_city) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_hot_city)).getChildCount() > 0);
    }

    private RecyclerView openOtherCities() throws Exception {
        // The database must be in place before the activity opens, or the other-cities list would
        // have nothing to show.
        downloadCityDb();
        open();
        activity.findViewById(R.id.btn_choose_city).performClick();
        waitFor(() -> activity.findViewById(R.id.rv_citys) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_citys)).getChildCount() > 0);
        return activity.findViewById(R.id.rv_citys);
    }

    private Object current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static String text(View row) {
        TextView header = row.findViewById(R.id.tv_catagory);
        String name = ((TextView) row.findViewById(R.id.tv_city_name)).getText().toString();
        // Rows with a visible header read as "letter name", others as the bare name, matching the
        // strings the tests compare.
        return header.getVisibility() == View.VISIBLE ? header.getText() + " " + name : name;
    }

    private List<String> names(RecyclerView list) throws Exception {
        // After a search change the adapter is refilled; waiting until no layout is pending makes
        // the children reflect the new filter.
        waitFor(() -> !list.isLayoutRequested());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i)));
        }
        return names;
    }

    private PopupWindow popup(String question) throws Exception {
        PopupWindow popup = popup();
        // Checks the question shown before handing the popup back, so a wrong popup fails here and
        // not on confirm.
        assertEquals(question, ((TextView) popup.getContentView().findViewById(R.id.tv_popup_changecityname)).getText().toString());
        return popup;
    }

    private void assertResult(PopupWindow popup, String city) {
        popup.getContentView().findViewById(R.id.tv_pop_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1003, shadow.getResultCode());
        assertEquals(city, shadow.getResultIntent().getStringExtra("city_name"));
        assertTrue(activity.isFinishing());
    }
}

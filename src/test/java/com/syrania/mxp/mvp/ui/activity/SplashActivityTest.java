/*
 * Walks the three-page guide of SplashActivity, checking on each page that only its own dot uses
 * the checked image and that the button shows only on the last page. Pressing the button then must
 * start MainActivity and finish the guide.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /** Guide: three pages with a dot each, the button only on the last page, pressing it opens home and finishes. */
    @Test
    public void guidePagesToHome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_guide);
        LinearLayout dots = activity.findViewById(R.id.ll_indicator);
        View button = activity.findViewById(R.id.btn_toMain);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // setCurrentItem without smooth scroll, then idle, so the page-change handling has
            // updated the dots before they are read.
            idleFor(0);
            for (int dot = 0; dot < 3; dot++) {
                // The shadow tells which resource each dot's drawable was made from, so the test
                // compares resource ids, not pixels.
                int image = shadowOf(((ImageView) dots.getChildAt(dot)).getDrawable()).getCreatedFromResId();
                assertEquals(dot == page ? R.mipmap.point_checked : R.mipmap.point_unchecked, image);
            }
            assertEquals(page == 2, button.isShown());
        }
        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that city lookups find nothing and do not fail when no city database has been downloaded.
 * AppTestCase clears the presenter's static helper before each test, so no earlier database
 * carries over.
 */
package com.syrania.mxp.app.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.MainModel;
import com.syrania.mxp.mvp.presenter.MainPresenter;
import com.syrania.mxp.mvp.ui.activity.ChooseCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class CityDbHelperTest extends AppTestCase {

    /** Without the database: the presenter's lookup finds nothing, the file stays invalid, the other-cities list stays empty. */
    @Test
    public void nothingFoundWithoutDatabase() throws Exception {
        // A dynamic proxy implements the view. Every call returns null, and any call to
        // showUpdateDialog fails the test.
        MainContract.View2 view = (MainContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainContract.View2.class}, (proxy, method, args) -> {
                    assertNotEquals("showUpdateDialog", method.getName());
                    return null;
                });
        AppComponent c = ArmsUtils.obtainAppComponentFromContext(app);
        // The presenter is built from the app component's parts. resolveCityId then runs with no
        // database present, and the proxy fails the test if this reaches showUpdateDialog.
        new MainPresenter(new MainModel(c.repositoryManager(), c.gson(), app), view, c.rxErrorHandler(), app, c.imageLoader(), c.appManager()).resolveCityId("武汉市");
        assertFalse(new CityDbHelper(app).isValid());
        ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        picker.findViewById(R.id.btn_choose_city).performClick();
        // The list view may appear only after the click is handled on the looper, so it is awaited
        // before its adapter is checked.
        waitFor(() -> picker.findViewById(R.id.rv_citys) != null);
        assertNull(((RecyclerView) picker.findViewById(R.id.rv_citys)).getAdapter());
    }
}

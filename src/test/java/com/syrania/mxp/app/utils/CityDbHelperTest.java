package com.syrania.mxp.app.utils;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.MainModel;
import com.syrania.mxp.mvp.model.WelcomeModel;
import com.syrania.mxp.mvp.presenter.MainPresenter;
import com.syrania.mxp.mvp.ui.activity.ChooseCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CityDbHelperTest extends AppTestCase {
    private final List<String> shown = new ArrayList<>();

    /** The cache file: in the cache dir; missing, empty or foreign files are not valid and createDatabase refuses them. */
    @Test
    public void unusableFilesAreRefused() throws Exception {
        File file = new File(app.getCacheDir(), "citydb.db");
        assertEquals(file.getPath(), CityDbHelper.getCachePath(app, false) + CityDbHelper.CACHE_FILE);
        assertRefused();
        file.createNewFile();
        assertRefused();
        file.delete();
        try (SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            other.execSQL("CREATE TABLE town (name TEXT, cityid TEXT)");
            other.execSQL("INSERT INTO town VALUES ('北京市', '110100')");
        }
        assertRefused();
    }

    /** Without the database: the presenter's lookup finds nothing and the other-cities list stays empty. */
    @Test
    public void nothingFoundWithoutDatabase() throws Exception {
        presenter().resolveCityId("武汉市");
        assertEquals(Collections.emptyList(), shown);
        assertFalse(new CityDbHelper(app).isValid());
        ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        picker.findViewById(R.id.btn_choose_city).performClick();
        waitFor(() -> picker.findViewById(R.id.rv_citys) != null);
        assertNull(((RecyclerView) picker.findViewById(R.id.rv_citys)).getAdapter());
    }

    /** The downloaded database is valid and the presenter finds a city id by its exact name only. */
    @Test
    public void downloadedDatabaseGivesCityIds() throws Exception {
        com.jess.arms.b.a.a_2 c = com.jess.arms.d.a_2.a(app);
        new WelcomeModel(c.c(), c.g(), app).fetchImage(server.url() + "/upload/radio/common/citydb.db")
                .doOnNext(body -> FileUtils.saveToFile(body, new File(app.getCacheDir(), CityDbHelper.CACHE_FILE), () -> { }))
                .blockingSubscribe();
        CityDbHelper helper = new CityDbHelper(app);
        assertTrue(helper.isValid());
        helper.createDatabase();
        MainPresenter presenter = presenter();
        presenter.resolveCityId("北京");
        presenter.resolveCityId("北京市");
        assertEquals(Collections.singletonList("北京市=110100"), shown);
    }

    private void assertRefused() {
        CityDbHelper helper = new CityDbHelper(app);
        assertFalse(helper.isValid());
        try {
            helper.createDatabase();
            fail("usable");
        } catch (IOException expected) {
        }
    }

    private MainPresenter presenter() throws Exception {
        MainContract.View2 view = (MainContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainContract.View2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showUpdateDialog")) shown.add(args[0] + "=" + args[1]);
                    return null;
                });
        com.jess.arms.b.a.a_2 c = com.jess.arms.d.a_2.a(app);
        return new MainPresenter(new MainModel(c.c(), c.g(), app), view, c.d(), app, c.e(), c.b());
    }
}

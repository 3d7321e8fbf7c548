package com.syrania.mxp;

import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.mvp.presenter.MainPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real Application from the manifest, the stand-in server behind
 * RetrofitUrlManager's global domain, runtime permissions granted and a device in 武汉市.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AppTestCase.DeviceGeocoder.class)
public abstract class AppTestCase {
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        server.start();
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
        app = RuntimeEnvironment.getApplication();
        GlobalConfiguration.userId = "1368022";
        GlobalConfiguration.cityCode = "420100";
        GlobalConfiguration.activityStack.clear();
        // 同一进程里的静态城市库 helper 在新进程里是空的 (每个测试的缓存目录都是新的)
        Field cityDb = MainPresenter.class.getDeclaredField("cityDbHelper");
        cityDb.setAccessible(true);
        cityDb.set(null, null);
        grantPermissions();
    }

    @After
    public void stopServer() {
        // butterknife 的点击去抖在下一轮主循环才恢复, 让它在下个测试前恢复
        idleFor(0);
        server.stop();
    }

    protected void grantPermissions() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Gives the device's GPS a fix (the geocoder below names its city). */
    protected void locate() {
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.59);
        fix.setLongitude(114.30);
        fix.setTime(System.currentTimeMillis());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper, letting the background requests finish, until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper and its clock for the given time. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The device's geocoder: every fix lies in 武汉市. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("武汉市");
            return Collections.singletonList(address);
        }
    }
}

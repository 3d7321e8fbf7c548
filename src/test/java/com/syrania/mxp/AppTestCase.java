package com.syrania.mxp;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.JsBridge;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.CityDbHelper;
import com.syrania.mxp.mvp.presenter.MainPresenter;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import server.ApiServer;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /**
     * The server each test starts. RetrofitUrlManager's global domain points every app request at
     * it.
     */
    protected ApiServer server;
    protected Application app;
    /**
     * Copy-on-write because the planted tree adds messages from request threads while the test
     * reads the list.
     */
    private final List<String> logs = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        server.start();
        // Set before any request is built, so every Retrofit call resolves against this server's
        // URL.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
        app = RuntimeEnvironment.getApplication();
        // The expected URLs and signatures in the tests (userid=1368022, citycode=420100) come
        // from these two values. Change them together.
        GlobalConfiguration.userId = "1368022";
        GlobalConfiguration.cityCode = "420100";
        // Static state outlives a test in the same JVM. It is cleared so activities from an
        // earlier test are not counted.
        GlobalConfiguration.activityStack.clear();
        // 同一进程里的静态城市库 helper 在新进程里是空的 (每个测试的缓存目录都是新的)
        Field cityDb = MainPresenter.class.getDeclaredField("cityDbHelper");
        cityDb.setAccessible(true);
        // A static field, so the target object is null.
        cityDb.set(null, null);
        grantPermissions();
    }

    @After
    public void stopServer() {
        // butterknife 的点击去抖在下一轮主循环才恢复, 让它在下个测试前恢复
        idleFor(0);
        server.stop();
        // Undoes the scheduler and error handlers set by collectRxErrors() or a test. Those are
        // global to the JVM.
        RxJavaPlugins.reset();
        // Without this, trees planted by logs() would keep collecting in later tests.
        Timber.uprootAll();
    }

    protected void grantPermissions() throws Exception {
        // Grants everything the manifest requests, so the app's permission checks pass without a
        // dialog.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Gives the device's GPS a fix (the geocoder below names its city). */
    protected void locate() {
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates themselves do not matter. DeviceGeocoder answers 武汉市 for any fix.
        fix.setLatitude(30.59);
        fix.setLongitude(114.30);
        fix.setTime(System.currentTimeMillis());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper, letting the background requests finish, until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the 10 s bound. Time spent idling the looper comes on
        // top of that.
        for (int i = 0; i < 500; i++) {
            // The looper is paused, so posted callbacks run only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // A real sleep gives the request threads time to answer. The looper's fake clock does
            // not move.
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper and its clock for the given time. */
    protected void idleFor(long millis) {
        // Unlike idle(), this advances the looper's clock, so delayed tasks due within millis run.
        // With 0, only tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The app's log lines (from now on). */
    protected List<String> logs() {
        // Each call plants another tree, and every message is then added once per tree. Call this
        // once per test.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Only the message is kept. Priority and tag are dropped, so assertions match on
                // message text.
                logs.add(message);
            }
        });
        return logs;
    }

    /** Downloads the city database where the app keeps it. */
    protected void downloadCityDb() throws Exception {
        try (InputStream in = new URL(server.url() + "/upload/radio/common/citydb.db").openStream()) {
            // REPLACE_EXISTING lets a test call this again without failing on an existing file.
            Files.copy(in, new File(CityDbHelper.getCachePath(app, false) + CityDbHelper.CACHE_FILE).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    protected void waitForToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    protected PopupWindow popup() throws InterruptedException {
        // The latest popup may be an earlier one already dismissed, so it must also be showing.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The list's row at the position, scrolled into view. */
    protected View row(RecyclerView list, int position) throws InterruptedException {
        // RecyclerView binds only rows near the viewport. The holder stays null until a layout
        // pass runs on the looper.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger down at the first y, moved through the others, lifted at the last. */
    protected static void drag(View view, float x, float... ys) {
        // Every event uses the same down time and event time, with meta state 0.
        long t = SystemClock.uptimeMillis();
        // ys needs at least one value; an empty array throws. With one value this is a down and up
        // with no move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    /** The page's logout popup confirmed: the user is signed out and the home tab opens. */
    protected void confirmLogout() throws InterruptedException {
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.tv_pop_confirm).performClick();
        assertFalse(popup.isShowing());
        // "0" is the signed-out user id, both in memory and in the cache under "userid".
        assertEquals("0", GlobalConfiguration.userId);
        assertEquals("0", CacheUtils.getString(app, "userid", null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 is the home tab; RouterTest maps tp=index/index to 0.
        assertEquals(0, next.getIntExtra("position", -1));
    }

    /** Requests answer at once, their views' callbacks queued on the main looper; the Rx errors that would only be printed are collected. */
    protected static List<Throwable> collectRxErrors() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Errors that reach RxJava's global handler land here instead of the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Trampoline runs subscribeOn(io()) work on the calling thread. observeOn(main) still
        // queues on the paused looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return errors;
    }

    /** Runs a call on a page's bridge, on a JS thread as a page does. */
    protected static void js(JsBridge bridge, Consumer<JsBridge> call) throws InterruptedException {
        // join() waits only for the call itself. Anything it posts to the main looper runs at the
        // next idle.
        Thread thread = new Thread(() -> call.accept(bridge));
        thread.start();
        thread.join();
    }

    /** The page's clear-cache call asks first; confirming empties the cache dir and tells how much was freed. */
    protected void clearCache(JsBridge bridge) throws Exception {
        File cached = new File(app.getCacheDir(), "page.bin");
        // 2048 zero bytes give the toast's 2.00KB (2048 / 1024). This holds because each test's
        // cache dir is otherwise empty.
        Files.write(cached.toPath(), new byte[2048]);
        js(bridge, JsBridge::clearCache);
        // The dialog comes from the main looper, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("共清理了:2.00KB缓存文件");
        assertFalse(cached.exists());
    }

    /** The device's geocoder: every fix lies in 武汉市. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only the locality is set. maxResults is ignored and the list always has one entry.
            Address address = new Address(Locale.CHINA);
            address.setLocality("武汉市");
            return Collections.singletonList(address);
        }
    }
}

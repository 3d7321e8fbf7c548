/*
 * Drives the app through two full launches under Robolectric and records every screen it reaches.
 * start() launches a local ApiServer, points Retrofit's global domain at it, grants the manifest's
 * permissions, feeds fixed location fixes to both providers, and empties the screens folder.
 * launch() then builds activities one at a time. Each is handed to watch(), which advances the
 * paused main looper in 100 ms steps and prints the visible texts whenever they change. It also
 * saves PNGs through show() and save(), and returns the next explicit Intent the screen starts.
 * The shots, toasts and earlierDialog fields carry state across all screens of both launches.
 */
package launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does: Robolectric launches the LAUNCHER activity against the
 * stand-in server, follows every activity that gets started, and prints and saves each screen
 * under target/screens. Run with {@code mvn -Pstart test}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppLauncher.DeviceGeocoder.class)
public class AppLauncher {
    /**
     * Both location providers report this fix, and the DeviceGeocoder shadow below turns any
     * coordinates into an address whose locality is CITY.
     */
    private static final double LATITUDE = 30.5928, LONGITUDE = 114.3055;
    private static final String CITY = "武汉市";
    /**
     * Each watch step advances the paused main looper clock by this much and also sleeps for it in
     * real time: 50 steps make 5 s and 600 make 60 s.
     */
    private static final long STEP_MS = 100;
    // 画面 5 秒没有变化就算停下; 每个画面最多 1 分钟
    private static final int QUIET_STEPS = 50, MAX_STEPS = 600;
    // 一次启动最多跟 10 个画面
    private static final int MAX_SCREENS = 10;

    /**
     * Relative to the working directory; start() creates it and deletes its old files before the
     * first launch.
     */
    private final File dir = new File("target/screens");
    /**
     * Runs on across both launches and every screen, so the numbered file names sort in capture
     * order.
     */
    private int shots;
    /**
     * How many toasts have been printed so far; watch() compares it with
     * ShadowToast.shownToastCount() and prints only the newer ones.
     */
    private int toasts;
    // 本画面之前弹出的对话框不算本画面的
    private Dialog earlierDialog;

    /**
     * One test method; both launches run in the same Application, so preferences written during
     * launch 1 are seen by launch 2.
     */
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        try {
            // Set before any activity is built, so every Retrofit request the app makes goes to
            // server.url().
            RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
            Application app = RuntimeEnvironment.getApplication();
            // Grants every permission the manifest requests up front, so no screen waits on a
            // runtime permission prompt.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
            // Enables the GPS and network providers with the same fix, 20 m accuracy and the
            // current time, so a last-known-location lookup on either one finds a fresh fix.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = new Location(provider);
                fix.setLatitude(LATITUDE);
                fix.setLongitude(LONGITUDE);
                fix.setAccuracy(20);
                fix.setTime(System.currentTimeMillis());
                locations.setProviderEnabled(provider, true);
                locations.setLastKnownLocation(provider, fix);
            }
            dir.mkdirs();
            // Clears shots from any earlier run, so the folder holds only this run's screens.
            for (File old : dir.listFiles()) {
                old.delete();
            }
            // 第一次启动: 欢迎页 -> 引导页 -> 首页 (首页缓存开屏广告); 退出后再启动: 欢迎页 (广告倒计时) -> 首页
            for (int launch = 1; launch <= 2; launch++) {
                System.out.println("==== launch " + launch);
                launch(app);
            }
        } finally {
            // In finally, so the server stops even when a launch throws.
            server.stop();
        }
    }

    private void launch(Application app) throws Exception {
        // Resolves the LAUNCHER activity from the manifest and takes the first match. Setting the
        // explicit class name lets the screen loop treat it like any later Intent.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        List<ActivityController<? extends Activity>> backStack = new ArrayList<>();
        ActivityController<? extends Activity> current = null;
        // Ends when watch() returns null because the screen went quiet or ran out of steps, or
        // after MAX_SCREENS screens.
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            if (current != null) {
                // The previous screen is paused and stopped before the next one is created. A
                // screen that called finish() is destroyed, and any other is kept as the back
                // stack.
                current.pause().stop();
                if (current.get().isFinishing()) {
                    current.destroy();
                } else {
                    backStack.add(current);
                }
            }
            // Remembers the newest dialog before the new screen starts, so dialog() ignores a
            // dialog left over from an earlier screen.
            earlierDialog = ShadowDialog.getLatestDialog();
            // setup() takes the activity through create, start, resume and makes it visible,
            // laying out its window for drawing.
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            intent = watch(current.get());
        }
        // 用户退出应用
        current.pause().stop().destroy();
        // Newest first, the order in which a back stack unwinds when the user leaves the app.
        Collections.reverse(backStack);
        for (ActivityController<? extends Activity> controller : backStack) {
            controller.destroy();
        }
        // Runs whatever the destroyed activities posted to the main looper before the next launch
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the screen until it starts another activity (returned) or stays still; the guide is paged through and its button pressed. */
    private Intent watch(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        String last = null;
        int quiet = 0;
        for (int step = 0; step < MAX_STEPS; step++) {
            // In PAUSED looper mode main-thread work runs only when idled, so idleFor advances the
            // clock by 100 ms. The real sleep gives background and network threads time to post
            // their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Thread.sleep(STEP_MS);
            // Several toasts in one step each print the latest toast text, since only that text
            // can be read.
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            // A changed screen is printed and saved, and quiet restarts; identical text counts
            // toward the quiet limit.
            String texts = texts(activity);
            if (!texts.equals(last)) {
                show(name, texts, activity);
                last = texts;
                quiet = 0;
            }
            // ++quiet in the chain below runs only when nothing was started, so a step that starts
            // an implicit Intent does not count as quiet.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("  -> " + next.getComponent().getShortClassName());
                return next;
            } else if (next != null) {
                System.out.println("  started outside the app: " + next);
            } else if (++quiet >= QUIET_STEPS && activity instanceof SplashActivity) {
                // 引导页: 一页页往后翻, 按钮出现后点它
                View button = activity.findViewById(R.id.btn_toMain);
                // Reached only after 50 quiet steps on SplashActivity, which then stays still on a
                // guide page rather than moving on by itself.
                ViewPager pager = activity.findViewById(R.id.vp_guide);
                // Saves each guide page before it is turned.
                show(name, texts, activity);
                // The button is pressed once it is shown; until then the pager moves on one page
                // with no animation.
                if (button.isShown()) {
                    button.performClick();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                }
                // Gives the new page, or the screen the button leads to, its own 5 s before it
                // counts as quiet.
                quiet = 0;
            } else if (quiet >= QUIET_STEPS) {
                // Any other screen that has neither changed nor started anything for 50 steps is
                // treated as stopped.
                break;
            }
        }
        // Final shot when the loop ends by quiet or after MAX_STEPS; returning null ends
        // launch()'s screen loop.
        show(name, texts(activity), activity);
        return null;
    }

    /** Prints the texts and saves the activity's window, and its showing dialog's, as PNGs. */
    private void show(String name, String texts, Activity activity) throws Exception {
        System.out.println("[" + name + "] " + texts);
        // With shots at 2 on SplashActivity this writes "03-SplashActivity.png". The root view
        // covers the whole window.
        save(String.format(Locale.US, "%02d-%s.png", ++shots, name), activity.getWindow().getDecorView().getRootView());
        Dialog dialog = dialog();
        if (dialog != null) {
            // Uses the same number as the window shot, e.g. "03-SplashActivity-dialog.png", so the
            // pair sorts together.
            save(String.format(Locale.US, "%02d-%s-dialog.png", shots, name), dialog.getWindow().getDecorView());
        }
    }

    private void save(String file, View root) throws Exception {
        // Sized from the laid-out view; with the xhdpi qualifier (2 px per dp) a 360x640 dp window
        // gives a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes draw() put real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + new File(dir, file).getPath());
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is newer than the one recorded before this screen and is
        // still showing.
        return dialog != earlierDialog && dialog != null && dialog.isShowing() ? dialog : null;
    }

    private String texts(Activity activity) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        Dialog dialog = dialog();
        if (dialog != null) {
            found.add("dialog:");
            collect(dialog.getWindow().getDecorView(), found);
        }
        // Texts are joined in tree order: a window showing "Skip" and "3" gives "Skip | 3", and a
        // dialog's texts follow a "dialog:" entry.
        return String.join(" | ", found);
    }

    private static void collect(View view, List<String> found) {
        // Prunes a hidden view and its whole subtree, and a view with no part on screen, so
        // off-page pager content is not collected.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen prints on one line; empty TextViews are
            // skipped.
            found.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The device's geocoder: every fix of this device lies in the launcher's city. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for the whole test. It ignores maxResults and always
         * returns one address at the given coordinates with locality CITY.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(CITY);
            return Collections.singletonList(address);
        }
    }
}

/*
 * Tests the service that the page's toreport call starts. The service opens the named app, waits
 * the given seconds on the main looper, then reports the task id to the server and stops itself.
 * The helper opens the page, takes the start intent and passes it through a Parcel before starting
 * the service, so the service sees only what survives parcelling.
 */
package com.syrania.mxp.app.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;

import com.syrania.mxp.PageTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportServiceTest extends PageTestCase {

    /** The page's toreport call starts the service; it gets the intent as the system hands it over (parcelled). */
    private ReportService report(String id, String packageName, String seconds) throws Exception {
        open();
        js(b -> b.toreport(id, packageName, seconds));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReportService.class.getName(), started.getComponent().getClassName());
        // Writing to a Parcel and reading it back keeps only parcelable extras, as with a
        // delivered intent. setDataPosition(0) rewinds to the start before reading.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // startCommand(0, 1) passes no flags and start id 1.
        return Robolectric.buildService(ReportService.class, delivered).create().startCommand(0, 1).get();
    }

    /** toreport opens the task's app and, after the stay time, reports the task to the server and stops. */
    @Test
    public void opensAppThenReportsTask() throws Exception {
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        // The package manager needs a launcher activity for the package, so that the service has
        // an app to open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        ReportService service = report("42", "com.example.game", "3");
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
        // With a stay of 3 s, nothing has been reported at 2900 ms. The remaining 100 ms reaches
        // the 3000 ms mark.
        idleFor(2900);
        assertTrue(server.reports("report").isEmpty());
        idleFor(100);
        // The report is a network request that finishes in the background, so it is awaited rather
        // than checked at once.
        waitFor(() -> server.reports("report").size() == 1);
        assertEquals("42", server.reports("report").get(0).get("id"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** With an app that is not installed the service stops without reporting. */
    @Test
    public void unknownAppStopsWithoutReport() throws Exception {
        // No package with this name is installed, so the service has stopped by the time
        // startCommand returns.
        ReportService service = report("43", "com.example.none", "1");
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Running the looper past the 1 s stay shows that no delayed report was queued.
        idleFor(1000);
        assertTrue(server.reports("report").isEmpty());
    }
}

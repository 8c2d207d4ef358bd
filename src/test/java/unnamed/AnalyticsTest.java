/*
 * Tests Analytics session reporting against an AnalyticsServer started fresh for each test: launch
 * and terminate records, records kept in Prefs under "records" until a send succeeds, online
 * config, and crash capture. setUp points analytics.server at the server and saves the default
 * uncaught-exception handler; tearDown stops the server, clears the property and restores that
 * handler so a test's crash hook doesn't outlive it. Sends complete later, so tests poll with
 * waitFor instead of reading results at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.location.Location;
import android.location.LocationManager;

import com.ironsource.mobilcore.org.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AnalyticsServer server;
    private Activity activity;
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() throws Exception {
        this.server = new AnalyticsServer();
        System.setProperty("analytics.server", this.server.url());
        this.activity = Robolectric.buildActivity(Activity.class).create().get();
        this.handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        this.server.stop();
        System.clearProperty("analytics.server");
        Thread.setDefaultUncaughtExceptionHandler(this.handler);
    }

    /**
     * Polls up to 200 times, 25 ms apart, about 5 s in all, then asserts, so a missed condition
     * fails the test instead of hanging.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * An empty string means nothing is waiting to be sent.
     */
    private String stored() {
        return Prefs.getPreferences(this.activity).getString("records", "");
    }

    /**
     * Waits until the server holds more than n reports, then parses report n, counted from 0, and
     * returns its array under key.
     */
    private JSONArray report(int n, String key) throws Exception {
        waitFor(() -> this.server.reports.size() > n);
        return new JSONObject(this.server.reports.get(n)).getJSONArray(key);
    }

    private boolean logged(String message) {
        // Matches exact messages logged under the MobclickAgent tag.
        return ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void gameSessionSendsLaunchWithLocationThenItsDuration() throws Exception {
        // Granting location and setting a last known fix with latitude 1.5 lets the launch record
        // carry lat 1.5.
        shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(1.5);
        fix.setTime(1000);
        shadowOf(this.activity.getSystemService(LocationManager.class)).setLastKnownLocation(fix.getProvider(), fix);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        JSONObject launch = report(0, "launch").getJSONObject(0);
        assertTrue(launch.has("date") && launch.has("time") && launch.getDouble("lat") == 1.5);
        waitFor(() -> stored().isEmpty());
        // Sleeping 50 ms before pausing guarantees the reported duration is at least 50.
        Thread.sleep(50);
        game.pause();
        assertTrue(report(1, "terminate").getJSONObject(0).getLong("duration") >= 50);
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void pauseFromAnotherActivityOrWithoutContextIsOnlyLogged() throws Exception {
        Analytics.onResume(this.activity);
        report(0, "launch");
        // Pausing a different activity, or passing null, is only logged and sends nothing, so the
        // later pause of the resumed activity yields exactly one terminate record.
        Analytics.onPause(Robolectric.buildActivity(ListActivity.class).create().get());
        Analytics.onPause(null);
        Analytics.onResume(null);
        assertTrue(logged("onPause() called without context from corresponding onResume()"));
        assertTrue(logged("unexpected null context in onPause"));
        Analytics.onPause(this.activity);
        assertEquals(1, report(1, "terminate").length());
    }

    @Test
    public void failedSendKeepsRecordsForTheNext() throws Exception {
        // A stopped server gives an address where sending fails, so the launch record stays in
        // Prefs.
        AnalyticsServer down = new AnalyticsServer();
        down.stop();
        System.setProperty("analytics.server", down.url());
        Analytics.onResume(this.activity);
        waitFor(() -> logged("session task failed"));
        assertTrue(stored().contains("launch"));
        System.setProperty("analytics.server", this.server.url());
        Analytics.onResume(this.activity);
        // Once the address works again, the next resume sends the kept launch together with the
        // new one, two records in one report, and Prefs empties.
        assertEquals(2, report(0, "launch").length());
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void onlineConfigIsFetchedAndKept() throws Exception {
        this.server.config = "{\"interval\":\"30\"}";
        // Creating GameActivity fetches the online config, which is stored under online_config
        // unchanged.
        Robolectric.buildActivity(GameActivity.class).create();
        waitFor(() -> "{\"interval\":\"30\"}".equals(Prefs.getPreferences(this.activity).getString("online_config", null)));
    }

    @Test
    public void crashIsKeptAsErrorReportAndEarlierHandlerRuns() throws Exception {
        List<Throwable> seen = new ArrayList<>();
        // Installed before onResume so Analytics finds it as the earlier handler it must still
        // call.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        Analytics.onResume(this.activity);
        report(0, "launch");
        Throwable crash = new RuntimeException("boom", new IllegalStateException("cause-7q"));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, seen.get(0));
        String content = new JSONObject(stored()).getJSONArray("error").getJSONObject(0).getString("context");
        // Splitting the stored context on the cause's message gives two parts, so the message
        // appears exactly once.
        assertEquals(2, content.split("cause-7q").length);
        Analytics.onPause(this.activity);
        // The kept error record goes out in the report sent on pause.
        assertTrue(report(1, "error").getJSONObject(0).getString("context").contains("boom"));
    }
}

/*
 * Robolectric tests of the native ad list for slot s1, run against a local ExchangeServer loaded
 * from a JSON fixture, whose address reaches the code under test through the "exchange.server"
 * system property. Each test drives NativeAdManager, DownloadController or the preload cache in
 * SharedPreferences. It then checks the views built, the toast shown and what the server recorded
 * in its reports and lists. Background work finishes off the test thread, so every check that
 * depends on it goes through waitFor, which also runs whatever was posted to the main looper.
 * tearDown stops the server and clears the property so nothing carries into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.ExchangeServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    /**
     * A fresh server per test; tests change its answer before loading and afterwards read the
     * reports and list requests it received.
     */
    private ExchangeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ExchangeServer("stubs/standin/exchange.json");
        // Set before any code under test runs, so that requests made during the test go to this
        // test's server.
        System.setProperty("exchange.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("exchange.server");
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, so a condition gets about 5 seconds before the
     * final assertion fails the test; idling the main looper each round lets callbacks posted from
     * background threads run, which is what most conditions wait for.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Loads slot s1 into a new list and the container, and waits until the loading spinner has gone. */
    private ListView load(FrameLayout container) throws Exception {
        ListView list = new ListView(app);
        new NativeAdManager(app, new PromoterRequest("s1")).loadInto(container, list);
        // Done once the container is empty or its first child is no longer the spinner, which
        // covers a list shown, a grid shown and a load that stopped early.
        waitFor(() -> container.getChildCount() == 0 || !(container.getChildAt(0) instanceof ProgressBar));
        return list;
    }

    private void network(int type) {
        // A negative type means no active network at all; any other value installs a connected
        // network of that ConnectivityManager type.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    @Test
    public void firstPageListsAdsWithoutInstalledOnesAndReportsBoth() throws Exception {
        // With this package installed, its ad is dropped from the list and reported with
        // action_type -1, while the shown Notes ad is reported with action_type 0.
        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chess";
        shadowOf(app.getPackageManager()).installPackage(chess);
        ListView list = load(new FrameLayout(app));
        assertEquals(3, list.getAdapter().getCount()); // Snake, Notes and the footer
        assertEquals("Notes", ((PromoterItem) list.getAdapter().getItem(1)).appName);
        // Reports are sent in the background, so the test waits for both before reading them.
        waitFor(() -> server.reports.size() == 2);
        String reports = server.reports.toString();
        assertTrue(reports, reports.contains("\"action_type\":-1,") && reports.contains("com.example.chess"));
        assertTrue(reports, reports.contains("\"action_type\":0,") && reports.contains("com.example.notes"));
    }

    @Test
    public void gridWhenTheServerSaysSo() throws Exception {
        // preload_state 1 in the server's answer makes the manager show a grid in the container
        // and hide the list passed to it.
        server.answer.put("preload_state", 1);
        FrameLayout container = new FrameLayout(app);
        ListView list = load(container);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(3, ((GridView) container.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void offlineShowsTheMessageAndFetchesNothing() throws Exception {
        // The permission lets the code read the network state, and network(-1) then reports none,
        // so the load must stop at the offline toast before any list request.
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        network(-1);
        FrameLayout container = new FrameLayout(app);
        ListView list = load(container);
        assertEquals(app.getString(NetworkErrorResources.getMessageId(app)), ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());
        assertTrue(server.lists.isEmpty());
    }

    @Test
    public void scrollingToTheEndLoadsMorePagesThenBackToTop() throws Exception {
        ListView list = load(new FrameLayout(app));
        // The listener is private in AbsListView, so it is read by reflection and called directly
        // as if a scroll had come to rest.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        TextView footer = list.findViewById(BannerResources.getBannerMoreTextId(app));
        String backToTop = app.getString(ActionResources.getBackToTopId(app));
        for (int count : new int[] {7, 8, 0}) { // pages of 3, 3 and 1, then none
            // Selecting the last row and laying the list out at 320 by 100 puts the end in view
            // before the idle event; counts include the footer, so the first page gives 3 + 1 = 4,
            // then 4 + 3 = 7 and 7 + 1 = 8, and the last request adds nothing but switches the
            // footer to the back-to-top text.
            list.setSelection(list.getCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 100);
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor(() -> count > 0 ? list.getAdapter().getCount() == count
                    : backToTop.equals(footer.getText().toString()));
        }
        // Four list requests: the first page and one for each scroll, the last of them carrying
        // the session id "session1".
        assertEquals(4, server.lists.size());
        assertTrue(server.lists.get(3).toString().contains("\"sid\":\"session1\""));
    }

    @Test
    public void cachedFirstPageServedWhenSwitchedOnAndDroppedAfter47Hours() throws Exception {
        // preload 1 switches on the first-page cache kept in the EXCHANGE_PRELOAD_ADS__1
        // preferences.
        server.answer.put("preload", 1);
        load(new FrameLayout(app));
        load(new FrameLayout(app)); // cache still empty: from the server, then refilled
        SharedPreferences prefs = app.getSharedPreferences("EXCHANGE_PRELOAD_ADS__1", 0);
        // The refill is written in the background, so the test waits until both pages are stored.
        waitFor(() -> prefs.contains("PROMOTERS_FIRST_PAGE_s1") && prefs.contains("PROMOTERS_NEXT_PAGE_s1"));
        String page = prefs.getString("PROMOTERS_FIRST_PAGE_s1", null);
        // With the server stopped, every later load can only be served from the cache.
        server.stop();
        // 48 hours is past the 47-hour limit, so the load finds no adapter and the stale page is
        // removed from the preferences.
        prefs.edit().putLong("PRELOAD_UPDATE_DATE_s1", System.currentTimeMillis() - 48 * 3600000L).commit();
        assertNull(load(new FrameLayout(app)).getAdapter());
        assertFalse(prefs.contains("PROMOTERS_FIRST_PAGE_s1"));
        // The same page with a fresh timestamp is served without the server: 3 ads plus the footer
        // give 4 rows.
        prefs.edit().putString("PROMOTERS_FIRST_PAGE_s1", page)
                .putLong("PRELOAD_UPDATE_DATE_s1", System.currentTimeMillis()).commit();
        assertEquals(4, load(new FrameLayout(app)).getAdapter().getCount());
        Thread.sleep(300); // the cache refresh this load starts reaches the stopped server, not the next test's
    }

    @Test
    public void downloadsTheAppOverWifiOnly() throws Exception {
        PromoterItem item = new PromoterItem();
        item.packageName = "com.example.snake";
        item.appName = "Snake";
        File apk = new File(app.getDir("xp", 0), "Snake.apk");
        // On a mobile network the download must not start; the 300 ms sleep gives a wrongly
        // started one time to create the file.
        network(ConnectivityManager.TYPE_MOBILE);
        new DownloadController(app, item, new ConfigProvider(app).setItems(new PromoterItem[] {item})).start();
        Thread.sleep(300);
        assertFalse(apk.exists());
        // On wifi the download runs, sends one report and leaves a 2048-byte APK in the app's xp
        // directory.
        network(ConnectivityManager.TYPE_WIFI);
        new DownloadController(app, item, new ConfigProvider(app).setItems(new PromoterItem[] {item})).start();
        waitFor(() -> server.reports.size() == 1);
        assertEquals(2048, apk.length());
    }
}

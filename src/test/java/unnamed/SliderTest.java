/*
 * Robolectric tests of the slider panel that SliderManager builds from a JSON widget config,
 * fetched from a local BackendServer found through the "mobilcore.backend" system property. setUp
 * clears the SliderManager singleton and makes AsyncTasks run on the calling thread. start can
 * then store a config, create an activity, call init and idle the main looper, after which the
 * config is fully loaded. Tests reach each widget's view through widgetById and drive it with
 * clicks, touches, keys and time. They check colours, texts, started activities, download requests
 * and the event intents the widgets start as services.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.ironsource.mobilcore.MobileCore;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {
    /**
     * Single quotes keep the JSON readable and become double quotes at the end; rows lists widget
     * ids row by row, and 'nope' has the unknown type 'hologram', so of the 13 widgets only 12 are
     * built.
     */
    static final String CONFIG = ("{'slider':{'ftueEnabled':true,'rows':[['hdr'],['ow'],['rate','fb'],['soc'],['apps'],['nope'],['line','wb','grp','sep','find','share']],"
            + "'theme':{'images':{'sliderHandle':{'type':'color','value':'#ff0000'}},'textColors':{'itemText':{'normal':'#ffffff','pressed':'#000000'}},'backgrounds':{'sliderBG':{'type':'color','value':'#202020'},"
            + "'ironSourceWidgetsBG':{'type':'color','value':'#303030'},'widgetPressedBG':{'type':'color','value':'#ff8800'}}},"
            + "'widgets':[{'type':'sliderHeader','id':'hdr'},{'type':'ironsourceOfferWallOpener','id':'ow','title':'More'},"
            + "{'type':'ironsourceRateUs','id':'rate','title':'Rate'},{'type':'ironsourceFeedback','id':'fb','title':'Feedback'},"
            + "{'type':'ironsourceSocialWidget','id':'soc','facebookPostToWallItem':{},'twitterTweetItem':{},'googlePlusPostItem':{},'shareItem':{'text':'Play it'}},"
            + "{'type':'hologram','id':'nope'},{'type':'lineButton','id':'line','title':'Daily','subtitle':'Bonus','badge':'3'},"
            + "{'type':'widgetButton','id':'wb','title':'Tile'},{'type':'groupHeader','id':'grp','title':'Top'},{'type':'separator','id':'sep'},"
            + "{'type':'ironsourceSearch','id':'find'},{'type':'ironsourceShare','id':'share'},"
            + "{'type':'ironsourceInlineApps','id':'apps','ads':[{'title':'Web','click':'http://shop.test/x'},{'title':'Kart','type':'ApkDownload','click':'http://127.0.0.1/kart.apk'}]}]}}").replace('\'', '"');
    BackendServer server;
    Activity act;
    SliderManager slider;

    @Before
    public void setUp() throws Exception {
        // Without this reset the private static instance would hand the previous test's manager,
        // still tied to that test's activity, to getInstance.
        Field instance = SliderManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With AsyncTasks run inline, the config fetch and its result both complete inside init
        // and the idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new BackendServer(Files.createTempDirectory("backend").toFile());
        System.setProperty("mobilcore.backend", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mobilcore.backend");
    }

    void start(String config) throws Exception {
        if (config != null) {
            // Without a config nothing is stored under the path, so the fetch fails, as
            // failedFetchKeepsTheProgressPanel expects.
            server.put("mobilecore/mobilecore/widgetSliderAppData", config.getBytes("UTF-8"));
        }
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's package manager has no default app icon
        shadowOf(act.getPackageManager()).setApplicationIcon(act.getPackageName(), new ColorDrawable(0xff00ff00));
        slider = SliderManager.getInstance();
        slider.init(act);
        // Runs what init posted to the main looper before the test looks at the panel.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(String id) {
        return slider.widgetById.get(id).getView();
    }

    Intent lastEvent() {
        Intent event = null;
        // Every started service intent is read until none is left, so only the latest event is
        // returned, or null if none was started.
        for (Intent i; (i = shadowOf(act).getNextStartedService()) != null; ) {
            event = i;
        }
        return event;
    }

    @Test
    public void configBuildsOneWidgetPerKnownTypeAndFillsThePanel() throws Exception {
        start(CONFIG);
        assertTrue(server.requests.contains("/mobilecore/mobilecore/widgetSliderAppData"));
        assertTrue(slider.configLoaded);
        // The 13 widgets in CONFIG minus the unknown 'nope'.
        assertEquals(12, slider.widgetById.size());
        assertFalse(slider.widgetById.containsKey("nope"));
        // six rows with their two separators each, and the separators of the row whose widget is unknown
        assertEquals(20, slider.sliderLayout.getChildCount());
        // The social widget has one child per item in its config, and child 3 is the share item
        // clicked later.
        assertEquals(4, ((ViewGroup) view("soc")).getChildCount());
        assertEquals(2, ((ViewGroup) slider.sliderLayout.getChildAt(6)).getChildCount());
        ViewGroup header = (ViewGroup) view("hdr");
        // Titles are shown upper-cased, as 'More' becomes "MORE", and the header's icon is the
        // green drawable set in start.
        assertEquals("GAME", ((TextView) header.getChildAt(1)).getText().toString());
        assertEquals(0xff00ff00, ((ColorDrawable) ((ImageView) header.getChildAt(0)).getDrawable()).getColor());
        // ironSourceWidgetsBG #303030 becomes the widget background 0xff303030.
        assertEquals(0xff303030, ((ColorDrawable) view("ow").getBackground()).getColor());
        assertEquals("MORE", ((TextView) ((ViewGroup) view("ow")).getChildAt(1)).getText().toString());
    }

    @Test
    public void failedFetchKeepsTheProgressPanel() throws Exception {
        start(null);
        assertFalse(slider.configLoaded);
        assertTrue(slider.widgetById.isEmpty());
        // When the fetch fails, the progress bar stays as the panel's first child.
        assertTrue(slider.sliderLayout.getChildAt(0) instanceof ProgressBar);
        assertFalse(slider.isSliderVisible());
    }

    @Test
    public void ftueOpensItBackClosesItAndOpeningByHandStopsTheFtue() throws Exception {
        start(CONFIG);
        assertFalse(slider.isSliderVisible());
        // ftueEnabled makes the panel open by itself, and 5 seconds of main-looper time are enough
        // for that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(slider.isSliderVisible());
        shadowOf(Looper.getMainLooper()).idle();
        // Back is consumed while the panel is open: it closes the panel and the activity does not
        // finish.
        assertTrue(act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(slider.isSliderVisible());
        assertFalse(act.isFinishing());
        // Child 1 of the FTUE view is the handle; opening by hand records sliderOpenedByUser in
        // the preferences.
        View handle = ((ViewGroup) slider.ftue).getChildAt(1);
        handle.performClick();
        assertTrue(slider.isSliderVisible());
        assertTrue(slider.sp.getBoolean("sliderOpenedByUser", false));
        handle.performClick();
        // Once the user has opened the panel, 70 seconds pass without the FTUE opening it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertFalse(slider.isSliderVisible());
    }

    @Test
    public void tapsRunTheWidgetActionsAndReportTheClick() throws Exception {
        // The OfferWallManager singleton is reset for the same reason as SliderManager's in setUp.
        Field wall = OfferWallManager.class.getDeclaredField("sOfferWallManager");
        wall.setAccessible(true);
        wall.set(null, null);
        start(CONFIG);
        MobileCore.init(act, "key");
        slider.ftue.show();
        View ow = view("ow");
        // While pressed, the widget takes widgetPressedBG #ff8800 and the pressed text colour
        // #000000; ACTION_UP restores #303030, closes the panel and opens the offer wall.
        ow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0xffff8800, ((ColorDrawable) ow.getBackground()).getColor());
        assertEquals(0xff000000, ((TextView) ((ViewGroup) ow).getChildAt(1)).getCurrentTextColor());
        ow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff303030, ((ColorDrawable) ow.getBackground()).getColor());
        assertFalse(slider.isSliderVisible());
        assertTrue(OfferWallManager.getInstance().isShowing());
        // A click event intent is started with the widget type and position "1", the index of the
        // row ['ow'] in rows.
        Intent event = lastEvent();
        assertEquals("click", event.getStringExtra("label"));
        assertEquals("ironsourceOfferWallOpener", event.getStringExtra("type"));
        assertEquals("1", event.getStringExtra("position"));
        view("rate").performClick();
        // Rate opens the market page of the game's own package.
        assertEquals("market://details?id=" + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
        view("fb").performClick();
        assertEquals(com.umeng.fb.ui.FeedbackConversations.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) view("soc")).getChildAt(3).performClick();
        // Share opens a chooser whose wrapped intent carries the shareItem text.
        assertEquals("Play it", shadowOf(act).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        ((ViewGroup) view("apps")).getChildAt(0).performClick();
        // An ad without a type opens its click URL and reports an ironsourceInlineApps event.
        assertEquals("http://shop.test/x", shadowOf(act).getNextStartedActivity().getDataString());
        assertEquals("ironsourceInlineApps", lastEvent().getStringExtra("type"));
        View kart = ((ViewGroup) view("apps")).getChildAt(1);
        // An ApkDownload ad enqueues one DownloadManager request; a second tap while it is pending
        // shows a toast and adds none.
        kart.performClick();
        assertEquals(1, shadowOf((DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        kart.performClick();
        assertEquals("Already downloading apk", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}

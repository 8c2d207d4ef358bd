/*
 * Robolectric tests of the offer wall and its JS bridge, run against a local BackendServer whose
 * URL reaches the SDK through the "mobilcore.backend" system property. A WebView shadow records
 * every JsBridgeChromeClient the SDK installs, so a test can play the page by calling onJsPrompt
 * through js and then reading what the web view loaded. Reports are found as started service
 * intents and posted by running MobileCoreReport directly. setUp clears the OfferWallManager
 * singleton and the recorded bridges, so each test starts fresh.
 */
package com.ironsource.mobilcore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ironsource.mobilcore.ConfirmationResponse.ConfirmationResult;
import com.ironsource.mobilcore.org.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.BackendServer;
import unnamed.AgreementLoader;
import unnamed.AgreementViewer;
import unnamed.DetachableWebView;
import unnamed.ErrorReporter;
import unnamed.JsBridgeChromeClient;
import unnamed.MobileCoreInitRunnable;
import unnamed.OfferWallManager;

/**
 * The Config line makes Bridges the WebView shadow for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfferWallTest.Bridges.class)
public class OfferWallTest {
    /** Keeps each bridge the SDK gives a web view, so the test plays the page of the SDK's own web views. */
    @Implements(WebView.class)
    public static class Bridges extends ShadowWebView {
        /**
         * Static, so it outlives a single test; setUp clears it.
         */
        static final List<JsBridgeChromeClient> made = new ArrayList<>();

        @Implementation
        @Override
        protected void setWebChromeClient(WebChromeClient client) {
            super.setWebChromeClient(client);
            // A chrome client of any other type makes this cast throw ClassCastException.
            made.add((JsBridgeChromeClient) client);
        }

        static JsBridgeChromeClient last() {
            // Throws IndexOutOfBoundsException while no bridge exists, which is why callers first
            // await a non-empty list.
            return made.get(made.size() - 1);
        }
    }

    /**
     * Path prefix under which the local server holds the flow page, assets and impression files.
     */
    static final String API = "/mobilecore/mobilecore/";
    BackendServer server;
    Activity act;
    final List<ConfirmationResult> answers = new ArrayList<>();
    /**
     * Collects each confirmation result in the order the SDK delivers it.
     */
    final ConfirmationResponse resp = answers::add;
    /**
     * Set by report to the intent it matched last.
     */
    Intent found;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field single = OfferWallManager.class.getDeclaredField("sOfferWallManager");
        single.setAccessible(true);
        // The singleton field is private, so it is cleared by reflection; otherwise a wall from an
        // earlier test would carry over.
        single.set(null, null);
        Bridges.made.clear();
        server = new BackendServer(Files.createTempDirectory("backend").toFile());
        // Points the SDK at the local server; tearDown clears it again.
        System.setProperty("mobilcore.backend", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mobilcore.backend");
    }

    /** GameActivity's delayed init, then the fallback copy and the flow fetch. */
    void start() throws Exception {
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Advances the main looper past GameActivity's 3 s delay so the init runnable runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Done once the fallback copy is flagged and the flow page has been requested.
        await(() -> MobileCore.getPrefs(act).getBoolean("fallbackSetSuccessfully", false) && server.requests.contains(API + "offerWall"));
    }

    void await(Callable<Boolean> done) throws Exception {
        boolean ok = false;
        // Tries up to 500 times, 20 ms apart, which is about 10 s, idling the main looper between
        // tries so posted work runs; ok holds the last answer for the assertion.
        for (int n = 0; n < 500 && !(ok = done.call()); n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    boolean report(String extra) {
        // Drains started services: intents without the extra are taken off and dropped, so a later
        // call cannot see them.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.hasExtra(extra)) {
                found = i;
                return true;
            }
        }
        return false;
    }

    /** prompt(method, {"params": params, "callback": {"method": cb}}); returns what the web view got back. */
    String js(JsBridgeChromeClient b, String method, String params, String cb) {
        WebView v = Utils.getWebView(b.getUtils());
        // The prompt message is the method and the default value is the JSON, so js(b,
        // "isDownloadMode", "[]", "onMode") sends {"params":[],"callback":{"method":"onMode"}};
        // the result handler ignores the answer.
        b.onJsPrompt(v, "file:///", method, "{\"params\":" + params + (cb == null ? "" : ",\"callback\":{\"method\":\"" + cb + "\"}") + "}", new JsPromptResult(r -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        // The last loaded URL shows the callback call or the page the bridge opened; when nothing
        // new loaded, it is the earlier URL.
        return shadowOf(v).getLastLoadedUrl();
    }

    void post(Intent report) throws Exception {
        // Runs the report service's handler on the test thread, so the server has the post before
        // the next assertion.
        Robolectric.buildService(MobileCoreReport.class, report).create().get().onHandleIntent(report);
    }

    @Test
    public void prefetchReplacesAssetsThenTheWallShowsChecksImpressionsAndCloses() throws Exception {
        String base = server.url() + API;
        // The flow page is the SDK's own fallback resource, served here as the remote flow.
        server.put(API + "offerWall", MobileCore.class.getResourceAsStream("fallback/offerwall_flow.html").readAllBytes());
        // a zip of 1 KB and more, not a whole number of 512-byte blocks, its last entry new
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("offerwall.css"));
            z.write(new byte[600]);
            z.putNextEntry(new ZipEntry("prefetched.png"));
            byte[] noise = new byte[900];
            new Random(7).nextBytes(noise);
            z.write(noise);
        }
        // The zip's size depends on how the random bytes compress, so this check keeps the premise
        // above true.
        assertTrue(zip.size() > 1024 && zip.size() % 512 != 0);
        server.put(API + "offerwall.zip", zip.toByteArray());
        // All four ads carry impression URLs; imp2 is never put on the server, so its request
        // fails.
        server.put(API + "offerwall_feed_json.json", ("{\"ads\":[{\"title\":\"It's\",\"click\":\"c1\",\"img\":\"" + base + "a.png\",\"impression\":\"" + base + "imp0\"},"
                + "{\"click\":\"c2\",\"impression\":\"" + base + "imp1\"},{\"click\":\"c3\",\"impression\":\"" + base + "imp2\"},{\"click\":\"c4\",\"impression\":\"" + base + "imp3\"}]}").getBytes());
        server.put(API + "a.png", new byte[] {1});
        for (String imp : new String[] {"imp0", "imp1", "imp3"}) {
            server.put(API + imp, new byte[] {1});
        }
        start();
        File assets = new File(OfferWallManager.getInstance().getAssetsDir());
        await(() -> !Bridges.made.isEmpty());
        JsBridgeChromeClient dl = Bridges.last();
        // The first web view made is the download one; the wall shown later loads from
        // offerwall_assets instead.
        assertTrue(shadowOf(Utils.getWebView(dl.getUtils())).getLastLoadedUrl().endsWith("temp_offerwall_assets/offerwall_flow.html"));
        assertEquals("javascript:onMode(true);", js(dl, "isDownloadMode", "[]", "onMode"));
        // An empty name gives the base address, which points at the local server.
        assertTrue(js(dl, "getUrl", "[\"\"]", "onBase").contains("127.0.0.1"));
        js(dl, "downloadFile", "[\"" + base + "offerwall_feed_json.json\",\"offerwall_feed_json.json\",true]", null);
        js(dl, "downloadFile", "[\"" + base + "offerwall.zip\",\"offerwall.zip\",false]", null);
        // fetchComplete ends the prefetch, after which a timer report is started.
        js(dl, "fetchComplete", "[]", null);
        await(() -> report("com.ironsource.mobilecore.MobileCoreReport_extra_timer"));
        // The feed's image is stored under ErrorReporter.hashString of its URL with a .png
        // extension.
        assertTrue(new File(assets, ErrorReporter.hashString(base + "a.png") + ".png").isFile());
        // The zip itself is kept byte for byte beside its extracted entries.
        assertArrayEquals(zip.toByteArray(), Files.readAllBytes(new File(assets, "offerwall.zip").toPath()));
        assertTrue(new File(assets, "prefetched.png").isFile());
        post(found);
        // posts.get(0) is the first post the server received, here the timer report.
        assertEquals("OfferWallTimer", server.posts.get(0).get("com.ironsource.mobilcore.MobileCoreReport_extra_flow_type"));

        MobileCore.showOfferWall(act, resp);
        JsBridgeChromeClient w = Bridges.last();
        // The shown wall answers false where the prefetch view answered true.
        assertEquals("javascript:onMode(false);", js(w, "isDownloadMode", "[]", "onMode"));
        String fed = js(w, "getFeed", "[]", "onFeed");
        // The feed given to the page already names the image by its hashed local file.
        assertTrue(fed.startsWith("javascript:onFeed(\"{") && fed.contains(ErrorReporter.hashString(base + "a.png")));
        js(w, "show", "[]", null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // One second after show, the page is told to load its content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("javascript:loadContent()", shadowOf(Utils.getWebView(w.getUtils())).getLastLoadedUrl());
        js(w, "checkImpressions", "[]", null);
        await(() -> report("com.ironsource.mobilcore.MobileCoreReport_extra_offers"));
        assertEquals(27, found.getIntExtra("s#ge1%dp1%dys#gT1%dt1%dr1%do1%dps#ge1%dr", 0));
        JSONArray offers = new JSONArray(found.getStringExtra("com.ironsource.mobilcore.MobileCoreReport_extra_offers"));
        List<String> results = new ArrayList<>();
        for (int n = 0; n < offers.length(); n++) {
            results.add(offers.getJSONObject(n).getString("impressionResult"));
        }
        // Results keep feed order, and the missing imp2 file gives 404.
        assertEquals(List.of("200", "200", "404", "200"), results);
        // All four impression URLs were requested, the failing one included.
        assertEquals(4, server.requests.stream().filter(p -> p.startsWith(API + "imp")).count());
        // openUrl makes the wall's web view load the given address.
        assertEquals("http://offer/1", js(w, "openUrl", "[\"http://offer/1\"]", null));
        js(w, "close", "[\"BACK\"]", null);
        await(() -> !d.isShowing());
        // Closing with BACK dismisses the dialog and passes BACK to the response once.
        assertEquals(List.of(ConfirmationResult.BACK), answers);
    }

    @Test
    public void failedFlowFetchLeavesTheFallbackServingAndBadBridgeCallsAreHarmless() throws Exception {
        start();
        // The key passed at init is the value the SDK stored in its prefs.
        assertEquals(MobileCoreInitRunnable.MOBILECORE_KEY, MobileCore.getPrefs(act).getString("1%dns#ge1%dk1%do1%dts#g_1%dss#gfs#ge1%dr1%dp", null));
        MobileCore.showOfferWall(act, resp);
        JsBridgeChromeClient w = Bridges.last();
        // An unknown method loads nothing new, so the view still shows the fallback flow page.
        assertTrue(js(w, "noSuchMethod", "[]", "cb").endsWith("/offerwall_assets/offerwall_flow.html"));
        // only the page's own methods answer it
        js(w, "setShouldDownloadOfferwallAssets", "[true]", null);
        // Download mode stays false for the wall even after the page asks for asset downloads.
        assertEquals("javascript:onMode(false);", js(w, "isDownloadMode", "[]", "onMode"));
        assertTrue(js(w, "getFeed", "[]", "onFeed").contains("Puzzle Quest"));
        assertEquals(2, Utils.getOffers(w.getUtils()).size());
        // With no flow on the server, the feed and its image come from the copied fallback assets.
        assertTrue(new File(OfferWallManager.getInstance().getAssetsDir(), "offer.png").isFile());
        // A prompt without params makes the call fail; the failure becomes a report naming the
        // bridge class instead of an exception.
        w.onJsPrompt(Utils.getWebView(w.getUtils()), "", "getFeed", "{}", new JsPromptResult(r -> { }));
        assertTrue(report("com.ironsource.mobilcore.MobileCoreReport_extra_ex"));
        assertTrue(found.getStringExtra("com.ironsource.mobilcore.MobileCoreReport_extra_ex").startsWith("unnamed.JsBridgeChromeClient###"));
        post(found);
        // Error reports are posted to the report path under API.
        assertEquals(API + "report", server.posts.get(0).get("path"));
    }

    @Test
    public void fallbackThatCannotBeCopiedIsNotMarkedSet() throws Exception {
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A directory where the fallback zip should go makes the copy fail.
        assertTrue(new File(act.getFilesDir(), "offerwall_assets/offerwall.zip").mkdirs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> report("com.ironsource.mobilcore.MobileCoreReport_extra_ex"));
        assertTrue(found.getStringExtra("com.ironsource.mobilcore.MobileCoreReport_extra_ex").startsWith("unnamed.OfferWallManager###"));
        // Gives any late work time to run before checking that the flag stayed unset.
        Thread.sleep(300);
        assertFalse(MobileCore.getPrefs(act).getBoolean("fallbackSetSuccessfully", false));
    }

    @Test
    public void pageAsksTheUserAndTheAnswerReachesAppAndPage() throws Exception {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        DetachableWebView v = new DetachableWebView(act);
        // A bridge built directly on a bare activity, without the SDK's init.
        JsBridgeChromeClient w = new JsBridgeChromeClient("key", act, v, resp);
        js(w, "showDialog", "[\"Race\",\"Get this app?\",\"onAnswer\"]", null);
        ArrayList<View> ok = new ArrayList<>();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // OK passes AGREE to both the page callback and the response.
        assertEquals("javascript:onAnswer('AGREE')", shadowOf(Utils.getWebView(w.getUtils())).getLastLoadedUrl());
        js(w, "showDialog", "[\"Race\",\"Get this app?\",\"onAnswer\"]", null);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog counts as BACK.
        assertEquals("javascript:onAnswer('BACK')", shadowOf(Utils.getWebView(w.getUtils())).getLastLoadedUrl());
        assertEquals(List.of(ConfirmationResult.AGREE, ConfirmationResult.BACK), answers);
        // taken off the screen and put back, the view still loads what the page opens
        ViewGroup root = act.findViewById(android.R.id.content);
        root.addView(v);
        root.removeView(v);
        root.addView(v);
        assertEquals("http://offer/2", js(w, "openUrl", "[\"http://offer/2\"]", null));
    }

    @Test
    public void agreementIsCopiedAndItsAnswerReachesTheResponse() throws Exception {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        new AgreementLoader(new AgreementViewer(act, resp), act, "terms.html").start();
        // A page name with no bundled resource makes no web view.
        assertTrue(Bridges.made.isEmpty());
        new AgreementLoader(new AgreementViewer(act, resp), act, "agreement.html").start();
        String page = new String(MobileCore.class.getResourceAsStream("agreement.html").readAllBytes());
        assertEquals(page, new String(Files.readAllBytes(new File(act.getFilesDir(), "agreement.html").toPath())));
        // The bundled page is copied into the files dir, and the same text is loaded into the web
        // view.
        assertEquals(page, shadowOf(Utils.getWebView(Bridges.last().getUtils())).getLastLoadDataWithBaseURL().data);
        js(Bridges.last(), "close", "[\"AGREE\"]", null);
        // close from the agreement page passes its answer to the response.
        assertEquals(List.of(ConfirmationResult.AGREE), answers);
    }

    @Test
    public void iconOfferRunsItsFetchedFlow() throws Exception {
        server.put(API + "dropIcon", "<html>\n<body>icon</body>\n</html>\n".getBytes());
        act = Robolectric.buildActivity(Activity.class).setup().get();
        IconOffer offer = new IconOffer(act);
        // start fetches the dropIcon flow from the server and loads it as data.
        offer.start();
        await(() -> !Bridges.made.isEmpty());
        // The fetched page is loaded unchanged, line breaks included.
        assertEquals("<html>\n<body>icon</body>\n</html>\n", shadowOf(Utils.getWebView(Bridges.last().getUtils())).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void offersListRemovesAdjacentMatches() throws Exception {
        OffersList offers = new OffersList();
        offers.addOffers(new JSONArray("[{\"click\":\"a\"},{\"click\":\"b\"},{\"click\":\"b\"},{\"click\":\"c\"}]"));
        offers.removeByClickUrl("b");
        assertEquals(2, offers.size());
        assertNull(offers.findByClickUrl("b"));
        // Both adjacent "b" entries are removed, leaving a and c, so c moves to index 1.
        assertEquals(1, offers.indexOfClickUrl("c"));
    }
}

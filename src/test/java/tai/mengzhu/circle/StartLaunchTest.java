/*
 * Robolectric tests for the app's start path: the privacy dialog in StartActivity, the config
 * request LauncherActivity sends before it opens MainActivity, and the database, HTTP client and
 * folder setup done by App. setUp resets the static ad settings in AdConfig and AdActivity so that
 * every test starts from the same values whatever ran before. serve() queues mock replies and
 * points HttpConfig.baseUrl at the mock server. launch() runs the main looper until MainActivity
 * is started. Each sentForm() call takes the next recorded request in the order requests were
 * sent, so the calls must follow the order of the launches.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import h.f.i.p;
import h.f.i.r;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activity.LauncherActivity;
import tai.mengzhu.circle.activity.PrivacyActivity;
import tai.mengzhu.circle.activity.StartActivity;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.entity.AdConfigModel;
import tai.mengzhu.circle.entity.TaibenFolderItemModel;
import tai.mengzhu.circle.entity.TaibenFolderListModel;
import tai.mengzhu.circle.entity.TaibenFolderModel;
import tai.mengzhu.circle.entity.TaibenModel;
import tai.mengzhu.circle.util.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class StartLaunchTest {

    /**
     * One mock server per test instance. tearDown shuts it down, and shutting it down a second
     * time after an earlier shutdown in a test is harmless.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        AdConfig.adClosed = false;
        AdConfig.showSplash = true;
        AdConfig.adMode = 0;
        AdConfig.setHuawei(null);
        // 180000 ms is 3 minutes; the tests check that this value stays when the server's adDelay
        // is missing or not a number.
        AdActivity.adDelayMillis = 180000;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // Refusing closes the entry, opens nothing and is not remembered; agreeing is, so the next start skips the dialog.
    @Test
    public void refuseClosesAndAgreeIsRemembered() {
        StartActivity start = start();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
        // Refusing starts no other activity, so the shadow has no next intent to return.
        assertNull(shadowOf(start).getNextStartedActivity());
        // The refusal was not stored, so a fresh StartActivity stays open and shows the dialog
        // again.
        start = start();
        assertFalse(start.isFinishing());
        click(AlertDialog.BUTTON_POSITIVE);
        // Agreeing was stored, so the next StartActivity finishes at once and hands off to
        // LauncherActivity.
        start = start();
        assertTrue(start.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    // The dialog's two links open PrivacyActivity with type 0 (policy) and 1 (agreement).
    @Test
    public void dialogLinksOpenPolicyAndAgreement() {
        StartActivity start = start();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The span index equals the type: the first link gives 0 and the second gives 1.
        // getNextStartedActivity consumes each intent, so each pass sees only the intent its own
        // click started.
        for (int type = 0; type < 2; type++) {
            links[type].onClick(message);
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type", -1));
        }
    }

    // The obj map sets adMode over vacation, adDelay in minutes (bad value kept), splash off only for mode 3/zol when ready.
    @Test
    public void launchAppliesServerFlags() throws Exception {
        AdConfig.appKey = "k1";
        AdConfig.setHuawei("1");
        AdConfig.showSplash = true;
        // There is one reply per launch. In the first, adMode "3" wins over vacation 2. In the
        // second, adMode "9" is not taken and the mode becomes 4, the vacation value, while
        // adDelay "x" leaves the earlier delay in place.
        serve("{\"code\":200,\"vacation\":2,\"obj\":{\"adMode\":\"3\",\"adDelay\":\"2\"}}",
                "{\"code\":200,\"vacation\":4,\"obj\":{\"adMode\":\"9\",\"adDelay\":\"x\",\"status\":\"0\",\"huawei\":\"5.1\"}}");
        launch();
        assertEquals("key=k1", sentForm());
        assertEquals(3, AdConfig.adMode);
        // adDelay "2" is in minutes: 2 × 60000 = 120000 ms.
        assertEquals(120000, AdActivity.adDelayMillis);
        assertFalse(AdConfig.showSplash);
        assertFalse(AdConfig.adClosed);
        launch();
        assertEquals(4, AdConfig.adMode);
        assertEquals(120000, AdActivity.adDelayMillis);
        // With status "0" and huawei "5.1" in obj, the splash comes back on and ads are closed.
        assertTrue(AdConfig.showSplash);
        assertTrue(AdConfig.adClosed);
    }

    // Code 200 without obj, or another code, applies only closeAd.
    @Test
    public void launchWithoutSettingsAppliesOnlyCloseAd() throws Exception {
        AdConfig.showSplash = false;
        // The first reply is 200 without obj, so only closeAd 1 applies. The second reply has code
        // 500, so only its closeAd 0 is applied and its obj is ignored.
        serve("{\"code\":200,\"closeAd\":1,\"vacation\":2}",
                "{\"code\":500,\"closeAd\":0,\"vacation\":2,\"obj\":{\"adMode\":\"2\",\"adDelay\":\"1\"}}");
        launch();
        assertTrue(AdConfig.adClosed);
        launch();
        assertFalse(AdConfig.adClosed);
        assertEquals(0, AdConfig.adMode);
        assertEquals(180000, AdActivity.adDelayMillis);
        assertFalse(AdConfig.showSplash);
    }

    // A failing request is retried twice, then the launch goes on to MainActivity.
    @Test
    public void launchRetriesTwiceThenGoesOn() throws Exception {
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        // With no bodies, serve only points baseUrl at the server, whose queue already holds the
        // four failures.
        serve();
        launch();
        // One request plus two retries gives 3; the fourth queued failure is never used.
        assertEquals(3, server.getRequestCount());
    }

    // Key "1" or no ad code id sends the fallback key, whose store values decide the splash.
    @Test
    public void fallbackKeyStoresStoreValues() throws Exception {
        AdConfig.appKey = "1";
        serve("{\"code\":200,\"obj\":{\"zol\":\"1\",\"huawei\":\"1\"}}", "{\"code\":200,\"obj\":{\"zol\":\"1\",\"huawei\":\"0\"}}");
        launch();
        assertEquals("key=fengxi.dram.player", sentForm());
        assertFalse(AdConfig.showSplash);
        AdConfig.appKey = "k1";
        // An empty codeId also sends the fallback key, even though appKey is no longer "1".
        AdConfig.codeId = "";
        launch();
        assertEquals("key=fengxi.dram.player", sentForm());
        assertTrue(AdConfig.showSplash);
        assertTrue(AdConfig.adClosed);
    }

    // App opens the database, the HTTP client with its cookie store and cache, and the folders.
    @Test
    public void appSetsUpDatabaseHttpAndFolders() throws Exception {
        // Checked before any serve call, so this is the base URL that App set at startup.
        assertEquals("http://127.0.0.1:8080/", HttpConfig.baseUrl);
        assertTrue(new File(App.getContext().getVideoPath()).isDirectory());
        assertTrue(new File(App.getContext().getStoragePath()).isDirectory());
        TaibenModel script = new TaibenModel();
        script.setTitle("t");
        assertTrue(script.save());
        assertEquals("t", LitePal.find(TaibenModel.class, script.getId()).getTitle());
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=7").setBody("{\"code\":1}"));
        serve("{\"code\":2}");
        assertEquals(1, post());
        assertEquals(2, post());
        // Discards the first recorded request, which went out before any cookie was set.
        server.takeRequest();
        assertEquals("sid=7", server.takeRequest().getHeader("Cookie"));
        server.shutdown();
        // With the server shut down, the answer 2 can only come from a stored copy of the last
        // reply, which is the cache App is expected to set up.
        assertEquals(2, post());
    }

    // A folder counts all its items, one with a missing script included, and shows its first two titles.
    @Test
    public void folderSummaryCountsItemsAndFirstTwoTitles() throws Exception {
        TaibenFolderModel folder = new TaibenFolderModel();
        folder.save();
        // Item for script id 99, which is never saved; it still counts toward the total.
        item(folder.getId(), 99);
        for (String title : new String[]{"a", "b", "c"}) {
            TaibenModel script = new TaibenModel();
            script.setTitle(title);
            script.save();
            item(folder.getId(), script.getId());
        }
        // This item belongs to the next folder id and must be left out of the count.
        item(folder.getId() + 1, 1);
        TaibenFolderListModel summary = new TaibenFolderListModel(folder);
        summary.load();
        // 1 item with a missing script plus 3 with saved scripts gives 4. The missing one was
        // added first but gives no title, so the titles are a and b.
        assertEquals(4, summary.getTaibenCount());
        assertEquals("a", summary.getTaibenTitle1());
        assertEquals("b", summary.getTaibenTitle2());
    }

    private StartActivity start() {
        // setup() runs create, start and resume, so the privacy dialog is already showing when
        // this returns.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work posted by the click before the test checks the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void serve(String... bodies) {
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
        // Repointed on every call; url("/") ends in a slash, the same form as the default base
        // URL.
        HttpConfig.baseUrl = server.url("/").toString();
    }

    private void launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        // Waits up to 20 s of real time, advancing the looper 100 ms per pass, because the HTTP
        // reply arrives on another thread. If nothing starts in that time, next stays null and the
        // test fails.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private String sentForm() throws InterruptedException {
        // Blocks until a request has been recorded; each call consumes the oldest one.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/queryConfigByKey", request.getPath());
        return request.getBody().readUtf8();
    }

    private int post() {
        // blockingFirst waits for the first emitted reply, and getCode returns its code field.
        return ((r) p.n("a")).b(AdConfigModel.class).blockingFirst().getCode();
    }

    private void item(long folderId, long taibenId) throws Exception {
        TaibenFolderItemModel item = new TaibenFolderItemModel();
        // Sets both ids on the new item through reflection before it is saved.
        for (String name : new String[]{"folderId", "taibenId"}) {
            Field field = TaibenFolderItemModel.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(item, name.equals("folderId") ? folderId : taibenId);
        }
        item.save();
    }
}

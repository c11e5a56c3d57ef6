/*
 * Robolectric tests that drive the prompter flows through the real screens and the floating-window
 * service. setUp resets the static ad flag, starts the ad SDK and posts a default SuspendData to
 * LiveBus; tearDown zeroes AdActivity's static fields. Because that state outlives a test, each
 * test relies on this pairing to begin with no leftover ad or floating window. The helpers build
 * activities, tap views, pick options in the latest dialog and read intents started anywhere in
 * the application.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prompter.camera.ifive.suspension.LiveBus;
import com.prompter.camera.ifive.suspension.SuspendwindowService;

import fengxi.dram.player.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import tai.mengzhu.circle.activity.CameraActivity;
import tai.mengzhu.circle.activity.FullActivity;
import tai.mengzhu.circle.activity.LupinActivity;
import tai.mengzhu.circle.activity.TaiCiActivity;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.ad.AdSdkManager;
import tai.mengzhu.circle.entity.SuspendData;
import tai.mengzhu.circle.entity.TaibenModel;
import tai.mengzhu.circle.util.ColorProvider;

/**
 * The prompter: script editor, my scripts, floating window, full screen, camera and screen recording.
 */
@RunWith(RobolectricTestRunner.class)
public class PrompterTest {

    /**
     * Intents are read from the application shadow, so launches from any activity, dialog or host
     * show up in next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static flag reset before each test so a value left by an earlier test does not carry
        // over.
        AdConfig.adClosed = false;
        AdSdkManager.init(new TTAdSdk.Callback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        // A default SuspendData, which these tests treat as showType 0 with nothing shown, reaches
        // observers when idle runs, before the test body starts.
        LiveBus.instance.getSuspendLiveData().setValue(new SuspendData());
        idle();
    }

    @After
    public void tearDown() {
        // AdActivity keeps these values as statics, so they are zeroed after each test.
        AdActivity.finishedFlag = false;
        AdActivity.lastShowTime = AdActivity.lastCloseTime = 0;
    }

    /** Each editor button acts only once its ad has closed; empty text, save, start, full screen, clear, my scripts. */
    @Test
    public void editorButtonsActAfterTheirAd() {
        Activity a = main();
        EditText ed = a.findViewById(R.id.ed_taici);
        // The prompter tab holds one feed view in fl_feed, laid out shorter than the editor.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_feed)).getChildCount());
        assertTrue(ed.getHeight() > a.findViewById(R.id.fl_feed).getHeight());
        tap(a, R.id.save_btn);
        assertNotNull(inDialog("请输入台词内容~"));
        ed.setText(" 你好世界 ");
        // Clicked without idling: nothing is saved until the posted work runs, as the checks
        // before and after idle show, and the saved text is trimmed.
        a.findViewById(R.id.save_btn).performClick();
        assertTrue(LitePal.findAll(TaibenModel.class).isEmpty());
        idle();
        assertEquals("你好世界", LitePal.findAll(TaibenModel.class).get(0).getContent());
        // Start saves the script again as a second row, shows the count 共4字 for the four trimmed
        // characters and opens the choice dialog; btn_full then launches FullActivity with the
        // newer row's id.
        tap(a, R.id.start_btn);
        assertEquals("共4字", text(a, R.id.zishu));
        List<TaibenModel> rows = LitePal.findAll(TaibenModel.class);
        assertEquals(2, rows.size());
        choose(R.id.btn_full);
        assertEquals(rows.get(1).getId(), started(FullActivity.class).getLongExtra("Id", 0));
        // Clear also works through posted work, so the count still reads 共4字 until idle, after
        // which text and count are empty.
        a.findViewById(R.id.clear_btn).performClick();
        assertEquals("共4字", text(a, R.id.zishu));
        idle();
        assertEquals("", ed.getText().toString());
        assertEquals("共0字", text(a, R.id.zishu));
        tap(a, R.id.taici_btn);
        started(TaiCiActivity.class);
        // Start with empty text shows the tip and saves nothing, leaving two rows.
        tap(a, R.id.start_btn);
        assertNotNull(inDialog("请输入台词内容~"));
        assertEquals(2, LitePal.findAll(TaibenModel.class).size());
    }

    /** Camera choice needs permissions (else the explaining dialog); floating choice needs the overlay permission, then toggles. */
    @Test
    public void startChoicesCameraAndFloatingWindow() {
        Activity a = main();
        ((EditText) a.findViewById(R.id.ed_taici)).setText("台词");
        tap(a, R.id.start_btn);
        // Without camera, audio and storage permissions, the camera choice shows the explaining
        // dialog and starts no activity.
        choose(R.id.btn_camera);
        assertNotNull(inDialog("未授予储存,相机，录音权限，获取的权限用于提词器功能。"));
        assertNull(next());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(a, R.id.start_btn);
        choose(R.id.btn_camera);
        List<TaibenModel> rows = LitePal.findAll(TaibenModel.class);
        // Once permissions are granted, CameraActivity receives the id of the most recently saved
        // row.
        assertEquals(rows.get(rows.size() - 1).getId(), started(CameraActivity.class).getLongExtra("Id", 0));
        tap(a, R.id.start_btn);
        choose(R.id.btn_float);
        // Without the overlay permission, the floating choice opens the overlay settings screen
        // and leaves showType at 0.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        assertEquals(0, LiveBus.instance.getSuspendLiveData().getValue().getShowType());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission, the first floating choice posts showType 1 carrying the script, and
        // the next one toggles it back to 0.
        tap(a, R.id.start_btn);
        choose(R.id.btn_float);
        SuspendData shown = LiveBus.instance.getSuspendLiveData().getValue();
        assertEquals(1, shown.getShowType());
        assertEquals("台词", shown.getData().getContent());
        tap(a, R.id.start_btn);
        choose(R.id.btn_float);
        assertEquals(0, LiveBus.instance.getSuspendLiveData().getValue().getShowType());
    }

    /** My scripts lists the saved ones; long press deletes after the confirm; a tap offers full screen. */
    @Test
    public void myScriptsDeleteAndOpen() {
        // Rows are saved before TaiCiActivity is built, so it lists them when it is created.
        save("一");
        long second = save("二");
        Activity a = Robolectric.buildActivity(TaiCiActivity.class).setup().get();
        idle();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        // Long press only asks: the count stays 2 until 删除 in the confirm dialog is clicked, after
        // which one row and one child remain and that child shows 二.
        rv.getChildAt(0).performLongClick();
        idle();
        assertEquals(2, LitePal.findAll(TaibenModel.class).size());
        inDialog("删除").performClick();
        idle();
        assertEquals(1, LitePal.findAll(TaibenModel.class).size());
        assertEquals(1, rv.getChildCount());
        assertNotNull(find(rv, "二"));
        // Tapping the remaining item offers the choice dialog, and full screen receives that row's
        // id.
        rv.getChildAt(0).performClick();
        idle();
        choose(R.id.btn_full);
        assertEquals(second, started(FullActivity.class).getLongExtra("Id", 0));
    }

    /** The service shows the posted script over other apps, small for showType 2, and removes it on 0. */
    @Test
    public void floatingWindowFollowsLiveBus() {
        // Only onCreate runs, and the tests below show that is enough for the service to follow
        // LiveBus; views it adds are recorded by the window manager shadow.
        ServiceController<SuspendwindowService> sc = Robolectric.buildService(SuspendwindowService.class).create();
        ShadowWindowManagerImpl wm = Shadow.extract(sc.get().getSystemService(Context.WINDOW_SERVICE));
        TaibenModel t = new TaibenModel();
        t.setContent("悬浮台词");
        // postValue delivers through the main looper, so each post is followed by idle before the
        // window views are checked.
        LiveBus.instance.getSuspendLiveData().postValue(new SuspendData(1, t));
        idle();
        assertEquals(1, wm.getViews().size());
        assertNotNull(find(wm.getViews().get(0), "悬浮台词"));
        // showType 2 keeps a single view, but its width must not be -1 (MATCH_PARENT), so it does
        // not span the screen.
        LiveBus.instance.getSuspendLiveData().postValue(new SuspendData(2, t));
        idle();
        assertEquals(1, wm.getViews().size());
        assertNotEquals(-1, wm.getViews().get(0).getLayoutParams().width);
        LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
        idle();
        assertTrue(wm.getViews().isEmpty());
        sc.destroy();
    }

    /** Full screen shows the script by id and scrolls it only while in front. */
    @Test
    public void fullScreenShowsAndScrolls() {
        // Two hundred lines make content tall enough to scroll; FullActivity must show it with a
        // leading newline and set the fullscreen window flag.
        String content = "第一行\n".repeat(200);
        // The launcher starts FullActivity from a bare host with the saved id; started reads that
        // intent back so the real screen is built from it.
        FullActivity.launcher.launch(host(), save(content));
        ActivityController<FullActivity> c = Robolectric.buildActivity(FullActivity.class, started(FullActivity.class)).setup();
        assertEquals("\n" + content, text(c.get(), R.id.tv_full));
        assertNotEquals(0, c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScrollView sv = c.get().findViewById(R.id.sv_full);
        // Two virtual seconds must move the scroll position; after pause two more must leave it
        // unchanged, so scrolling stops once the activity leaves the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int y = sv.getScrollY();
        assertTrue(y > 0);
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(y, sv.getScrollY());
    }

    /** The camera closes without an id; settings panel; record to the gallery; back while recording asks first. */
    @Test
    public void cameraSettingsAndRecording() {
        // Built with no intent, and so with no id, CameraActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(CameraActivity.class).setup().get().isFinishing());
        CameraActivity.launcher.launch(host(), save("相机台词"));
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class, started(CameraActivity.class)).setup().get();
        TextView tv = a.findViewById(R.id.tv_content);
        assertEquals("\n相机台词", tv.getText().toString());
        tap(a, R.id.qib_setting);
        ((SeekBar) a.findViewById(R.id.skbFont)).setProgress(20);
        // Font progress 20 must show 27 and apply 27 sp to the prompter text, compared in pixels
        // through applyDimension within 0.01; speed progress 9 must show 10.
        assertEquals("27", text(a, R.id.tv_size_v));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 27,
                a.getResources().getDisplayMetrics()), tv.getTextSize(), 0.01);
        ((SeekBar) a.findViewById(R.id.skbSpeed)).setProgress(9);
        assertEquals("10", text(a, R.id.tv_speed_v));
        ((RecyclerView) a.findViewById(R.id.recycler_color)).getChildAt(2).performClick();
        // The third color tile sets the text color to the third entry of ColorProvider's list.
        assertEquals((int) ColorProvider.getColorList().get(2), tv.getCurrentTextColor());
        tap(a, R.id.rb_setting2);
        tap(a, R.id.rb_size1);
        // Under the second settings tab, rb_size1 gives the camera preview a 1:1 ratio.
        assertEquals("1:1", ((ConstraintLayout.LayoutParams) a.findViewById(R.id.camera_view).getLayoutParams()).dimensionRatio);
        tap(a, R.id.qib_filter);
        // The filter panel gets 300 ms of virtual time before its list is read; tapping the second
        // filter makes its iv_item2 visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View filter = ((RecyclerView) a.findViewById(R.id.recycler_filter)).getChildAt(1);
        filter.performClick();
        idle();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.iv_item2).getVisibility());
        tap(a, R.id.qib_show);
        assertEquals(View.GONE, a.findViewById(R.id.ll_camera).getVisibility());
        // Starting to record shows the chronometer and hides the settings button; back then asks
        // first, so the activity keeps running until 确定 is clicked.
        tap(a, R.id.qib_start);
        assertEquals(View.VISIBLE, a.findViewById(R.id.chronometer_camera).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.qib_setting).getVisibility());
        a.onBackPressed();
        idle();
        assertFalse(a.isFinishing());
        inDialog("确定").performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.chronometer_camera).getVisibility());
        // After confirming, the recording sits under the app's video path, is passed to the media
        // scanner and is reported in a dialog.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(path.startsWith(App.getContext().getVideoPath()) && new File(path).exists());
        assertNotNull(inDialog("视频已保存至相册"));
    }

    /** Screen recording explains missing permissions, then captures and copies the file into app storage. */
    @Test
    public void screenRecordingSavesIntoStorage() {
        LupinActivity a = Robolectric.buildActivity(LupinActivity.class).setup().get();
        // Without audio and storage permissions, the record button shows the reminder and requests
        // no screen capture.
        tap(a, R.id.record_btn);
        assertNotNull(inDialog("授权提醒：使用该功能需要以下权限："));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(a, R.id.record_btn);
        // Answering the capture request with RESULT_OK starts recording; the next tap stops it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        tap(a, R.id.record_btn);
        // Exactly one vid_<digits>.mp4 must be in the storage path, no capture_ file may remain in
        // the cache, and both the scanner and the toast must report the stored file.
        File[] saved = new File(App.getContext().getStoragePath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("vid_\\d+\\.mp4"));
        assertEquals(0, a.getCacheDir().listFiles((d, n) -> n.startsWith("capture_")).length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals("录屏已保存！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens MainActivity on the prompter tab, where the editor buttons are.
     */
    private static Activity main() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(a, R.id.rb_tici);
        return a;
    }

    /**
     * A bare created Activity, used only as the caller of a launcher.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Saves a row through LitePal and returns its generated id, which the launchers take.
     */
    private static long save(String content) {
        TaibenModel t = new TaibenModel();
        t.setContent(content);
        t.save();
        return t.getId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks a view in the most recent dialog, such as the start choices, then idles.
     */
    private static void choose(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next intent started anywhere in the app, or null when none is queued.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Pops the next intent and fails unless it targets type.
     */
    private Intent started(Class<?> type) {
        Intent i = next();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static View inDialog(String s) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s);
    }

    /**
     * Matches by prefix rather than whole text, so a long dialog message can be found by how it
     * starts; returns null when nothing matches.
     */
    private static View find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(s)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of the secondary screens: link playback and the player, search results and
 * history, the video roundup, the picture quiz and the policy pages. Each screen is launched from
 * a shared host activity through open, which takes the intent the launch recorded and builds the
 * real activity from it. tip checks the latest dialog and then resets it, so the next check sees
 * only a dialog shown after that point.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fengxi.dram.player.R;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tai.mengzhu.circle.activity.ArticleDetailActivity;
import tai.mengzhu.circle.activity.LianJieActivity;
import tai.mengzhu.circle.activity.NameActivity;
import tai.mengzhu.circle.activity.PrivacyActivity;
import tai.mengzhu.circle.activity.SearchActivity;
import tai.mengzhu.circle.activity.SimplePlayer;
import tai.mengzhu.circle.activity.VideoActivity;
import tai.mengzhu.circle.activity.picActivity;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.NameModel;
import tai.mengzhu.circle.entity.zwmodel;
import tai.mengzhu.circle.util.ArticleDao;
import tai.mengzhu.circle.util.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * One host per test instance; its shadow queues every intent launched through open.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by the ShadowMediaPlayer create listener, so it refers to the player SimplePlayer
     * creates.
     */
    private ShadowMediaPlayer player;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Resetting after each look means a later call cannot pass on a dialog from an earlier step.
     */
    private static boolean tip(String text) {
        boolean shown = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
        ShadowDialog.reset();
        return shown;
    }

    /**
     * launch must start the wanted activity from host; the recorded intent builds type, and idle
     * runs its startup work.
     */
    private <T extends Activity> T open(Class<T> type, Consumer<Activity> launch) {
        launch.accept(host);
        T a = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    /**
     * Clicks the item at an adapter position, which must already be laid out, and returns the
     * intent it started, or null.
     */
    private static Intent tap(Activity a, RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static List<String> titles(List<?> models) {
        List<String> out = new ArrayList<>();
        for (Object m : models) {
            out.add(((ArticleModel) m).title);
        }
        return out;
    }

    // Blank address errors; an address plays in SimplePlayer; back leaves full screen first; destroy releases.
    @Test
    public void linkPlayAndPlayer() {
        LianJieActivity link = open(LianJieActivity.class, h -> h.startActivity(new Intent(h, LianJieActivity.class)));
        EditText url = link.findViewById(R.id.et_url);
        // Both the empty and the all-space address must show the tip and start nothing, so
        // whitespace alone counts as blank.
        for (String blank : new String[]{"", "  "}) {
            url.setText(blank);
            link.findViewById(R.id.bofang).performClick();
            idle();
            assertNull(shadowOf(link).getNextStartedActivity());
            assertTrue(tip("请输入网址"));
        }
        String address = "http://127.0.0.1/v.mp4";
        url.setText(address);
        link.findViewById(R.id.bofang).performClick();
        idle();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(address, next.getStringExtra("rawId"));

        // Media info registered for the address lets the shadow player prepare and start it; the
        // create listener records that shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player = shadow);
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, next).setup();
        SimplePlayer screen = controller.get();
        idle();
        assertEquals(DataSource.toDataSource(address), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The title comes from the intent LianJieActivity built, and the player view must show it.
        assertEquals("播放视频", next.getStringExtra("title"));
        assertNotNull(findText(screen.findViewById(R.id.video_player), "播放视频"));
        // After the 全屏 view enters full screen, the first back only leaves full screen and the
        // second finishes.
        findText(screen.findViewById(R.id.video_player), "全屏").performClick();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Destroying the activity must release the player, taking it to END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    // A word lists the matching videos in three columns, a tap opens the detail; no match shows the empty view.
    @Test
    public void searchResults() {
        SearchActivity search = open(SearchActivity.class, h -> SearchActivity.launch(h, "星河"));
        RecyclerView list = search.findViewById(R.id.list);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Expected titles are filtered from the full query with contains, keeping query order, so
        // the adapter must list every matching title in that order.
        List<String> expected = new ArrayList<>();
        for (String t : titles(ArticleDao.queryAllArticles())) {
            if (t.contains("星河")) {
                expected.add(t);
            }
        }
        assertEquals(expected, titles(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()));
        // The item at position 1 must carry the second match as the model extra.
        Intent detail = tap(search, list, 1);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(expected.get(1), ((ArticleModel) detail.getSerializableExtra("model")).title);

        SearchActivity none = open(SearchActivity.class, h -> SearchActivity.launch(h, "不存在的词"));
        // When nothing matches, the empty view is found inside the list.
        assertNotNull(findText(none.findViewById(R.id.list), "没有找到相关内容"));
    }

    // Saved words are listed newest first; none shows the empty view.
    @Test
    public void searchHistory() {
        Consumer<Activity> launch = h -> h.startActivity(new Intent(h, NameActivity.class));
        // The first open happens before any row exists; the second, after saving 旧 and then 新,
        // must show newest first.
        assertNotNull(findText(open(NameActivity.class, launch).findViewById(R.id.rv), "暂无数据"));
        new NameModel().setName("旧").save();
        new NameModel().setName("新").save();
        RecyclerView rv = open(NameActivity.class, launch).findViewById(R.id.rv);
        assertEquals(List.of("新", "旧"), ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }

    // The roundup shows rows 30 to 59 of 中国 and a tap opens the detail.
    @Test
    public void videoRoundup() {
        VideoActivity video = open(VideoActivity.class, h -> h.startActivity(new Intent(h, VideoActivity.class)));
        RecyclerView rv = video.findViewById(R.id.rv);
        // subList(30, 60) keeps thirty rows, indexes 30 to 59, in the order the DAO returns them
        // for that location.
        List<String> expected = titles(ArticleDao.queryArticlesByLocation("中国").subList(30, 60));
        assertEquals(expected, titles(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()));
        assertEquals(expected.get(0), ((ArticleModel) tap(video, rv, 0).getSerializableExtra("model")).title);
    }

    // Each set loads; first/last hints, the hint names the right option, right and wrong answers, next moves on.
    @Test
    @Config(qualifiers = "h800dp")
    public void quiz() {
        // Each type from 1 to 5 must load every model queried for its type string, title the first
        // one and show the hint.
        for (int type = 1; type <= 5; type++) {
            int t = type;
            picActivity quiz = open(picActivity.class, h -> picActivity.launcher.launch(h, t));
            List<zwmodel> set = ArticleDao.queryZwModelsByType(String.valueOf(type));
            assertEquals(set.size(), quiz.getModels().size());
            assertEquals(set.get(0).title, ((TextView) quiz.findViewById(R.id.title)).getText().toString());
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.hint).getVisibility());
        }
        picActivity quiz = open(picActivity.class, h -> picActivity.launcher.launch(h, 2));
        List<zwmodel> set = quiz.getModels();
        RecyclerView options = quiz.findViewById(R.id.list2);
        // On the first question, previous shows the first-item tip instead of moving.
        quiz.findViewById(R.id.previous).performClick();
        assertTrue(tip("已经是第一个了"));
        // content is the one-based number of the right option: position content - 1 is right, and
        // content % 4 is the next position, wrapping from 3 to 0, so it is wrong; for example
        // content 4 gives right 3 and wrong 0.
        tap(quiz, options, set.get(0).content - 1);
        assertTrue(tip("恭喜您答对了"));
        tap(quiz, options, set.get(0).content % 4);
        assertTrue(tip("您答错了"));
        quiz.findViewById(R.id.next).performClick();
        assertEquals(set.get(1).title, ((TextView) quiz.findViewById(R.id.title)).getText().toString());
        quiz.findViewById(R.id.hint).performClick();
        assertTrue(tip(set.get(1).optiona)); // its answer is a
        // size - 1 clicks from the second model: size - 2 reach the last one and the extra click
        // hits the end tip.
        for (int i = 1; i < set.size(); i++) {
            quiz.findViewById(R.id.next).performClick();
        }
        assertTrue(tip("已经是最后一个了"));
    }

    // Code 200 loads the server's page, another code or a failure the bundled asset, for both types.
    @Test
    public void policyPages() throws Exception {
        String[] ids = {"fengxi.dram.player", "fengxi.dram.player.UserRule"};
        String[] assets = {"privacy_policy.html", "user_agreement.html"};
        MockWebServer server = new MockWebServer();
        // Points the app's API base at the mock server; each type queues three responses in order:
        // failure status, non-200 code, success.
        HttpConfig.baseUrl = server.url("/").toString();
        for (int type = 0; type < 2; type++) {
            String asset = "file:///android_asset/" + assets[type];
            server.enqueue(new MockResponse().setResponseCode(500));
            assertEquals(asset, policyUrl(type));
            server.enqueue(new MockResponse().setBody("{\"code\":500}"));
            assertEquals(asset, policyUrl(type));
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":{\"pageUrl\":\"p" + type + ".html\"}}"));
            // Only a body with code 200 uses pageUrl, which the app appends to a fixed prefix; the
            // other two cases fall back to the bundled asset URL.
            assertEquals("https://service.example/m/p" + type + ".html", policyUrl(type));
            // Each of the three page loads must have sent one form POST carrying that type's id
            // and the channel.
            for (int i = 0; i < 3; i++) {
                RecordedRequest request = server.takeRequest();
                assertEquals("POST", request.getMethod());
                assertEquals("/api/getPolicyInfo", request.getPath());
                assertEquals("umengid=" + ids[type] + "&channelId=huawei", request.getBody().readUtf8());
            }
            // The bundled fallback page must define the script functions setCompany and
            // textModify.
            try (InputStream in = host.getAssets().open(assets[type])) {
                String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(page.contains("function setCompany") && page.contains("function textModify"));
            }
        }
        server.shutdown();
    }

    /**
     * Opens PrivacyActivity for type and polls the WebView for up to 10 s of real time, advancing
     * the virtual clock in 100 ms steps, since the page URL is set only after the request answers;
     * returns null on timeout.
     */
    private String policyUrl(int type) {
        WebView web = open(PrivacyActivity.class, h -> PrivacyActivity.launch(h, type)).findViewById(R.id.webView);
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(web).getLastLoadedUrl();
    }
}

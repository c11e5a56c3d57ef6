/*
 * Robolectric tests of MainActivity's home, prompter and mine areas. Each test taps views on a
 * freshly built, resumed activity, drains the main looper, then checks started intents,
 * visibilities, dialog text and LitePal rows. The click, idle and hasText helpers share that
 * pattern. The last test also checks how ArticleDao copes when its database directory cannot be
 * written.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fengxi.dram.player.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activity.ArticleDetailActivity;
import tai.mengzhu.circle.activity.LianJieActivity;
import tai.mengzhu.circle.activity.LupinActivity;
import tai.mengzhu.circle.activity.NameActivity;
import tai.mengzhu.circle.activity.PrivacyActivity;
import tai.mengzhu.circle.activity.SearchActivity;
import tai.mengzhu.circle.activity.SimplePlayer;
import tai.mengzhu.circle.activity.VideoActivity;
import tai.mengzhu.circle.activity.picActivity;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.NameModel;
import tai.mengzhu.circle.fragment.TiCiFrament;
import tai.mengzhu.circle.util.ArticleDao;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit makes one instance per test method, so this field gives each test a newly created
     * activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the next intent started by a, or null when the click started none; idling first
     * means intents started from posted work are also seen.
     */
    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text. The loop condition also
     * guards the cast, so a view that is not a group ends the search with false.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    // Every Home and Mine entry opens its screen with the caller's extras.
    @Test
    public void entriesOpenTheirScreens() {
        assertEquals(LianJieActivity.class.getName(), click(main, R.id.btn_lianjie).getComponent().getClassName());
        assertEquals(LupinActivity.class.getName(), click(main, R.id.btn_lupin).getComponent().getClassName());
        assertEquals(VideoActivity.class.getName(), click(main, R.id.btn_video).getComponent().getClassName());
        // Each picture button must open picActivity with TYPE equal to its one-based position, for
        // example btn_pic3 gives 3; the default 0 makes a missing extra fail.
        int[] pics = {R.id.btn_pic1, R.id.btn_pic2, R.id.btn_pic3, R.id.btn_pic4, R.id.btn_pic5};
        for (int i = 0; i < 5; i++) {
            Intent pic = click(main, pics[i]);
            assertEquals(picActivity.class.getName(), pic.getComponent().getClassName());
            assertEquals(i + 1, pic.getIntExtra("TYPE", 0));
        }
        assertEquals(NameActivity.class.getName(), click(main, R.id.btn_history).getComponent().getClassName());
        Intent privacy = click(main, R.id.btn_privacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Privacy is type 0 and agreement type 1; the default -1 makes a missing extra fail.
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, click(main, R.id.btn_agreement).getIntExtra("type", -1));
    }

    // The tabs switch the visible container; the Prompter tab hosts TiCiFrament.
    @Test
    public void tabsSwitchContainers() {
        int[] tabs = {R.id.rb_home, R.id.rb_tici, R.id.rb_mine};
        int[] boxes = {R.id.home, R.id.fl_tici, R.id.mine};
        // Visits the middle, last and first tabs in turn, so each tab is selected after another
        // one and checked against the other two containers.
        for (int t : new int[]{1, 2, 0}) {
            ((RadioButton) main.findViewById(tabs[t])).performClick();
            for (int b = 0; b < 3; b++) {
                assertEquals(b == t ? View.VISIBLE : View.GONE, main.findViewById(boxes[b]).getVisibility());
            }
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_tici) instanceof TiCiFrament);
    }

    // Empty search shows the error tip and opens nothing; a word is saved and searched.
    @Test
    public void searchNeedsWordAndSavesIt() {
        // With the field empty no activity starts, so click returns null and the latest dialog
        // must hold the tip text.
        assertNull(click(main, R.id.btn_search));
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入搜索内容"));
        ((EditText) main.findViewById(R.id.et_search)).setText(" 星河 ");
        // The spaces around the word must be trimmed both in the title extra and in the single
        // saved NameModel row.
        Intent search = click(main, R.id.btn_search);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("星河", search.getStringExtra("title"));
        List<NameModel> saved = LitePal.findAll(NameModel.class);
        assertEquals(1, saved.size());
        assertEquals("星河", saved.get(0).name);
    }

    // Home lists hold all videos; a location tab shows its videos; a tap opens the detail, whose play opens the player.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListsTabsAndDetail() throws Exception {
        // Both home lists are compared with the full query count, not a fixed number, so the test
        // follows whatever the database holds.
        int all = ArticleDao.queryAllArticles().size();
        assertEquals(all, ((RecyclerView) main.findViewById(R.id.rv_home1)).getAdapter().getItemCount());
        assertEquals(all, ((RecyclerView) main.findViewById(R.id.rv_home2)).getAdapter().getItemCount());
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        RecyclerView videos = main.findViewById(R.id.rv_tab_video);
        // Idling lets the RecyclerViews lay out, so view holders exist before positions are looked
        // up.
        idle();
        // After the tab at position 1 is tapped, its bj view is visible and the bj view at
        // position 0 is not. The video list must then match queryArticlesByLocation for 美国 in
        // size, in first title and in laid-out children.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bj).getVisibility());
        assertEquals(View.INVISIBLE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bj).getVisibility());
        List<ArticleModel> us = ArticleDao.queryArticlesByLocation("美国");
        List<?> shown = ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData();
        assertEquals(us.size(), shown.size());
        assertEquals(us.size(), videos.getChildCount());
        ArticleModel first = (ArticleModel) shown.get(0);
        assertEquals(us.get(0).title, first.title);

        // Tapping the first video must open ArticleDetailActivity showing that model's title and
        // miaoshu; its play button must pass title and videoUrl to SimplePlayer as title and
        // rawId.
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup().get();
        assertEquals(first.title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(first.miaoshu, ((TextView) page.findViewById(R.id.tv_miaoshu)).getText().toString());
        Intent play = click(page, R.id.btn_play);
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(first.title, play.getStringExtra("title"));
        assertEquals(first.videoUrl, play.getStringExtra("rawId"));

        // A database that can't be copied gives an empty list; once it can, the next query copies it.
        File dir = main.getDatabasePath("data.db").getParentFile();
        // The directory must be emptied before File.delete can remove it.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        // Putting a plain file where the directory was makes the database copy impossible, so
        // queryAllArticles must return an empty list instead of throwing.
        assertTrue(dir.delete() && dir.createNewFile());
        assertEquals(0, ArticleDao.queryAllArticles().size());
        // With the directory back, the next query copies the database again and sees every row.
        assertTrue(dir.delete() && dir.mkdir());
        assertEquals(all, ArticleDao.queryAllArticles().size());
    }
}

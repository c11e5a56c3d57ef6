/*
 * Loads a TaibenModel through LitePal by the id the Launcher puts in the intent, and shows its
 * title and content in one text view. A Runnable scrolls the ScrollView down one pixel and posts
 * itself again after 45 ms. It starts in onResume and is removed in onPause, so scrolling runs
 * only while the screen is in front.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import fengxi.dram.player.R;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.TaibenModel;

/**
 * Shows the script given by the "Id" extra full screen and scrolls it one pixel at a time while
 * the screen is in front.
 */
public class FullActivity extends AdActivity {

    public static final Launcher launcher = new Launcher();

    /**
     * Bound to the main looper so the scroll step runs on the UI thread, where views may be
     * touched.
     */
    private final Handler scrollHandler = new Handler(Looper.getMainLooper());
    private ScrollView svFull;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            svFull.scrollBy(0, 1);
            // Reposting keeps the loop alive at about 22 px per second (1000 / 45); once the end
            // is reached, scrollBy changes nothing, yet the loop runs until onPause.
            scrollHandler.postDelayed(this, 45);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    @Override
    protected void initView() {
        // Hides the status bar so the script gets the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TaibenModel taiben = LitePal.find(TaibenModel.class, getIntent().getLongExtra("Id", 0));
        svFull = findViewById(R.id.sv_full);
        ((TextView) findViewById(R.id.tv_full)).setText(taiben.getTitle() + "\n" + taiben.getContent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause removes the pending step, so each resume restarts a single loop instead of
        // adding one that would double the speed.
        scrollHandler.postDelayed(scroll, 45);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scrollHandler.removeCallbacks(scroll);
    }

    public static final class Launcher {
        public void launch(Context context, long id) {
            // The key matches the "Id" read in initView, as in CameraActivity.
            context.startActivity(new Intent(context, FullActivity.class).putExtra("Id", id));
        }
    }
}

/*
 * Plays one video named by the "title" and "rawId" extras, with the title shown in the top bar and
 * on the player controller. initPlayer sets player type 222, passes the address through l,
 * attaches a TxVideoPlayerController and starts playback at once. A back press calls
 * videoPlayer.a() when e() returns true and only otherwise falls through to the base handling.
 * onDestroy calls f_2.a().b() before the base teardown.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

import fengxi.dram.player.R;

import tai.mengzhu.circle.ad.AdActivity;

public class SimplePlayer extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * 在Activity之间传递标题(title)和视频地址(rawId)的静态方法
     *
     * @param context Activity所在的上下文
     * @param title   视频标题
     * @param videoUrl 视频地址
     */
    public static void launch(Context context, String title, String videoUrl) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        // The address is stored under the key "rawId", and initPlayer reads that same key.
        intent.putExtra("rawId", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initPlayer();

    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String videoUrl = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClick(v));
        videoPlayer.setPlayerType(222);

        // 视频源
        videoPlayer.l(videoUrl, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title); // 设置视频的标题
        // The controller is attached before start(), so it is in place when playback begins.
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        f_2.a().b();
        super.onDestroy();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void handleBack() {
        // The null check covers a back press before the views are bound; the base handling runs
        // only when e() returns false.
        if (videoPlayer != null && videoPlayer.e()) {
            videoPlayer.a();
        } else {
            super.handleBack();
        }
    }
}

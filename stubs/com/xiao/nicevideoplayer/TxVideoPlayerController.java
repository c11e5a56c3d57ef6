// Stands in for NiceVideoPlayer's controller (com.xiao.nicevideoplayer.TxVideoPlayerController): title and full-screen button.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * This stub has only a title and a full-screen button; the library's controller also has play,
 * pause and seek controls.
 */
public class TxVideoPlayerController extends FrameLayout {

    NiceVideoPlayer player;
    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView full = new TextView(context);
        full.setText("全屏");
        full.setTextColor(Color.WHITE);
        full.setPadding(24, 24, 24, 24);
        // Toggles full screen.
        full.setOnClickListener(v -> {
            if (!player.a()) {
                player.enterFullScreen();
            }
        });
        addView(full, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}

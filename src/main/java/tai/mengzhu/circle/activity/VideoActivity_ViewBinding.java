package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

public class VideoActivity_ViewBinding implements Unbinder {
  @UiThread
  public VideoActivity_ViewBinding(VideoActivity obj, View view) {
    obj.topbar = c.c(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    obj.rv = c.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
  }
}

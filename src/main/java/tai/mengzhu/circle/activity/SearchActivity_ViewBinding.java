package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

/**
 * The topBar id here is R.id.topBar in camel case, unlike the other screens. The layout
 * activity_search must provide topBar, bannerView and list.
 */
public class SearchActivity_ViewBinding implements Unbinder {

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
  }

}

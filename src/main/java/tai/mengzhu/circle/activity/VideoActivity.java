/*
 * Shows a two-column grid of ArticleModel entries taken from ArticleDao's results for the location
 * 中国, and opens ArticleDetailActivity for the tapped one. The list is built once in initView and
 * is not reloaded here.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab4Adapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.util.ArticleDao;

public class VideoActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private Tab4Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        topbar.setTitle("影视大盘点");
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // Both gaps are 11dp converted to pixels for the current screen density; the span count 2
        // matches the GridLayoutManager.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 11), QMUIDisplayHelper.dp2px(activity, 11)));

        // subList(30, 60) keeps indices 30 to 59, which is 30 articles, as a view over the query
        // result. The query must return at least 60 items or subList throws
        // IndexOutOfBoundsException.
        adapter = new Tab4Adapter(ArticleDao.queryArticlesByLocation("中国").subList(30, 60));

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // getItem(i) maps the tapped grid position straight into the 30-item slice.
                ArticleModel bean = adapter.getItem(i);

                ArticleDetailActivity.launch(activity, bean);
            }
        });
    }
}

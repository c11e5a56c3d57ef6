/*
 * Lists the results of ArticleDao.searchArticlesByName for the "title" extra in a three-column
 * grid and opens the detail screen for a tapped article. The search runs synchronously in
 * initView, and its result replaces the adapter's list; an empty-search layout appears when no
 * articles come back.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.SearchAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.util.ArticleDao;

public class SearchActivity extends AdActivity {

    private SearchAdapter adapter;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Search text from the launch Intent; it is null if the activity was started without the
     * extra, and it is passed to the search unchanged.
     */
    private String title;

    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected void initView() {
        topBar.setTitle("搜索结果");
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        title = getIntent().getStringExtra("title");

        // Starts without data; loadSearchResults fills it later in initView.
        adapter = new SearchAdapter(null);

        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // The 3 here must match the GridLayoutManager span, or the spacing is computed for the
        // wrong column count. Both gaps are 12 dp.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, i) -> onItemClick(quickAdapter, view, i));

        loadSearchResults();
        adapter.setEmptyView(R.layout.empty_search);
    }

    private void onBackClick(View view) {
        finish();//返回目前只有直接finish
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
        // Position i indexes the adapter's current list, the one loadSearchResults set.
        ArticleModel articleModel = adapter.getItem(i);
        ArticleDetailActivity.launch(activity, articleModel);
    }

    /**
     * Fetches on the calling thread and replaces the adapter's whole list, so calling it again
     * shows fresh results rather than appending.
     */
    private void loadSearchResults() {
        List<ArticleModel> searchArticles = ArticleDao.searchArticlesByName(title);
        adapter.setList(searchArticles);
    }
}

/*
 * Builds the main screen's three panes and the links out of them. The radio group toggles
 * visibility so the pane of the checked button shows. The home pane reads all articles once into a
 * horizontal strip and a two-column grid. It also has a row of location tabs; picking a tab
 * reloads the video list below it from ArticleDao. Every article list opens ArticleDetailActivity
 * on tap. A search first saves its word as a NameModel, which the history button later lists
 * through NameActivity.
 */
package tai.mengzhu.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import fengxi.dram.player.R;

import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.activity.ArticleDetailActivity;
import tai.mengzhu.circle.activity.LianJieActivity;
import tai.mengzhu.circle.activity.LupinActivity;
import tai.mengzhu.circle.activity.NameActivity;
import tai.mengzhu.circle.activity.PrivacyActivity;
import tai.mengzhu.circle.activity.SearchActivity;
import tai.mengzhu.circle.activity.VideoActivity;
import tai.mengzhu.circle.activity.picActivity;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter1;
import tai.mengzhu.circle.adapter.HomeAdapter2;
import tai.mengzhu.circle.adapter.Tab2Adapter1;
import tai.mengzhu.circle.adapter.Tab2Adapter2;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.NameModel;
import tai.mengzhu.circle.fragment.TiCiFrament;
import tai.mengzhu.circle.util.ArticleDao;

/**
 * The hub: tabs Home (search, entries, video lists), Prompter (TiCiFrament) and Mine (history and
 * policy pages).
 */
public class MainActivity extends AdActivity {

    /**
     * Set in initHome and read by search.
     */
    private EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        View home = findViewById(R.id.home);
        View tici = findViewById(R.id.fl_tici);
        View mine = findViewById(R.id.mine);
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener((group, checkedId) -> {
            // A pane is VISIBLE only when its own button is checked, and GONE otherwise, so hidden
            // panes take no space. The state before the first check comes from the layout, as the
            // listener only fires on a change.
            home.setVisibility(checkedId == R.id.rb_home ? View.VISIBLE : View.GONE);
            tici.setVisibility(checkedId == R.id.rb_tici ? View.VISIBLE : View.GONE);
            mine.setVisibility(checkedId == R.id.rb_mine ? View.VISIBLE : View.GONE);
        });
        // Added as the screen starts, so the fragment lives in its pane even while that pane is
        // hidden.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_tici, new TiCiFrament()).commit();
        initHome();
        // 我的
        findViewById(R.id.btn_history).setOnClickListener(v -> startActivity(new Intent(this, NameActivity.class)));
        findViewById(R.id.btn_privacy).setOnClickListener(v -> PrivacyActivity.launch(this, 0));
        findViewById(R.id.btn_agreement).setOnClickListener(v -> PrivacyActivity.launch(this, 1));
    }

    private void initHome() {
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
        findViewById(R.id.btn_lianjie).setOnClickListener(v -> startActivity(new Intent(this, LianJieActivity.class)));
        findViewById(R.id.btn_lupin).setOnClickListener(v -> startActivity(new Intent(this, LupinActivity.class)));
        findViewById(R.id.btn_video).setOnClickListener(v -> startActivity(new Intent(this, VideoActivity.class)));
        int[] picIds = {R.id.btn_pic1, R.id.btn_pic2, R.id.btn_pic3, R.id.btn_pic4, R.id.btn_pic5};
        for (int i = 0; i < picIds.length; i++) {
            // A fresh effectively-final copy per pass is what the lambda captures, since i keeps
            // changing. Buttons one to five pass types 1 to 5; btn_pic3, for example, passes 3.
            int type = i + 1;
            findViewById(picIds[i]).setOnClickListener(v -> picActivity.launcher.launch(this, type));
        }
        // One listener is shared by the three article lists. It casts the tapped item to
        // ArticleModel, so it must only be attached to lists of articles.
        OnItemClickListener openDetail = (adapter, view, position) ->
                ArticleDetailActivity.launch(this, (ArticleModel) adapter.getItem(position));
        // Queried once, and the same list object backs both home adapters.
        List<ArticleModel> all = ArticleDao.queryAllArticles();
        HomeAdapter1 adapter1 = new HomeAdapter1(all);
        adapter1.setOnItemClickListener(openDetail);
        setUpList(R.id.rv_home1, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), adapter1);
        HomeAdapter2 adapter2 = new HomeAdapter2(all);
        adapter2.setOnItemClickListener(openDetail);
        setUpList(R.id.rv_home2, new GridLayoutManager(this, 2), adapter2);
        // 地区: the first tab's videos show at start.
        String[] locations = getResources().getStringArray(R.array.locations);
        Tab2Adapter1 tabAdapter = new Tab2Adapter1(Arrays.asList(locations));
        // The video list starts on the first location; an empty locations array would fail here
        // with an index error.
        Tab2Adapter2 videoAdapter = new Tab2Adapter2(ArticleDao.queryArticlesByLocation(locations[0]));
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The highlight moves first, then setList swaps the video rows for that location's
            // articles.
            tabAdapter.setSelectedPosition(position);
            videoAdapter.setList(ArticleDao.queryArticlesByLocation(locations[position]));
        });
        videoAdapter.setOnItemClickListener(openDetail);
        setUpList(R.id.rv_tab, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), tabAdapter);
        setUpList(R.id.rv_tab_video, new LinearLayoutManager(this), videoAdapter);
    }

    private void setUpList(int id, RecyclerView.LayoutManager layoutManager, BaseQuickAdapter<?, ?> adapter) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    private void search() {
        // Trimming makes input of only spaces count as empty.
        String word = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            showErrorTip(etSearch, "请输入搜索内容");
            return;
        }
        // Each search adds a new history row; nothing here checks for an earlier row with the same
        // word.
        new NameModel().setName(word).save();
        SearchActivity.launch(this, word);
    }
}

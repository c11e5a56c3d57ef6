/*
 * Shows the saved names from LitePal as a vertical list, highest id first, with an empty-state
 * layout when there are none.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.NameAdapter;
import tai.mengzhu.circle.entity.NameModel;

public class NameActivity extends AdActivity {
    /**
     * Filled by NameActivity_ViewBinding before initView reads it.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name;
    }

    @Override
    protected void initView() {
        topbar.setTitle("搜索记录");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        // Ordering by id descending puts the most recently inserted NameModel rows first; only
        // each row's name goes to the adapter.
        List<NameModel> all = LitePal.order("id desc")
                .find(NameModel.class);
        List<String> nameModes = new ArrayList<>();
        for (NameModel nameModel : all) {
            nameModes.add(nameModel.name);
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new NameAdapter(nameModes);
        rv.setAdapter(adapter);
        // With zero saved rows the list is empty and this layout takes its place.
        adapter.setEmptyView(R.layout.empty_ui);
    }
}

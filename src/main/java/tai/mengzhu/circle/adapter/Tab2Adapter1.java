/*
 * Shows string tabs with one marked as selected: each row shows its title, and the bj image is
 * visible only on the row whose position equals selectedPosition.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

public class Tab2Adapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked before any selection is made.
     */
    private int selectedPosition = 0;
    public Tab2Adapter1(@Nullable List<String> data) {
        super(R.layout.item_tab2_adapter1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        ImageView imageView = helper.findView(R.id.bj);
        // INVISIBLE rather than GONE keeps the bj image's space, so rows keep the same size
        // whether selected or not.
        imageView.setVisibility(selectedPosition == getItemPosition(item)?View.VISIBLE:View.INVISIBLE);
    }

    // 设置选中的位置并刷新列表
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound because both the old and the new selected row must change.
        notifyDataSetChanged();
    }
}

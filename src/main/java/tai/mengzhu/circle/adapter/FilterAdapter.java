/*
 * Lists the FilterModel entries, each with its title and image, and shows the iv_item2 mark only
 * on the row at checkPosition, which starts at 0; every bind also rounds the qfl_item frame.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import fengxi.dram.player.R;

import tai.mengzhu.circle.entity.FilterModel;

public class FilterAdapter extends BaseCheckPositionAdapter<FilterModel,BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter, FilterModel.getFilterModels());
        checkPosition = 0;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FilterModel item) {
        helper.setText(R.id.tv_item, item.getTitle());
        helper.setImageResource(R.id.iv_item1, item.getImg());
        helper.setVisible(R.id.iv_item2, getItemPosition(item) == checkPosition);
        QMUIFrameLayout qfl = helper.getView(R.id.qfl_item);
        // dp2px turns 5 dp into pixels for the screen density, so the corner radius looks the same
        // across densities.
        qfl.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
    }
}

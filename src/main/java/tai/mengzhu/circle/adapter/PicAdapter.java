/*
 * Binds string items into the tv text view of item_xx; the constructor passes no data, so items
 * must be supplied to the adapter later.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

public class PicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public PicAdapter() {
        super(R.layout.item_xx);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv,item);
    }
}

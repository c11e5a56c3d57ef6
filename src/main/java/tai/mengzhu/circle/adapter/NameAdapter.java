/*
 * Shows a list of plain strings, writing each one into the title text view of item_name_adapter.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

public class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, one row per string.
     */
    public NameAdapter(@Nullable List<String> data) {
        super(R.layout.item_name_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
    }
}

/*
 * Binds each TaibenModel's content string into the title view of item_taici_adapter; the model's
 * other fields are not shown.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

import tai.mengzhu.circle.entity.TaibenModel;

/**
 * 台词库列表
 */
public class TaiciAdapter extends BaseQuickAdapter<TaibenModel, BaseViewHolder> {

    public TaiciAdapter(@Nullable List<TaibenModel> data) {
        super(R.layout.item_taici_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaibenModel item) {
        // Only getContent is read, so other TaibenModel fields never affect this row.
        helper.setText(R.id.title, item.getContent());
    }
}

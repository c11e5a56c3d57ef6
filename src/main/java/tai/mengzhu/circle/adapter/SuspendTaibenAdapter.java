/*
 * Lists TaibenModel entries, writing each entry's content text into tv_item of
 * item_suspend_taiben; no other field of the model is shown.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

import tai.mengzhu.circle.entity.TaibenModel;

/**
 * 台本列表
 */
public class SuspendTaibenAdapter extends BaseQuickAdapter<TaibenModel,BaseViewHolder> {

    public SuspendTaibenAdapter(List<TaibenModel> TaibenModels) {
        super(R.layout.item_suspend_taiben,TaibenModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaibenModel item) {
        helper.setText(R.id.tv_item,item.getContent());
    }
}

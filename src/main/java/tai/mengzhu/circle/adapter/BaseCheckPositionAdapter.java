package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list with one checked row, at checkPosition.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int checkPosition;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Moves the check to position and redraws both rows; false when it was already there.
     */
    public boolean updateCheck(int position) {
        if (position == checkPosition) {
            return false;
        }
        int oldPosition = checkPosition;
        checkPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
        return true;
    }
}

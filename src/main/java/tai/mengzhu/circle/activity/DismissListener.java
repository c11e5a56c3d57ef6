package tai.mengzhu.circle.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Shared stateless listener for cancel buttons; it only dismisses the dialog.
 */
final class DismissListener implements b.b_2 {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void a(QMUIDialog dialog, int i) {
        dialog.dismiss();
    }
}

/*
 * Hands the permissions to j.l(activity).g(...).h(...) with a d_2 listener. When b reports
 * allPermission as true, the callback runs; otherwise b or a shows a QMUI dialog asking whether to
 * grant. Choosing yes passes the activity and the reported list to j.j.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import d.c.a.d_2;
import d.c.a.j;

import java.util.List;

public class PermissionUtils {

    /**
     * A single-method interface, so callers can pass a lambda.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        j.l(activity).g(permissions).h(new d_2() {
            // 判断对话框是否弹过了
            boolean dialogShown = false;

            // dialogShown is shared by both overrides, so each request shows at most one dialog,
            // whichever path fires first.
            @Override
            public void b(List<String> permissions, boolean allPermission) {
                if (allPermission) {
                    // callback may be null, in which case a full grant does nothing.
                    if (callback != null) callback.onGranted();
                } else if (!dialogShown) {
                    dialogShown = true;
                    showPermissionDialog(activity, permissions);
                }
            }

            @Override
            public void a(List<String> denied, boolean never) {
                if (!dialogShown) {
                    dialogShown = true;
                    showPermissionDialog(activity, denied);
                }
            }
        });
    }

    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        // Of the dialog's two actions, no only dismisses, while yes dismisses and then calls j.j
        // with the same list that was reported.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dia, it) -> dia.dismiss())
                .addAction("是", (dia, it) -> {
                    dia.dismiss();
                    j.j(activity, permissions);
                })
                .show();
    }
}

package tai.mengzhu.circle.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tai.mengzhu.circle.activity.PrivacyActivity;

/**
 * The consent dialog shown on first run, with links to the privacy policy and the user agreement.
 */
public class PrivacyDialogHelper {

    public interface PrivacyCallback {
        void onAgree();

        void onRefuse();
    }

    /**
     * Returns false when the user agreed before. Otherwise shows the dialog and returns true; the
     * answer goes to callback, and agreeing is remembered.
     */
    public static boolean checkPrivacy(Activity activity, PrivacyCallback callback) {
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请阅读并同意");
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("和");
        appendLink(text, "《用户协议》", activity, 1);
        text.append("，同意后开始使用。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    preferences.edit().putBoolean("agreed", true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onRefuse())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    /**
     * Appends label as a link opening PrivacyActivity of the given type.
     */
    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.launch(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

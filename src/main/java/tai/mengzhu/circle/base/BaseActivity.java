package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Every screen: sets the layout, binds its views (the screen's *_ViewBinding) and then calls
 * initView. Also the loading dialog and the short tips.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This screen, for listeners that need an Activity or a Context.
     */
    protected BaseActivity activity = this;

    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    public void showLoading(String message) {
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showErrorTip(View view, String message) {
        showTip(this, view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showSuccessTip(View view, String message) {
        showTip(this, view, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    /**
     * Shows a tip with the given icon; the view's handler dismisses it after 1.5 s.
     */
    public static void showTip(Context context, View view, String message, int iconType) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tipDialog.show();
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * What back does. Screens that must ask first, or close something first, override it.
     */
    protected void handleBack() {
        super.onBackPressed();
    }
}

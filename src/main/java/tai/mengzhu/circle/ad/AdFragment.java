package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * A page that inflates getLayoutId, binds its views (the page's *_ViewBinding), then calls init.
 * showAd puts an interstitial before an action, which runs in onAdClosed.
 */
public abstract class AdFragment extends Fragment {

    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Loads a feed ad into container when ads are on.
     */
    public void showFeedAd(ViewGroup container) {
        AdActivity.showExpressAd(mActivity, container);
    }

    /**
     * Shows an interstitial; onAdClosed runs when it closes or fails, or at once with ads closed.
     */
    public void showAd() {
        if (AdConfig.adClosed) {
            onAdClosed();
            return;
        }
        AdActivity.showInterstitial(mActivity, this::onAdClosed);
    }

    protected void onAdClosed() {
    }

    public void showErrorTip(View view, String message) {
        BaseActivity.showTip(mActivity, view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
}

/*
 * Entry screen that hands off to LauncherActivity and then closes. When checkPrivacy returns true,
 * the callback decides: agreeing opens LauncherActivity, and refusing only closes this screen.
 */
package tai.mengzhu.circle.activity;

import android.content.Intent;

import fengxi.dram.player.R;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.view.PrivacyDialogHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        // Go straight on when no privacy dialog had to be shown
        if (!PrivacyDialogHelper.checkPrivacy(this, new PrivacyDialogHelper.PrivacyCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                // Finishing drops this screen from the back stack, so Back from LauncherActivity
                // does not return here.
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}

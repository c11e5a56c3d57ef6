/*
 * Lets the user type a script, then save it, clear it, open the script list or start prompting.
 * Each button first shows an ad, and the chosen action runs only when the ad closes: onClick
 * records the view id in pendingClickId and calls showAd, and onAdClosed later switches on that id
 * and resets it to -1. Starting saves the text as a TaibenModel in currentTaiben, then offers a
 * floating window, the camera screen or the full-screen screen. Each choice works through
 * LiveBus's suspend data and the saved model's id.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prompter.camera.ifive.suspension.LiveBus;
import com.prompter.camera.ifive.suspension.SuspendwindowService;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import tai.mengzhu.circle.util.PermissionUtils;

import d.c.a.j;

import kotlin.Unit;

import fengxi.dram.player.R;

import tai.mengzhu.circle.activity.CameraActivity;
import tai.mengzhu.circle.activity.FullActivity;
import tai.mengzhu.circle.activity.TaiCiActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.entity.SuspendData;
import tai.mengzhu.circle.entity.TaibenModel;
import tai.mengzhu.circle.view.DialogAdd;

public class TiCiFrament extends AdFragment {

    @BindView(R.id.ed_taici)
    EditText ed_taici;

    @BindView(R.id.fl_feed)
    FrameLayout fl;

    @BindView(R.id.zishu)
    TextView zishu;

    /**
     * -1 means no click is waiting. It matches no case in onAdClosed, so an ad that closes with no
     * prior button press does nothing.
     */
    private int pendingClickId = -1;

    /**
     * Set only by the start action; the floating window and both launched screens read from it, so
     * they rely on start having run first.
     */
    private TaibenModel currentTaiben;
    private TaibenModel savedTaiben;
    private String taiciText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tici;
    }

    @Override
    protected void init() {
        showFeedAd(fl);
        // Starts SuspendwindowService as soon as the fragment initialises, before any start
        // action.
        mActivity.startService(new Intent(mActivity, SuspendwindowService.class));
        // Shows the zero count only while nothing has been started.
        if (currentTaiben == null) {
            zishu.setText("共0字");
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // 处理待执行的点击
        ed_taici.post(() -> {
            // Inside the post, the switch reads pendingClickId and the field text on the UI thread
            // after the ad-close callback returns.
            switch (pendingClickId) {
                case R.id.save_btn: // 保存
                    // Trimming first means text made only of spaces counts as empty and shows the
                    // tip instead of saving.
                    taiciText = ed_taici.getText().toString().trim();
                    if (TextUtils.isEmpty(taiciText)) {
                        showErrorTip(ed_taici, "请输入台词内容~");
                        break;
                    }
                    savedTaiben = new TaibenModel();
                    savedTaiben.setContent(taiciText);
                    savedTaiben.save();
                    Toast.makeText(mActivity, "保存成功~", Toast.LENGTH_SHORT).show();
                    break;

                case R.id.clear_btn: // 清空
                    ed_taici.setText("");
                    zishu.setText("共0字");
                    break;

                case R.id.taici_btn: // 台词页面
                    Intent intent = new Intent(mActivity, TaiCiActivity.class);
                    startActivity(intent);
                    break;

                case R.id.start_btn: // 开始提词
                    taiciText = ed_taici.getText().toString().trim();
                    DialogAdd dialogAdd = new DialogAdd(mActivity);
                    if (TextUtils.isEmpty(taiciText)) {
                        showErrorTip(ed_taici, "请输入台词内容~");
                        break;
                    }
                    // The model is created and saved before the dialog appears, so each start
                    // press stores a new row even if the user then dismisses the dialog.
                    currentTaiben = new TaibenModel();
                    currentTaiben.setContent(taiciText);
                    // Counts the characters of the trimmed text, inner spaces included: "ab c"
                    // gives 共4字.
                    zishu.setText("共"+currentTaiben.getContent().length()+"字");
                    currentTaiben.save();
                    dialogAdd.show();
                    dialogAdd.setListener(index -> {
                        switch (index) {
                            case 0:// 悬浮模式
                                checkOverlayPermission();
                                break;
                            case 1:
                                showPermissionDialog();
                                break;

                            case 2:
                                // An empty SuspendData, with showType typeNone, hides the floating
                                // window before the full-screen screen opens.
                                LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
                                FullActivity.launcher.launch(mActivity, currentTaiben.getId());
                                break;
                        }
                    });
                    break;
            }
            // Reset after the switch, including after the early breaks for empty text, so a later
            // ad close does not repeat the action.
            pendingClickId = -1;
        });
    }

    /**
     * Flips the floating window. When the current value is null or has showType 0, it posts
     * showType 1 (typeBig) with currentTaiben; otherwise it posts an empty SuspendData.
     */
    private Unit toggleSuspendWindow() {
        boolean isShowing = LiveBus.instance.getSuspendLiveData().getValue() != null && LiveBus.instance.getSuspendLiveData().getValue().getShowType() != 0;
        if (isShowing) {
            LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
        } else {
            LiveBus.instance.getSuspendLiveData().postValue(new SuspendData(1, currentTaiben));
        }
        return null;
    }

    private void checkOverlayPermission() {
        // Passes toggleSuspendWindow to LiveBus.show as a callback instead of calling it directly.
        LiveBus.instance.show(mActivity, () -> toggleSuspendWindow());
    }

    /**
     * Asks for camera, microphone and all-files storage access in one request; only onGranted is
     * overridden, so a refusal triggers nothing in this code.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
                CameraActivity.launcher.launch(mActivity ,currentTaiben.getId());
            }
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO","android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    private void showPermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        // When j.d returns true for the three permission strings, the camera screen opens at once;
        // otherwise an explanation dialog appears, and only its confirm action goes on to
        // requestCameraPermission.
        if (j.d(mActivity,"android.permission.MANAGE_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO","android.permission.CAMERA")) {
            builder.show().dismiss();
            LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
            CameraActivity.launcher.launch(mActivity ,currentTaiben.getId());
        } else {
            builder.setTitle("提示：");
            builder.setMessage("未授予储存,相机，录音权限，获取的权限用于提词器功能。");
            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
            builder.addAction("确定", (dialog, i) -> {
                dialog.dismiss();
                requestCameraPermission();
            });
            builder.show();
        }
    }

    /**
     * TiCiFrament_ViewBinding attaches this to the save, clear, script-list and start buttons,
     * since the annotation lists no ids.
     */
    @OnClick
    public void onClick(View view) {
        // Only the latest click is kept: a second press before the ad closes replaces the first.
        pendingClickId = view.getId();
        // 点击在 onAdClosed 中处理
        showAd();
    }

}

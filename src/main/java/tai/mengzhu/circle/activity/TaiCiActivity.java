/*
 * Lists the saved TaibenModel rows from LitePal and lets the user delete one by long press or open
 * one by tap. A tap stores the row in selectedItem and shows DialogAdd. Its choice either toggles
 * the floating window through LiveBus, opens CameraActivity or opens FullActivity; the last two
 * first post a default SuspendData and pass the row id. The list is reloaded from the database
 * after each delete and on every resume, so the adapter follows the table.
 */
package tai.mengzhu.circle.activity;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.prompter.camera.ifive.suspension.LiveBus;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import tai.mengzhu.circle.util.PermissionUtils;

import d.c.a.j;

import fengxi.dram.player.R;

import java.util.List;

import kotlin.Unit;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.TaiciAdapter;
import tai.mengzhu.circle.entity.SuspendData;
import tai.mengzhu.circle.entity.TaibenModel;
import tai.mengzhu.circle.view.DialogAdd;

public class TaiCiActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private TaiciAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taici;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topbar.setTitle("我的台词");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; loadTaibenList fills it right after, and the empty layout shows
        // whenever the table has no rows.
        adapter = new TaiciAdapter(null);
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_ui);
        loadTaibenList();
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull final BaseQuickAdapter baseQuickAdapter, @NonNull View view, final int i) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                builder.setTitle("提示");
                builder.setMessage("确定要删除吗？");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                builder.addAction(0, "删除", 2, (dialog, index) -> {
                    // Position i was captured at the long press, but the row is read only when
                    // Delete is tapped. The list then reloads so that positions match the table
                    // again.
                    LitePal.delete(TaibenModel.class, adapter.getItem(i).getId());
                    loadTaibenList();
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                });
                builder.show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Kept in a field because the dialog choices, toggleSuspendState and the camera
                // paths read it after this callback returns.
                selectedItem = adapter.getItem(i);
                DialogAdd dialogAdd = new DialogAdd(activity);
                dialogAdd.show();
                dialogAdd.setListener(new DialogAdd.ImageSelectListener() {

                    @Override
                    public void onImageSelected(int index) {
                        // Index 0 toggles the floating window, 1 goes to the camera and 2 opens
                        // full screen; any other index does nothing.
                        switch (index) {
                            case 0:
                                showSuspendWindow();
                                break;
                            case 1:
                                openCameraWithPermissionCheck();
                                break;
                            case 2:
                                LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
                                FullActivity.launcher.launch(activity, selectedItem.getId());
                                break;
                        }
                    }
                });
            }
        });
    }

    private TaibenModel selectedItem;

    /**
     * Returns Unit so it can be passed where LiveBus.show takes a Kotlin function. If no
     * SuspendData was posted yet, or its showType is 0, it posts SuspendData(1, selectedItem);
     * otherwise it posts a default SuspendData. postValue delivers on the main thread later, so
     * getValue right after may still return the old data.
     */
    private Unit toggleSuspendState() {
        LiveBus liveBus = LiveBus.instance;
        boolean hidden = (liveBus.getSuspendLiveData().getValue() == null || liveBus.getSuspendLiveData().getValue().getShowType() == 0);
        liveBus.getSuspendLiveData().postValue(hidden ? new SuspendData(1, selectedItem) : new SuspendData());
        return Unit.INSTANCE;
    }

    private void showSuspendWindow() {
        LiveBus.instance.show(activity, this::toggleSuspendState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return so rows added or edited on other screens appear. On first start
        // this repeats the load from initView.
        loadTaibenList();
    }

    /**
     * Replaces the whole adapter list with every TaibenModel row; an empty table gives an empty
     * list.
     */
    private void loadTaibenList() {
        List<TaibenModel> tableList = LitePal.findAll(TaibenModel.class);
        adapter.setList(tableList);
    }

    private void openCamera() {
        // Only onGranted is handled; when the permissions are denied nothing happens here.
        PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
                CameraActivity.launcher.launch(activity, selectedItem.getId());
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void openCameraWithPermissionCheck() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        // When j.d returns false, an explanation dialog asks first, and only its confirm button
        // leads to openCamera's permission request. Otherwise the camera opens right away.
        if (!j.d(activity, new String[] {Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})) {
            builder.setTitle("提示：");
            builder.setMessage("未授予储存,相机，录音权限，获取的权限用于提词器功能。");
            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
            builder.addAction("确定", (dialog, index) -> {
                dialog.dismiss();
                openCamera();
            });
            builder.show();
        } else {
            builder.show().dismiss();

            LiveBus.instance.getSuspendLiveData().postValue(new SuspendData());
            CameraActivity.launcher.launch(activity, selectedItem.getId());
        }
    }
}

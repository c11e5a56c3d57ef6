/*
 * Drives a screen-recording screen: one button toggles recording, a chronometer shows elapsed
 * time, and each finished recording is copied into app storage. A click checks two permission
 * names through d.c.a.j.d; when that returns false, a dialog explains them and, on confirm,
 * PermissionUtils requests them and then runs the same toggle. The recording flag is set true in
 * startScreenRecord and false when a file arrives or an activity result carries no Intent.
 * onActivityResult forwards every result to handleCaptureResult, which swaps the button icon,
 * starts the chronometer and calls startMediaRecorder again when an Intent is present.
 */
package tai.mengzhu.circle.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.k;
import com.quexin.pickmedialib.m;

import d.d.a.a.a;
import d.d.a.a.b;

import fengxi.dram.player.R;

import java.io.File;
import java.util.HashMap;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.notification.NotificationHelper;
import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.util.PermissionUtils;

public final class LupinActivity extends AdActivity {
    /**
     * Created lazily and filled by findCachedViewById, mapping a view id to the view found for it;
     * it is a raw map, so values are cast when read.
     */
    private HashMap viewCache;

    /**
     * Read by the button click to choose between stop and start; true from startScreenRecord until
     * a file arrives in the callback or a result comes back without an Intent.
     */
    private boolean recording;

    /**
     * Set to the record button view on each click.
     */
    private View clickView;

    /**
     * Passes the chronometer, true and a callback object to g on the instance from d.d.a.b.b.e();
     * the callback's b(File) override handles each finished file.
     */
    private final void startMediaRecorder() {
        Log.d("LuPinFragment", "doMediaRecorderStart");
        d.d.a.b.b.e().g((Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time), true, new b() {
            @Override
            public void b(File file) {
                super.b(file);
                Log.d("LuPinFragment", "MediaProjectionHelper onSuccess");
                File absoluteFile = file.getAbsoluteFile();
                System.out.println(absoluteFile);
                Log.d("LuPinFragment", "file.absoluteFile " + file.getAbsoluteFile());
                // The target path is the storage path, then "/vid_", then the value of k.b(), then
                // ".mp4"; for example, with a value X it becomes <storage>/vid_X.mp4.
                String videoPath = App.getContext().getStoragePath() + "/vid_" + k.b() + ".mp4";
                // The copy runs before the delete below, so the source file is removed only after
                // the copy call has returned.
                FileUtils.copyFile(file.getAbsolutePath(), videoPath);
                m.l(activity, videoPath);
                // Clearing the flag here makes the next click start a new recording instead of
                // taking the stop branch.
                recording = false;
                FileUtils.deleteFile(file.getAbsolutePath());
                Toast.makeText(activity, "录屏已保存！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the flag before calling h with this activity, so the flag is already true when h
     * returns.
     */
    private final void startScreenRecord() {
        recording = true;
        d.d.a.b.b.e().h(this);
    }

    /**
     * Only calls j with this activity; clearing the recording flag is left to the file callback
     * and to handleCaptureResult.
     */
    private final void stopScreenRecord() {
        d.d.a.b.b.e().j(this);
    }

    /**
     * Registers, through f, a provider whose a() builds the notification on demand.
     */
    private final void initNotification() {
        d.d.a.b.b.e().f(new a() {
            @Override
            public final Notification a() {
                String string = getString(R.string.service_start);
                // The same service_start text serves as ticker and content; setDefaults(-1) turns
                // on every default flag, the same value as Notification.DEFAULT_ALL, and
                // setOngoing keeps the notification from being swiped away.
                return NotificationHelper.getInstance().getBuilder()
                        .setOngoing(true)
                        .setTicker(string)
                        .setContentText(string)
                        .setDefaults(-1)
                        .build();
            }
        });
    }

    /**
     * Wires the record button and then registers the notification provider; initView calls it
     * once.
     */
    private final void initRecordButton() {
        ((QMUIAlphaImageButton)findCachedViewById(tai.mengzhu.circle.R.id.record_btn)).setOnClickListener( new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                clickView = it;
                // The toggle runs directly only when this check returns true for both permission
                // names; otherwise the explanation dialog below is shown.
                if (d.c.a.j.d(activity, "android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    new QMUIDialog.MessageDialogBuilder ( activity )
                            .show()
                            .dismiss();
                    // While recording, the chronometer stops, its base is reset to now so it reads
                    // zero, stopScreenRecord runs and the start icon returns; otherwise capture
                    // starts and the file callback is registered.
                    if (recording) {
                        ((Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time)).stop();
                        Chronometer c_time = (Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time);
                        c_time.setBase(SystemClock.elapsedRealtime());
                        stopScreenRecord();
                        ((QMUIAlphaImageButton)findCachedViewById(tai.mengzhu.circle.R.id.record_btn)).setImageResource(R.mipmap.kai);
                    } else {
                        startScreenRecord();
                        startMediaRecorder();
                    }
                } else {
                    // Explains why audio and storage access are needed; the cancel action only
                    // closes the dialog through the shared DismissListener.
                    QMUIDialog.MessageDialogBuilder permissionDialog = new QMUIDialog.MessageDialogBuilder ( activity );
                    permissionDialog.setTitle("授权提醒：使用该功能需要以下权限：" );
                    permissionDialog.setMessage("录音权限：用于录屏功能录取音频\n" +
                            "存储权限/照片权限说明:用于录屏功能场景中读取和写入相册和文件内容");
                    permissionDialog.addAction("取消", DismissListener.INSTANCE);
                    permissionDialog.addAction("确定", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog1, int it) {
                            // The grant callback repeats the same stop-or-start branch as the
                            // direct path, so a change to one branch must be copied to the other.
                            PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
                                @Override
                                public final void onGranted() {
                                    if (recording) {
                                        ((Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time)).stop();
                                        Chronometer c_time = (Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time);
                                        c_time.setBase(SystemClock.elapsedRealtime());
                                        stopScreenRecord();
                                        ((QMUIAlphaImageButton)findCachedViewById(tai.mengzhu.circle.R.id.record_btn)).setImageResource(R.mipmap.kai);
                                    } else {
                                        startScreenRecord();
                                        startMediaRecorder();
                                    }
                                }
                            }, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
                            // The dialog closes as soon as the request is issued, without waiting
                            // for the grant callback.
                            dialog1.dismiss();
                        }
                    });
                    permissionDialog.show();
                }
            }
        });
        initNotification();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luping;
    }

    /**
     * Sets the title, makes the back button finish the screen, then wires the record button.
     */
    @Override
    protected void initView() {
        ((QMUITopBarLayout)findCachedViewById(tai.mengzhu.circle.R.id.topBar)).setTitle("录屏");
        ((QMUITopBarLayout)findCachedViewById(tai.mengzhu.circle.R.id.topBar)).addLeftBackImageButton().setOnClickListener( new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                finish();
            }
        });
        initRecordButton();
    }

    /**
     * Each id is looked up once and then reused. A null lookup result is stored too, but get then
     * returns null, so the next call searches and stores again.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * With a non-null Intent it shows the stop icon, passes the result to d with both flags true,
     * registers the file callback and starts the chronometer from zero. A null Intent clears the
     * flag, calls stopScreenRecord and then calls i on the shared instance.
     */
    public final void handleCaptureResult(int requestCode, int resultCode, Intent intent) {
        Log.d("LuPinFragment", "luping data" + intent);
        if (intent != null) {
            Log.d("LuPinFragment", "luping 开始录屏");
            ((QMUIAlphaImageButton)findCachedViewById(tai.mengzhu.circle.R.id.record_btn)).setImageResource(R.mipmap.stop_lz);
            d.d.a.b.b.e().d(requestCode, resultCode, intent, true, true);
            startMediaRecorder();
            Chronometer c_time = (Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time);
            // Resetting the base just before start() makes the display begin at 00:00.
            c_time.setBase(SystemClock.elapsedRealtime());
            ((Chronometer) findCachedViewById(tai.mengzhu.circle.R.id.c_time)).start();
            return;
        }
        Log.d("LuPinFragment", "luping 停止屏幕录制");
        recording = false;
        stopScreenRecord();
        d.d.a.b.b.e().i();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded whatever its requestCode, so a result from any other screen
        // started here also reaches handleCaptureResult.
        handleCaptureResult(requestCode, resultCode, intent);
    }
}

package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;

import fengxi.dram.player.R;

/**
 * Offers three ways to show a script: floating window (0), camera (1), full screen (2). A tap
 * closes the dialog and reports its index.
 */
public class DialogAdd extends Dialog {

    private ImageSelectListener listener;

    public DialogAdd(Context context) {
        super(context);
        setContentView(R.layout.dialog_add);
        int[] ids = {R.id.btn_float, R.id.btn_camera, R.id.btn_full};
        for (int i = 0; i < ids.length; i++) {
            int index = i;
            findViewById(ids[i]).setOnClickListener(v -> {
                dismiss();
                listener.onImageSelected(index);
            });
        }
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public interface ImageSelectListener {
        void onImageSelected(int index);
    }
}

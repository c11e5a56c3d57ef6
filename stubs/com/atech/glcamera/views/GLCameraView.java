// Stands in for GLCamera's preview (com.atech.glcamera.views.GLCameraView): no camera device; a recording is an empty file.
package com.atech.glcamera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.atech.glcamera.e.b;

import java.io.File;
import java.io.IOException;

public class GLCameraView extends View {

    private File outputFile;
    private RecordFinishedListener listener;
    private boolean recording;

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches between the front and the back camera (no camera here).
     */
    public void B() {
    }

    /**
     * Sets the preview filter (no camera here).
     */
    public void C(b.b_2 filterType) {
    }

    public void setOutputMP4File(File file) {
        outputFile = file;
    }

    public void setRecordFinishedListener(RecordFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts (true) or stops (false) recording; a stop creates the output file and hands it to
     * the listener.
     */
    public void x(boolean start) {
        if (!start && recording && outputFile != null) {
            try {
                outputFile.getParentFile().mkdirs();
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onRecordFinished(outputFile);
            }
        }
        recording = start;
    }

    public interface RecordFinishedListener {
        void onRecordFinished(File file);
    }
}

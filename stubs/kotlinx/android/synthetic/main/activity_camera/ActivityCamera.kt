// Stands in for the kotlin-android-extensions plugin's generated view properties of layout
// activity_camera (import kotlinx.android.synthetic.main.activity_camera.*); findViewById is
// nullable in the served android classes, hence the !!.
package kotlinx.android.synthetic.main.activity_camera

import android.app.Activity
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.atech.glcamera.views.GLCameraView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import fengxi.dram.player.R

/**
 * Each property here calls findViewById on every read and throws NullPointerException through !!
 * when the id is missing from the current layout; the plugin's properties look views up once
 * through a per-activity cache and give null for a missing view.
 */
val Activity.camera_view: GLCameraView get() = findViewById(R.id.camera_view)!!
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)!!
val Activity.ivToggleCamera: ImageView get() = findViewById(R.id.ivToggleCamera)!!
val Activity.chronometer_camera: Chronometer get() = findViewById(R.id.chronometer_camera)!!
val Activity.flBanner: FrameLayout get() = findViewById(R.id.flBanner)!!
val Activity.ll_camera: LinearLayout get() = findViewById(R.id.ll_camera)!!
val Activity.ivMove: ImageView get() = findViewById(R.id.ivMove)!!
val Activity.sl_camera: ScrollView get() = findViewById(R.id.sl_camera)!!
val Activity.tv_content: TextView get() = findViewById(R.id.tv_content)!!
val Activity.ivPanelSize: ImageView get() = findViewById(R.id.ivPanelSize)!!
val Activity.qib_setting: QMUIAlphaImageButton get() = findViewById(R.id.qib_setting)!!
val Activity.qib_start: QMUIAlphaImageButton get() = findViewById(R.id.qib_start)!!
val Activity.qib_filter: QMUIAlphaImageButton get() = findViewById(R.id.qib_filter)!!
val Activity.qib_show: QMUIAlphaImageButton get() = findViewById(R.id.qib_show)!!
val Activity.v_mask1: View get() = findViewById(R.id.v_mask1)!!
val Activity.v_mask2: View get() = findViewById(R.id.v_mask2)!!
val Activity.cl_setting: ConstraintLayout get() = findViewById(R.id.cl_setting)!!
val Activity.radioGroup: RadioGroup get() = findViewById(R.id.radioGroup)!!
val Activity.cl_text: LinearLayout get() = findViewById(R.id.cl_text)!!
val Activity.skbFont: SeekBar get() = findViewById(R.id.skbFont)!!
val Activity.tv_size_v: TextView get() = findViewById(R.id.tv_size_v)!!
val Activity.skbSpeed: SeekBar get() = findViewById(R.id.skbSpeed)!!
val Activity.tv_speed_v: TextView get() = findViewById(R.id.tv_speed_v)!!
val Activity.recycler_color: RecyclerView get() = findViewById(R.id.recycler_color)!!
val Activity.rg_size: RadioGroup get() = findViewById(R.id.rg_size)!!
val Activity.cl_filter: ConstraintLayout get() = findViewById(R.id.cl_filter)!!
val Activity.recycler_filter: RecyclerView get() = findViewById(R.id.recycler_filter)!!

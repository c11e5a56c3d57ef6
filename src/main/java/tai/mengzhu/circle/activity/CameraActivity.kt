/*
 * Runs a recording screen that lays a stored script's title and content over a camera preview as a
 * text panel the user can move and resize, and scrolls that text slowly while a video is recorded.
 * initView reads a record id from the intent, loads the record with LitePal, then wires the text
 * panel, the setting and filter bottom panels and the record button. The record button's selected
 * state is the shared recording flag: the scroll handler, onStop and handleBack all read it, and
 * each stop path in this class goes through its performClick. The setting and filter panels are
 * kept mutually exclusive.
 */
package tai.mengzhu.circle.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.m

import fengxi.dram.player.R

import java.io.File

import kotlinx.android.synthetic.main.activity_camera.*

import org.jetbrains.anko.startActivity
import org.litepal.LitePal

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.ColorAdapter
import tai.mengzhu.circle.adapter.FilterAdapter
import tai.mengzhu.circle.entity.TaibenModel
import tai.mengzhu.circle.util.FileUtils

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class CameraActivity : AdActivity() {

    private lateinit var mFilterAdapter: FilterAdapter
    /**
     * Milliseconds between one-pixel scroll steps; the speed seek bar rewrites it, and the scroll
     * handler reads it on each step.
     */
    private var scrollDelay = 45L

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    override fun initView() {
        // 0 is the default when the extra is absent, so a launch without an id closes the screen
        // before anything is wired.
        val id = intent.getLongExtra("Id", 0)
        if (id == 0L) {
            finish()
            return
        }
        val taiben = LitePal.find(TaibenModel::class.java, id)

        setupTextOverlay(taiben)
        ivBack.setOnClickListener { onBackPressed() }
        ivToggleCamera.setOnClickListener { camera_view.B() }

        setupSettingPanel()
        setupFilterPanel()

        // The saved file is handled inside runOnUiThread, so the path is passed to m.l and the
        // success tip is shown on the main thread whatever thread the listener runs on.
        camera_view.setRecordFinishedListener {
            runOnUiThread {
                println(it.absolutePath)
                m.l(this, it.absolutePath)
                showSuccessTip(ivBack, "视频已保存至相册")
            }
        }

        // Starting or stopping a recording first closes any open panel by clicking its toggle,
        // which clears its selected state and slides it out.
        qib_start.setOnClickListener {
            if (qib_setting.isSelected) {
                qib_setting.performClick()
            }
            if (qib_filter.isSelected) {
                qib_filter.performClick()
            }
            qib_start.isSelected = !qib_start.isSelected
            if (qib_start.isSelected) {
                qib_start.setImageResource(R.mipmap.ic_camera_stop)
                // The file name is a timestamp under the app's video path, and it is set on the
                // camera view before camera_view.x is called below with the new selected state.
                val path = App.getContext().videoPath
                val fileName = "$path/${FileUtils.createTimestampedName()}.mp4"
                camera_view.setOutputMP4File(File(fileName))
                qib_setting.visibility = View.INVISIBLE
                qib_filter.visibility = View.INVISIBLE
                chronometer_camera.visibility = View.VISIBLE
                // Resetting the base to the current elapsed time makes the chronometer count from
                // 00:00 for each recording.
                chronometer_camera.base = SystemClock.elapsedRealtime()
                chronometer_camera.start()
                // Starts the auto-scroll loop; it keeps going only while qib_start stays selected.
                scrollHandler.sendScrollMessage()
            } else {
                qib_start.setImageResource(R.mipmap.ic_camera_start)
                qib_setting.visibility = View.VISIBLE
                qib_filter.visibility = View.VISIBLE
                chronometer_camera.stop()
                chronometer_camera.visibility = View.GONE
            }
            camera_view.x(qib_start.isSelected)
        }

        init_up(flBanner, findViewById<ViewGroup>(R.id.bannerView2))
    }

    private fun setupTextOverlay(taiben: TaibenModel) {
        // Vertical margin in pixels, 90dp, that the text panel must keep from the top and bottom
        // of the screen when it is moved or resized.
        val edgeMargin = QMUIDisplayHelper.dp2px(this, 90)
        // 文字展示
        tv_content.textSize = 17f
        tv_content.text = taiben.title
        tv_content.append("\n")
        tv_content.append(taiben.content)
        // The panel starts visible, so the toggle starts selected to match.
        qib_show.isSelected = true
        qib_show.setOnClickListener {
            qib_show.isSelected = !qib_show.isSelected
            if (qib_show.isSelected) {
                qib_show.setImageResource(R.mipmap.ic_camera_show)
                ll_camera.visibility = View.VISIBLE
            } else {
                qib_show.setImageResource(R.mipmap.ic_camera_hide)
                ll_camera.visibility = View.GONE
            }
        }
        var downX = 0f
        var downY = 0f
        ivMove.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    // Deltas are taken from the previous event, not the first touch, because the
                    // anchor is reset to the current point on each move.
                    val disX = moveX - downX
                    val disY = moveY - downY
                    downX = moveX
                    downY = moveY
                    // Example: on a 1080 px wide screen a 540 px wide panel can have x from 0 to
                    // 540.
                    val maxX = QMUIDisplayHelper.getScreenWidth(this) - ll_camera.width
                    val maxY = QMUIDisplayHelper.getScreenHeight(this) - ll_camera.height - edgeMargin
                    var x = ll_camera.x + disX
                    var y = ll_camera.y + disY
                    // Keeps x within [0, maxX] and y within [edgeMargin, maxY]. The upper bound
                    // is checked last, so it wins when the range is empty.
                    if (x < 0) {
                        x = 0f
                    }
                    if (x > maxX) {
                        x = maxX.toFloat()
                    }
                    if (y < edgeMargin) {
                        y = edgeMargin.toFloat()
                    }
                    if (y > maxY) {
                        y = maxY.toFloat()
                    }
                    ll_camera.x = x
                    ll_camera.y = y
                }
            }
            return@setOnTouchListener false
        }
        val layoutParams = ll_camera.layoutParams
        // Example: on a 1080 px wide screen the panel can shrink to no less than 540 by 540 px.
        val minWidth = QMUIDisplayHelper.getScreenWidth(this) / 2f
        // The minimum is a square whose side is half the screen width.
        val minHeight = minWidth

        var resizeDownX = 0f
        var resizeDownY = 0f
        ivPanelSize.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    resizeDownX = event.rawX
                    resizeDownY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    val disX = moveX - resizeDownX
                    val disY = moveY - resizeDownY
                    resizeDownX = moveX
                    resizeDownY = moveY
                    // The size limit is the space left from the panel's current x and y to the
                    // screen edge, so a panel near the right edge can be made only narrower; with
                    // x at 600 on a 1080 px screen, maxX is 480 and the width ends at 480.
                    val maxX = QMUIDisplayHelper.getScreenWidth(this) - ll_camera.x
                    val maxY = QMUIDisplayHelper.getScreenHeight(this) - ll_camera.y - edgeMargin
                    var x = ll_camera.width + disX
                    var y = ll_camera.height + disY
                    if (x < minWidth) {
                        x = minWidth
                    }
                    if (y < minHeight) {
                        y = minHeight
                    }
                    // Upper bounds are applied after the minimum, so when the remaining space is
                    // smaller than the minimum the panel is sized to the remaining space.
                    if (x > maxX) {
                        x = maxX
                    }
                    if (y > maxY) {
                        y = maxY
                    }
                    layoutParams.width = x.toInt()
                    layoutParams.height = y.toInt()
                    // Reassigning the layout params is what makes the view lay itself out again
                    // with the new size.
                    ll_camera.layoutParams = layoutParams
                }
            }
            return@setOnTouchListener false
        }
    }

    private val scrollHandler = ScrollHandler()

    /**
     * Each message scrolls the text one pixel down and, while recording and content remains below
     * the visible area, posts the next step after scrollDelay, so the speed can change
     * mid-recording.
     */
    inner class ScrollHandler : Handler(Looper.getMainLooper()) {
        fun sendScrollMessage() {
            sendEmptyMessage(0)
        }
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // This step runs even if recording has just stopped; only the re-posting depends on
            // qib_start.
            sl_camera.scrollBy(0, 1)
            if (qib_start.isSelected) {
                // Height of the content still hidden below the view; for example a 1000 px child,
                // scrollY 300 and view height 600 leave 100, so scrolling continues, and at 0 the
                // loop ends.
                val bottomBoundary = sl_camera.getChildAt(0).measuredHeight - (sl_camera.scrollY + sl_camera.height)
                if (bottomBoundary > 0) {
                    postDelayed({
                        sendScrollMessage()
                    }, scrollDelay)
                }
            }
        }
    }

    private fun setupFilterPanel() {
        // 滤镜
        qib_filter.setOnClickListener {
            // When the setting panel is open it is closed first, and the filter panel waits 200
            // ms, the same length as the slide-out in slideDown, so the two do not animate over
            // each other.
            var delay = 0L
            if (qib_setting.isSelected) {
                qib_setting.performClick()
                delay = 200
            }
            qib_filter.isSelected = !qib_filter.isSelected
            if (qib_filter.isSelected) {
                qib_filter.setImageResource(R.mipmap.ic_camera_filter_check)
                cl_filter.slideUpAfterDelay(delay)
                v_mask2.visibility = View.VISIBLE
            } else {
                qib_filter.setImageResource(R.mipmap.ic_camera_filter)
                cl_filter.slideDown()
                v_mask2.visibility = View.GONE
            }
        }
        // Tapping the mask outside the panel closes it through the same toggle.
        v_mask2.setOnClickListener {
            qib_filter.performClick()
        }
        mFilterAdapter = FilterAdapter()
        mFilterAdapter.setOnItemClickListener { _, _, position ->
            if (mFilterAdapter.updateCheck(position)) {
                camera_view.C(mFilterAdapter.getItem(position).filterType)
            }
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_filter.adapter = mFilterAdapter
    }

    private fun setupSettingPanel() {
        // 设置
        qib_setting.setOnClickListener {
            // Mirror of the filter toggle: an open filter panel is closed first and this panel
            // slides in 200 ms later.
            var delay = 0L
            if (qib_filter.isSelected) {
                qib_filter.performClick()
                delay = 200
            }
            qib_setting.isSelected = !qib_setting.isSelected
            if (qib_setting.isSelected) {
                qib_setting.setImageResource(R.mipmap.ic_camera_setting_check)
                cl_setting.slideUpAfterDelay(delay)
                v_mask1.visibility = View.VISIBLE
            } else {
                qib_setting.setImageResource(R.mipmap.ic_camera_setting)
                cl_setting.slideDown()
                v_mask1.visibility = View.GONE
            }
        }
        v_mask1.setOnClickListener {
            qib_setting.performClick()
        }
        // 第一级
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_setting1 -> {
                    cl_text.visibility = View.VISIBLE
                    rg_size.visibility = View.GONE
                }
                R.id.rb_setting2 -> {
                    cl_text.visibility = View.GONE
                    rg_size.visibility = View.VISIBLE
                }
            }
        }

        // 字体大小
        skbFont.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Font size is progress plus 7 sp; progress 0 gives 7 and progress 10 gives 17,
                // the size set in setupTextOverlay.
                tv_size_v.text = (progress + 7).toString()
                tv_content.textSize = (progress + 7).toFloat()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // 速度
        skbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_speed_v.text = (progress + 1).toString()
                // Speed is progress plus 1, and each step of speed takes 5 ms off the delay: speed
                // 1 gives 50 ms, speed 2 gives 45 ms, the starting value, and speed 5 gives 30 ms.
                scrollDelay = 55 - (progress + 1) * 5L
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // 颜色
        val colorAdapter = ColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheck(position)) {
                tv_content.setTextColor(colorAdapter.getItem(position))
            }
        }
        recycler_color.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_color.adapter = colorAdapter
        // 第二级
        rg_size.setOnCheckedChangeListener { _, checkedId ->
            val layoutParams = camera_view.layoutParams as ConstraintLayout.LayoutParams
            when (checkedId) {
                R.id.rb_size1 -> {
                    layoutParams.dimensionRatio = "1:1"
                    // 0 is the parent id, so with top and bottom both tied to the parent the
                    // preview is centred vertically.
                    layoutParams.topToTop = 0
                    layoutParams.bottomToBottom = 0
                }
                R.id.rb_size2 -> {
                    layoutParams.dimensionRatio = "2:3"
                    layoutParams.topToTop = 0
                    layoutParams.bottomToBottom = 0
                }
                R.id.rb_size3 -> {
                    layoutParams.dimensionRatio = "3:4"
                    layoutParams.topToTop = 0
                    layoutParams.bottomToBottom = 0
                }
                R.id.rb_size4 -> {
                    layoutParams.dimensionRatio = "9:16"
                    layoutParams.topToTop = 0
                    // Only the top is tied for 9:16, so the taller preview is pinned to the top of
                    // the parent instead of centred.
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                }
            }
            camera_view.layoutParams = layoutParams
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops an active recording through the button, which also resets its
        // icon, the chronometer and the panel buttons.
        if (qib_start.isSelected) {
            qib_start.performClick()
        }
    }

    private fun ConstraintLayout.slideUp() {
        QMUIViewHelper.slideIn(this, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }
    /**
     * A delay of 0 or less slides the panel in at once; a positive delay posts the slide on this
     * view.
     */
    private fun ConstraintLayout.slideUpAfterDelay(delay: Long = 0) {
        if (delay > 0) {
            postDelayed({
                slideUp()
            }, delay)
        } else {
            slideUp()
        }
    }
    private fun ConstraintLayout.slideDown() {
        QMUIViewHelper.slideOut(this, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    override fun shouldShowAd(): Boolean {
        return false
    }

    override fun handleBack() {
        // Back handling goes by priority: confirm before leaving a recording, then close the
        // setting panel, then the filter panel, and only then leave.
        if (qib_start.isSelected) {
            QMUIDialog.MessageDialogBuilder(this).apply {
                setMessage("正在录制视频，确定要退出？")
                addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
                addAction("确定", QMUIDialogAction.ActionListener { dialog, _ ->
                    dialog.dismiss()
                    // Recording is stopped through the button before the default back handling
                    // runs.
                    qib_start.performClick()
                    super.handleBack()
                })
            }.show()
        } else if (qib_setting.isSelected) {
            qib_setting.performClick()
        } else if (qib_filter.isSelected) {
            qib_filter.performClick()
        } else {
            super.handleBack()
        }
    }

    companion object {
        /** Lets Java callers write CameraActivity.launcher.launch(context, id). */
        @JvmField
        val launcher = this

        fun launch(context: Context, id: Long) {
            // The key must match the "Id" read in initView.
            context.startActivity<CameraActivity>("Id" to id)
        }
    }

}

/*
 * Keeps one dot per entry of DeviceListRepository.deviceList in the container and highlights the
 * dot of the pager's current page. show must be called to attach a pager; until then the highlight
 * falls on dot 0. Adding or removing a dot shifts the indices of the later dots, so each change
 * reapplies the highlight from the pager's current item.
 */
package com.samsung.android.waterplugin.maininfo.views.module

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository

/**
 * The dots under the header pager, one per connected device; the dot of the page shown is solid,
 * the others faint. Each dot carries its device's name for talkback.
 */
class IndicatorModuleView(private val activity: MainInfoActivity, private val container: LinearLayout) {
    private var viewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectIndicator(position)
        }
    }

    fun show(viewPager: ViewPager2) {
        // Detaching from the previous pager first means only one pager drives the dots.
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        initIndicator()
    }

    /** Rebuilds the dots from the device list. */
    fun initIndicator() {
        container.removeAllViews()
        DeviceListRepository.deviceList.forEachIndexed { index, device ->
            container.addView(makeDot(device.deviceName ?: ""), index)
        }
        selectIndicator(viewPager?.currentItem ?: 0)
    }

    fun addNewIndicator(deviceName: String, position: Int) {
        // Out-of-range positions are clamped: with 3 dots, 5 becomes 3 (the dot is appended) and
        // -2 becomes 0.
        container.addView(makeDot(deviceName), position.coerceIn(0, container.childCount))
        selectIndicator(viewPager?.currentItem ?: 0)
    }

    fun removeIndicator(position: Int) {
        // A position without a dot is ignored, but the highlight is still reapplied.
        if (position in 0 until container.childCount) {
            container.removeViewAt(position)
        }
        selectIndicator(viewPager?.currentItem ?: 0)
    }

    private fun selectIndicator(position: Int) {
        for (i in 0 until container.childCount) {
            container.getChildAt(i).alpha = if (i == position) 1.0f else 0.3f
        }
    }

    private fun makeDot(deviceName: String): View {
        // This is 8dp in pixels, for example 22 at density 2.75. Half of that on each side leaves
        // a gap of one dot width between dots.
        val size = (8 * activity.resources.displayMetrics.density).toInt()
        return View(activity).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.GRAY)
            }
            contentDescription = deviceName
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = size / 2
                marginEnd = size / 2
            }
        }
    }
}

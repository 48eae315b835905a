/*
 * Draws the battery part of a watch's header page from WatchBatteryRepository's local data and the
 * header view model. The three views are created here and appended to the battery layout in the
 * order icon, level, sub text. Construction and every battery flow event run updateBattery, which
 * shows either the number or the icon, never both.
 */
package com.samsung.android.waterplugin.maininfo.views.module

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.WatchBatteryRepository
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel

/**
 * The watch's battery on its header page: the level as a gauge while it runs normally, else the
 * state's icon, and the line under it (charging, fully charged, time left).
 */
class BatteryModuleView(private val activity: MainInfoActivity, private val binding: HomeHeaderViewpagerBinding) {
    /**
     * ViewModelProvider keyed on the activity returns the same HeaderViewModel that the other
     * header modules of that activity get.
     */
    private val viewModel = ViewModelProvider(
        activity, HeaderViewModel.Factory(activity.application, activity.btAddress)
    )[HeaderViewModel::class.java]
    private val batteryIcon = ImageView(activity)
    private val batteryLevel = TextView(activity)
    private val batterySubText = TextView(activity)

    init {
        binding.batteryContents.mainInfoBatteryLayout.apply {
            addView(batteryIcon)
            addView(batteryLevel)
            addView(batterySubText)
        }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.batteryFlow) { updateBattery() }
        updateBattery()
    }

    private fun updateBattery() {
        val level = WatchBatteryRepository.localData.batteryLevel
        // A negative level is never shown as a number: -1 falls to the icon branch even when the
        // gauge is allowed.
        if (viewModel.isShowBatteryGauge() && level >= 0) {
            batteryIcon.visibility = View.GONE
            batteryLevel.visibility = View.VISIBLE
            batteryLevel.text = "$level%"
        } else {
            batteryLevel.visibility = View.GONE
            val icon = viewModel.getBatteryIcon()
            // An icon id of 0 means there is no icon, so the image is hidden instead of set.
            batteryIcon.visibility = if (icon != 0) View.VISIBLE else View.GONE
            if (icon != 0) {
                batteryIcon.setImageResource(icon)
                batteryIcon.setColorFilter(ContextCompat.getColor(activity, viewModel.getBatteryIconColor()))
            }
        }
        batterySubText.text = viewModel.getBatterySubText()
    }

    companion object {
        /** A battery level reported on its own: shown as the gauge's number. */
        @JvmStatic
        fun setBatteryLevel(view: BatteryModuleView, level: Int) {
            // Only the text changes here; visibility stays as updateBattery left it, and the next
            // updateBattery replaces this number with the repository's level.
            view.batteryLevel.text = "$level%"
        }
    }
}

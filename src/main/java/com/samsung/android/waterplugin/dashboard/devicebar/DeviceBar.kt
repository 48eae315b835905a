package com.samsung.android.waterplugin.dashboard.devicebar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardBottomSheetActivity
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardModel

/**
 * The bar of the main screen that names the current wearable; a tap opens the device dashboard
 * (ClickRouter index 8), whose chosen device comes back to the screen that placed the bar. The name is read when the bar is attached (DispatchingRunnable index 21).
 */
class DeviceBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val nameView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(nameView)
        setOnClickListener(ClickRouter(this, 8))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Handler(Looper.getMainLooper()).post(DispatchingRunnable(this, 21))
    }

    companion object {
        /** The home's request for the device the sheet goes on with ("device_address"). */
        const val REQUEST_CODE_DEVICE_DASHBOARD = 1002

        @JvmStatic
        fun onDeviceBarClick(bar: DeviceBar, view: View?) {
            val intent = Intent(bar.context, DeviceDashboardBottomSheetActivity::class.java)
            val activity = bar.context as? Activity
            if (activity != null) {
                activity.startActivityForResult(intent, REQUEST_CODE_DEVICE_DASHBOARD)
            } else {
                bar.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        /** Shows the current wearable's name, or nothing when none is known. */
        @JvmStatic
        fun runPostedBarUpdate(bar: DeviceBar) {
            val deviceId = Util.getLastLaunchDeviceId(bar.context)
            bar.nameView.text = if (deviceId.isEmpty()) "" else DeviceDashboardModel.getDrawerName(deviceId, bar.context) ?: deviceId
        }
    }
}

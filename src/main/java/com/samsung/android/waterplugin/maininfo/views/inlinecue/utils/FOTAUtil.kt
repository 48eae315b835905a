package com.samsung.android.waterplugin.maininfo.views.inlinecue.utils

import android.content.Context

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager

object FOTAUtil {

    private val TAG: String = "FOTAUtil"

    /*
        if (the update button was clicked and the card may not be shown yet)
        or (the watch is in the PSM mode)
        then return false
        else return whether the software update status is not "0".
     */
    fun isFOTACanShow(): Boolean {
        val context: Context = AppResourcesHolder.getAppContext()
        val activeDeviceId = WatchConnectionManager.activeWatchDeviceId
        // Refreshes the stored can-show flag before it is read below.
        CardPreferenceUtils.updateFOTACanShowAfter48H(context, activeDeviceId)
        // Keys are per device, for example "<id>_fota_card_can_show".
        val sharedPreferences = context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean(
                activeDeviceId + "_fota_view_update_button_clicked",
                false
            )
            && !sharedPreferences.getBoolean(activeDeviceId + "_fota_card_can_show", false)
        ) {
            return false
        }
        val companion = CompanionServiceClient.instance
        // A PSM status of 1 hides the card. Otherwise any update status other than "0" allows it.
        return if (companion.getPsmStatus(activeDeviceId) == 1) {
            ICLog.w(TAG, "isFOTACanShow", "WATCH IN PSM")
            false
        } else !companion.getSoftwareUpdateStatus2().equals("0")
    }
}

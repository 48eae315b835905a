package com.samsung.android.waterplugin.tipsandusermanual

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * The eSIM entries of the tips and user manual (ContextClickListener): 0 opens the eSIM guide
 * online, 1 the watch's mobile network setup.
 */
object TipsAndUserManualEsimHelper {
    private const val TAG = "TipsAndUserManualEsimHelper"

    /** The eSIM guide opens online; without a connection the no-network dialog shows. */
    @JvmStatic
    fun onFirstEsimClick(context: Context, view: View?) {
        if (!HostManagerUtils.getConnectivityStatus(context)) {
            TipsAndUserManualUtilities.showNoNetworkConnectedDialog(context)
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(EsimConstants.ESIM_MANUAL_URL)))
        } catch (exception: ActivityNotFoundException) {
            TipsLog.I(TAG, "onFirstEsimClick()", "No browser apps : " + exception.message)
        }
    }

    /** The mobile network setup of the current watch opens from its first step. */
    @JvmStatic
    fun onSecondEsimClick(context: Context, view: View?) {
        EsimActivityLauncher.launchSelectMobileNetworkActivity(context, CompanionServiceClient.getCurrentWatchBtAddress(), "tips", null)
    }
}

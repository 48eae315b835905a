/*
 * Requests a weather refresh: a standalone device hands the work to SendStandalone and drops the
 * refresh type, while any other device gets an intent for the internal refresh action, sent as a
 * broadcast to each package whose receiver matches it.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.Log
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.weather.domain.DeepLink
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.ActionUsecase

class StartRefresh(
    private val app: Application,
    private val deviceProfile: DeviceProfile,
    private val sendStandalone: SendStandalone,
) : ActionUsecase<Int> {
    override suspend operator fun invoke(type: Int) {
        zt.y("StartRefresh] invoke standalone : ", "[WEATHER_PLUGIN]", deviceProfile.isStandAlone)
        // The type matters only on the remote path; for example, invoke(2) on a standalone device
        // still just calls sendStandalone().
        if (deviceProfile.isStandAlone) sendStandalone()
        else sendRefresh(type)
    }

    private fun sendRefresh(type: Int) {
        val intent = Intent()
        with(intent) {
            action = DeepLink.Action.Internal.Gear.REFRESH
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("from", "GearConnect")
            putExtra("externalFrom", 264)
            putExtra("PACKAGE", app.packageName)
            // Only positive types add the refresh_type extra, so a type of 0 or below sends the
            // broadcast without it.
            if (type > 0) putExtra("refresh_type", type)
        }

        @Suppress("DEPRECATION")
        val receivers: List<ResolveInfo> =
            app.packageManager.queryBroadcastReceivers(intent, PackageManager.MATCH_ALL)

        // When no receiver matches, only an error is logged and nothing is sent.
        if (receivers.isEmpty()) Log.e("[WEATHER_PLUGIN]", "No target package found to resolve the intent!")
        else receivers.onEach {
            // The same intent object is reused, so each pass overwrites the package and that
            // broadcast reaches only this receiver's package.
            intent.setPackage(it.activityInfo.packageName)
            app.sendBroadcast(intent)
        }
    }
}

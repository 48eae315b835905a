/*
 * Receives a broadcast describing a store link and opens it through GalaxyAppsLaunchHelper. The
 * AppDetail link type opens the detail page for the packageName extra; any other link type opens
 * the store for the watch, passing its platform version. Each branch launches only when the
 * context and all extras it uses are non-null; otherwise the broadcast is ignored.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.constant.PMConstant
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper

class MobileWebStoreReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("MobileWebStoreReceiver", "onReceive : ${intent?.action}")
        if (intent != null) {
            val linkType = intent.getSerializableExtra("linkType") as PMConstant.LinkType
            val deviceId = intent.getStringExtra("deviceId")
            val fakeModelName = intent.getStringExtra("fakeModelName")
            val watchPlatformVersion = intent.getStringExtra("watchPlatformVersion")
            Log.i("MobileWebStoreReceiver", "linkType : " + linkType + " // deviceId" + " : " + deviceId + " // fakeModelName: " + fakeModelName + " // watchPlatformVersion : " + watchPlatformVersion)
            // The AppDetail branch does not need watchPlatformVersion, and the store branch does
            // not need packageName, so each checks only its own extras.
            if (linkType == PMConstant.LinkType.AppDetail) {
                val packageName = intent.getStringExtra("packageName")
                if (context != null && fakeModelName != null && deviceId != null && packageName != null) {
                    GalaxyAppsLaunchHelper.linkToAppDetailPage(context, fakeModelName, deviceId, packageName)
                }
            } else {
                if (context != null && deviceId != null && fakeModelName != null && watchPlatformVersion != null) {
                    GalaxyAppsLaunchHelper.linkToGalaxyAppStore(context, deviceId, fakeModelName, watchPlatformVersion, 5)
                }
            }
        }
    }
}

/*
 * Handles the replacement of the app's own package: when the stored Wear OS version parses to 4.0
 * or higher, it sends an auto-sync message; otherwise it marks the stored Bluetooth device as not
 * supporting the story concept.
 */
package com.samsung.android.companionapps.gallery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGallerySendMessages
import com.samsung.android.companionapps.gallery.utils.SAGallerySharePref

class SAGalleryPluginUpdateReceiver : BroadcastReceiver() {
    private val TAG = "SAGalleryPluginUpdateReceiver"
    override fun onReceive(context: Context, intent: Intent?) {
        LogHelper.infoLog("[onReceive] action = ", intent?.action, TAG)
        if (intent?.action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            val strWearOSVer = SAGallerySharePref.getWearOSVersion(context)
            Log.i(TAG, "App got updated! $strWearOSVer")
            // An empty version skips toFloat and takes the else branch, as "3.5" does, while "4.0"
            // sends the auto-sync message.
            if (strWearOSVer!!.isNotEmpty() && strWearOSVer.toFloat() >= 4.0f) {
                SAGallerySendMessages.sendFakeAutoSyncMessage(context)
            } else {
                SAGallerySharePref.getBTAddress(context)?.let {
                    val repo = SAGalleryPreferenceRepository(context, it)
                    repo.setIsWatchSupportStoryConcept(false)
                }
            }
        }
    }
}

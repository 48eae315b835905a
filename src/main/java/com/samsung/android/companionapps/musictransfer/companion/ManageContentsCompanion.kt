/*
 * Relays auto-sync switches written through ManageContentsProvider into the music and gallery sync
 * logic. init must run first: it stores the application context, prepares watch device info and
 * the connection service, and registers one ContentObserver for the music URI and one for the
 * album URI, with descendant URIs included. The provider's update notifies the setting URI with
 * the new value as a query parameter. Each observer reads that value, saves it, and then either
 * sends it to the watch (music) or starts or stops gallery auto-sync (album). destroy unregisters
 * both observers.
 */
package com.samsung.android.companionapps.musictransfer.companion

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.registerContentObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.unregisterContentObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.companion.ManageContentsProvider.Companion.SETTING_COLUMN
import com.samsung.android.companionapps.musictransfer.companion.ManageContentsProvider.Companion.URI_AUTO_SYNC_ALBUM
import com.samsung.android.companionapps.musictransfer.companion.ManageContentsProvider.Companion.URI_AUTO_SYNC_MUSIC
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.device.WatchDeviceInfo
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager

object ManageContentsCompanion {

    private val logger: Logger by lazy { newLogger() }
    @JvmStatic
    fun newLogger(): Logger {
        return Logger().apply {
            tag = simpleTag(this@ManageContentsCompanion)
        }
    }

    /**
     * Set only by init; calling destroy or receiving a change before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun destroy() {
        context.unregisterContentObserver(autoSyncMusicObserver)
        context.unregisterContentObserver(autoSyncImageObserver)
    }

    fun init(application: Application) {
        context = application.applicationContext

        WatchDeviceInfo.initContext(context)
        DeviceConnectionManager.get(context).initService()
        context.registerContentObserver(URI_AUTO_SYNC_MUSIC, true, autoSyncMusicObserver)
        context.registerContentObserver(URI_AUTO_SYNC_ALBUM, true, autoSyncImageObserver)

    }

    /**
     * Runs on the main looper; saves the music auto-sync flag first, then sends it through
     * TransferManager.
     */
    private val autoSyncMusicObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            // For a URI ending "auto_sync_music?setting_value=1", isOn is true; "0", any other
            // number, or a missing parameter (null != 1) gives false.
            val isOn = uri?.getQueryParameter(SETTING_COLUMN)?.toInt() == 1
            logger.iif { "onChange() music - isOn=$isOn" }
            PreferenceRepository.get(context).apply {
                setAutoSync(isOn)
            }
            TransferManager.sendAutoEnabled(context, isOn)
        }

    }

    /**
     * Keys the gallery preference and the start or stop call to the device id read at the moment
     * the change arrives.
     */
    private val autoSyncImageObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            val isOn = uri?.getQueryParameter(SETTING_COLUMN)?.toInt() == 1
            logger.iif { "onChange() image - isOn=$isOn" }
            SAGalleryPreferenceRepository(context, deviceId).apply {
                setGalleryAutoSyncAlbum(isOn)
            }
            if (isOn) {
                SAGalleryAppFeatures.startAutoSync(context, deviceId,false)
            } else {
                SAGalleryAppFeatures.stopAutoSync(context,  false,deviceId)
            }
        }

    }

    /**
     * Looked up again from preferences on every access, so each change applies to whichever device
     * is stored at that time.
     */
    private val deviceId: String
        get() {
            return SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(context)
        }


}

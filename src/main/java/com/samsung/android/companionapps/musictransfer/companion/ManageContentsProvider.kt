/*
 * Exposes three on/off auto-sync settings (music, album, story) under one authority, plus a call
 * method that opens the main screen. query reads the current flag from the music or gallery
 * preference repository and returns it as a one-cell cursor holding 1 or 0. update does not store
 * anything itself: it notifies the given URI with setting_value appended, which
 * ManageContentsCompanion's observers turn into saved preferences and sync actions. insert and
 * delete throw, and getType returns null.
 */
package com.samsung.android.companionapps.musictransfer.companion

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.notifyChange
import com.samsung.android.companionapps.musictransfer.basics.ktx.net.appendQueryParameter
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository

class ManageContentsProvider : ContentProvider() {
    companion object {
        private const val AUTHORITY =
            "com.samsung.android.heartplugin.companionapps.musictransfer.companion.managecontents"
        private const val PATH_AUTO_SYNC_MUSIC = "auto_sync_music"
        private const val PATH_AUTO_SYNC_ALBUM = "auto_sync_album"
        private const val PATH_AUTO_SYNC_STORY = "auto_sync_story"
        private const val AUTO_SYNC_MUSIC = 1
        private const val AUTO_SYNC_ALBUM = 2
        private const val AUTO_SYNC_STORY = 3
        /**
         * Used as plain notify targets; query also matches them through URI_MATCHER.
         */
        val URI_AUTO_SYNC_MUSIC = Uri.parse("content://$AUTHORITY/$PATH_AUTO_SYNC_MUSIC")
        val URI_AUTO_SYNC_ALBUM = Uri.parse("content://$AUTHORITY/$PATH_AUTO_SYNC_ALBUM")
        val URI_AUTO_SYNC_STORY = Uri.parse("content://$AUTHORITY/$PATH_AUTO_SYNC_STORY")
        val URI_MANAGE_CONTENT = Uri.parse("content://$AUTHORITY")
        const val SETTING_COLUMN = "setting_value"
        const val LAUNCH_ACTION = "com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity"

        /**
         * Maps each path to its code; any other URI yields NO_MATCH, which query rejects by
         * throwing.
         */
        private val URI_MATCHER: UriMatcher by lazy {
            UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI(AUTHORITY, PATH_AUTO_SYNC_MUSIC, AUTO_SYNC_MUSIC)
                addURI(AUTHORITY, PATH_AUTO_SYNC_ALBUM, AUTO_SYNC_ALBUM)
                addURI(AUTHORITY, PATH_AUTO_SYNC_STORY, AUTO_SYNC_STORY)
            }
        }

        private const val TAG = "ManageContentsProvider"
        @JvmStatic
        fun newLogger(): Logger {
            return MessageLog.createLogger(TAG)
        }

        const val SHOW_SCREEN = "show_screen"
    }

    /**
     * LazyThreadSafetyMode.NONE means there is no locking, so concurrent first use could build
     * more than one Logger.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { newLogger() }

    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Only SHOW_SCREEN has an effect; every method name, including an empty one, leads to a null
     * result.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        logger.iif { toPrivacy("call method: $method") }
        if (method.isEmpty()) return null

        when (method) {
            SHOW_SCREEN ->{

                if (context != null) {
                    logger.iif { toPrivacy("launch main screen") }
                    // The action string is resolved only within this app's package, and
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a non-Activity
                    // context.
                    val intent = Intent(LAUNCH_ACTION).apply {
                        setPackage(context!!.packageName)
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context!!.startActivity(intent)
                } else {
                    logger.iif { toPrivacy("launch main screen with null context") }
                }
            }
        }



        return null
    }


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        logger.iif { toPrivacy("query $uri") }
        // Stays 0 unless the matched branch finds the setting on.
        var ret = 0
        when (URI_MATCHER.match(uri)) {
            AUTO_SYNC_MUSIC -> {
                // A null context makes the repository null, so the setting reads as off (0).
                val isAutoSync = getMusicPreferenceRepository()?.isAutoSync ?: false
                ret = if (isAutoSync) 1 else 0
            }

            AUTO_SYNC_ALBUM -> {
                val isGalleryAutoSync =
                    getGalleryPreferenceRepository()?.isGalleryAutoSyncAlbum ?: false
                ret = if (isGalleryAutoSync) 1 else 0
            }

            AUTO_SYNC_STORY -> {
                val isGalleryAutoSync =
                    getGalleryPreferenceRepository()?.isGalleryAutoSyncStory ?: false
                ret = if (isGalleryAutoSync) 1 else 0
            }

            else -> {
                // The text is "Unknown URL", but the value shown is the full URI.
                throw IllegalStateException("Unknown URL: $uri")
            }

        }
        logger.iif { toPrivacy("query $uri, onOff:${ret != 0}") }
        // One column named setting_value and one row, for example [1] when album auto-sync is on.
        return MatrixCursor(arrayOf(SETTING_COLUMN)).apply {
            addRow(arrayOf(ret))
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw IllegalStateException("insert: not support feature")
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw IllegalStateException("delete: not support feature")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {

        // Returns 0 and sends no notification when values is null or has no integer under
        // setting_value.
        val onOff = values?.getAsInteger(SETTING_COLUMN) ?: return 0
        logger.iif { toPrivacy("update: uri[$uri], onOff[$onOff]") }
        // For example, update on the music URI with setting_value 1 notifies
        // "…/auto_sync_music?setting_value=1". When context is null, nothing is notified.
        context?.notifyChange(
            uri.appendQueryParameter(
                SETTING_COLUMN, onOff.toString()
            )
        )
        // Reports one row changed whenever a value was present, even if context was null.
        return 1
    }

    /**
     * Reads the device id afresh on each call, so query always uses the device currently stored in
     * preferences.
     */
    private fun getGalleryPreferenceRepository(): SAGalleryPreferenceRepository? {
        return context?.let {
            val deviceId =
                SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(it)
            SAGalleryPreferenceRepository(it, deviceId)
        }
    }

    private fun getMusicPreferenceRepository(): PreferenceRepository? {
        return context?.let { PreferenceRepository.get(it) }
    }
}

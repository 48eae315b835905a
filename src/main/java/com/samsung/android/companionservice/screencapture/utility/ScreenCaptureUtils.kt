/*
 * Decides kids mode for the currently activated watch and picks the matching album name or full
 * folder from ScreenCaptureConstants. isKidsMode goes from the activated node ID to its Bluetooth
 * address and then to the setup-wizard kids-mode flag, and both path helpers call it again on
 * every use.
 */
package com.samsung.android.companionservice.screencapture.utility

import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.screencapture.utility.ScreenCaptureConstants.Companion.DIRECTORY_END_PATH
import com.samsung.android.companionservice.screencapture.utility.ScreenCaptureConstants.Companion.DIRECTORY_END_PATH_KIDS_MODE
import com.samsung.android.companionservice.screencapture.utility.ScreenCaptureConstants.Companion.FULL_DIRECTORY
import com.samsung.android.companionservice.screencapture.utility.ScreenCaptureConstants.Companion.FULL_DIRECTORY_KIDS_MODE
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

object ScreenCaptureUtils {
    private val TAG = "ScreenCaptureUtils"

    /**
     * This is recomputed on every read, and a missing node ID or Bluetooth address counts as not
     * kids mode, so the paths fall back to the normal folder.
     */
    val isKidsMode: Boolean
        get() {
            val nodeId = ConnectionCompanionLinker.getActivatedNodeId()
            if (nodeId == null) {
                Log.e(TAG, "isKidsMode: nodeID is null, return false")
                return false
            }
            val btAddress =
                ConnectionCompanionLinker.getBTAddressFromNodeId(nodeId)
            if (btAddress == null) {
                Log.e(TAG, "isKidsMode: btAddress is null, return false")
                return false
            }
            val isKidsMode =
                WRCompanionServiceInterface.isSetupWizardKidsMode(btAddress)
            return isKidsMode
        }

    /**
     * For example, kids mode yields "/Pictures/Kid's Watch" and otherwise the result is
     * "/Pictures/Watch".
     */
    fun getAlbumNameBasedOnKidsMode(): String {
        val albumName: String
        albumName = if (isKidsMode) {
            DIRECTORY_END_PATH_KIDS_MODE
        } else {
            DIRECTORY_END_PATH
        }
        Log.i(TAG, "getAlbumNameBasedOnKidsMode: albumName: $albumName")
        return albumName
    }

    /**
     * The result ends in '/', ready for a file name to be appended the way
     * ScreenCaptureNotification does.
     */
    fun getFullDirectoryBasedOnKidsMode(): String {
        val fullDirectory: String
        fullDirectory = if (isKidsMode) {
            FULL_DIRECTORY_KIDS_MODE
        } else {
            FULL_DIRECTORY
        }
        Log.i(TAG, "getFullDirectoryBasedOnKidsMode: fullDirectory: $fullDirectory")
        return fullDirectory
    }
}

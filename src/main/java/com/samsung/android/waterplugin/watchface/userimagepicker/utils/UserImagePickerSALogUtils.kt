/*
 * Sends one analytics event per user action in the image picker through SALogUtil.insertSALog.
 * Each event carries the shared code WF512, an event code and a label. The methods hold no state
 * and can be called in any order.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.utils

import com.samsung.android.waterplugin.utils.SALogUtil

object UserImagePickerSALogUtils {

    fun pickerTypeUserImagePickerPictureIconSALog() {
        SALogUtil.insertSALog(
            "WF512",
            "WF5120",
            "Tap pictures"
        )
    }

    /**
     * Logs only for the two listed service class names, with the same event in both branches; any
     * other class name sends nothing.
     */
    fun pictureChooserPopupAfterCameraIconSALog(className: String) {
        if (className == "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService") {
            SALogUtil.insertSALog(
                "WF512",
                "WF5131",
                "Camera"
            )
        } else if (className == "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService") {
            SALogUtil.insertSALog(
                "WF512",
                "WF5131",
                "Camera"
            )
        }
    }

    /**
     * Filters the class names the same way as the camera variant, with event WF5130 in place of
     * WF5131.
     */
    fun pictureChooserPopupAfterSALog(className: String) {
        if (className == "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService") {
            SALogUtil.insertSALog(
                "WF512",
                "WF5130",
                "Gallery"
            )
        } else if (className == "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService") {
            SALogUtil.insertSALog(
                "WF512",
                "WF5130",
                "Gallery"
            )
        }
    }

    /**
     * WFS5120 carries the chosen source in its map under the key Picture source. This method and
     * the story and album methods below differ only in that value.
     */
    fun pictureSourcePictureValueSALog() {
        SALogUtil.insertSALog(
            "WF512",
            "WFS5120",
            "Picture source",
            hashMapOf<String, String>(
                Pair(
                    "Picture source",
                    "Picture"
                )
            )
        )
    }

    fun pickerTypeUserImagePickerAlbumIconSALog() {
        SALogUtil.insertSALog(
            "WF512",
            "WF5121",
            "Tap album"
        )
    }

    fun pickerTypeUserImagePickerStoryIconSALog() {
        SALogUtil.insertSALog(
            "WF512",
            "WF5122",
            "Tap story"
        )
    }

    /**
     * Only view types 3, 4 and 5 send an event, each its own; any other value sends nothing.
     */
    fun onUserImagePickerThumbnailButtonSelectedSALog(viewType: Int) {
        when (viewType) {
            3 -> {
                SALogUtil.insertSALog(
                    "WF512",
                    "WF5123",
                    "Add pictures"
                )
            }
            4 -> {
                SALogUtil.insertSALog(
                    "WF512",
                    "WF5127",
                    "Tap change album"
                )
            }
            5 -> {
                SALogUtil.insertSALog(
                    "WF512",
                    "WF5128",
                    "Tap change story"
                )
            }
        }
    }

    /**
     * Shares event WFS5120 with pictureSourcePictureValueSALog, so only the map value marks this
     * as a story choice.
     */
    fun onRequestAddCustomizeStoriesSALog() {
        SALogUtil.insertSALog(
            "WF512",
            "WFS5120",
            "Picture source",
            hashMapOf<String, String>(Pair("Picture source", "Story"))
        )
    }

    fun onRequestAddCustomizeAlbumSALog() {
        SALogUtil.insertSALog(
            "WF512",
            "WFS5120",
            "Picture source",
            hashMapOf<String, String>(Pair("Picture source", "Album"))
        )
    }
}

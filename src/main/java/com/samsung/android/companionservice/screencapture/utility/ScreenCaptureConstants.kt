/*
 * Holds the path strings for stored screen capture images, with a separate album and folder for
 * kids mode; the full directories end in '/' so a file name can be appended directly.
 */
package com.samsung.android.companionservice.screencapture.utility

class ScreenCaptureConstants {
    companion object {
        const val PATH_PREFIX = "/w_apps_screen_capture"
        const val DIRECTORY_END_PATH = "/Pictures/Watch"
        const val DIRECTORY_END_PATH_KIDS_MODE = "/Pictures/Kid's Watch"
        const val FULL_DIRECTORY = "/storage/emulated/0/DCIM/$DIRECTORY_END_PATH/"
        const val FULL_DIRECTORY_KIDS_MODE = "/storage/emulated/0/DCIM/$DIRECTORY_END_PATH_KIDS_MODE/"
    }
}

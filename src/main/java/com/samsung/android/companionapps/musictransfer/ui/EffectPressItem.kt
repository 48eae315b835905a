/*
 * Simulates a short press on a list item without navigating: the click id is mapped to an adapter
 * item id, the item view is found in the recycler view, and a touch down is sent at the view's
 * centre. After a pause the gesture is cancelled on the main thread, so the item shows pressed
 * feedback but its click never fires. The function suspends for the pause and must be called from
 * a coroutine whose context can switch to the main dispatcher.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.os.SystemClock
import android.view.MotionEvent
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The event will be delivered to the item view. no navigation would be occurred.
 */
internal suspend fun MainFragment.effectPressItem(clickId: String) {
    // Each id maps to a fixed item id; a few choose between two ids from current state, e.g.
    // "add_albums" gives 105 when album auto sync is checked and 104 otherwise. Ids not listed
    // give -1.
    val id = when(clickId) {
        "sync_latest_story" -> 108L
        "selected_story" -> 107L
        "image_limit" -> 106L
        "add_albums" -> {
            if (viewModel.autoSyncAlbumsCheckedGallery) 105L
            else 104L
        }
        "auto_music_sync" -> 3L
        "add_tracks" -> 2L
        "delete_tracks" -> 6L
        "tracks_on_watch" -> 5L
        "enable_image_autosync" -> 104L
        "selected_albums" -> 105L
        "manual_image_transfer" -> {
            if (galleryPreferenceRepository?.getIsWatchSupportImageOnWatch() == true) {
                109L
            } else {
                102L
            }
        }
        "add_images" -> {
            if (galleryPreferenceRepository?.getIsWatchSupportImageOnWatch() == true) {
                109L
            } else {
                102L
            }
        }
        "add_story" -> {
            if (viewModel.autoSyncStoryCheckedGallery) 108L
            else 107L
        }
        else -> -1L
    }
    // Null when no view holder has that id, for example when the item is not laid out at the
    // moment.
    val view = recyclerView.findViewHolderForItemId(id)?.itemView
    val forceLog = logger.forceLog
    if (DEV || logger.logLevel <= 4 || forceLog) {
        val tagInfo = logger.tagInfo
        MessageLog.printLog(logger.preLog, "simulateButtonPress() view=$view".toPrivacy().prependIndent(0), tagInfo)
    }
    if (view == null) {
        val tagInfo = logger.tagInfo
        MessageLog.printErrorLog(
            logger.preLog,
            MessageLog.indentedMessage(0, "simulateButtonPress() view is null. clickId=", clickId),
            tagInfo
        )
        // Returns before any event is obtained, so there is nothing to recycle.
        return
    }
    // Focus moves to the item before the press so the parent treats it as its focused child.
    view.parent.requestChildFocus(view, view)

    // Using view's w/h to simulate view action
    val downTime = SystemClock.uptimeMillis()
    val downEvent = MotionEvent.obtain(
        downTime,
        downTime,
        MotionEvent.ACTION_DOWN,
        (view.width / 2).toFloat(),
        (view.height / 2).toFloat(),
        0
    )
    view.dispatchTouchEvent(downEvent)

    // Cancel the event to avoid navigation by onTouch
    withContext(Dispatchers.Default) {
        // The 250 ms pause keeps the pressed state visible before the cancel arrives.
        delay(250)
        withContext(Dispatchers.Main) {
            // The view may have been detached during the pause; then no cancel event is sent.
            if (view.isAttachedToWindow) {
                val cancelTime = SystemClock.uptimeMillis().toDouble().toLong()
                val cancelEvent = MotionEvent.obtain(
                    cancelTime,
                    cancelTime,
                    MotionEvent.ACTION_CANCEL,
                    view.width / 2f,
                    view.height / 2f,
                    0
                )
                view.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            }
        }
    }

    // The down event is recycled only after the cancel step has finished, including when the view
    // was detached.
    downEvent.recycle()
}

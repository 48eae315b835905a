/*
 * Maps a FragmentActivity to an integer code: 1 for AddTrackOnWatchActivity and 2 for
 * ManualActivity. It returns 0 for any other activity, and also for null, because null matches
 * neither type check.
 */
package com.samsung.android.companionapps.musictransfer.utils

import androidx.fragment.app.FragmentActivity
import com.samsung.android.companionapps.musictransfer.ui.AddTrackOnWatchActivity
import com.samsung.android.companionapps.musictransfer.ui.ManualActivity

object ActivityType {
    const val AddTrackOnWatchActivity = 1
    const val ManualActivity = 2

    fun getActivityTypeFromFragmentActivity(activity: FragmentActivity?): Int =
        when (activity) {
            is ManualActivity -> ActivityType.ManualActivity
            is AddTrackOnWatchActivity -> ActivityType.AddTrackOnWatchActivity

            else -> {
                0
            }
        }
}

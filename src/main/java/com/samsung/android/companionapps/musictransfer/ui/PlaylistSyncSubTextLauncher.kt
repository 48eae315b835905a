/*
 * Builds the playlist sync summary text off the main thread and shows it in a text view. The saved
 * auto playlist count selects the text: -1 gives the "recently added" string, 0 gives the "none"
 * string, and any other value gives the playlist names joined by ", ". If that list of names is
 * empty, the "none" string is used. The result is logged with the time taken and then posted to
 * the view.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.content.res.Resources
import android.widget.TextView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.updatePlaylistSyncSubTextAsync(
    fragment: MainFragment,
    res: Resources,
    adapter: MainFragment.Adapter,
    view: TextView?
) {
    // Runs on the IO dispatcher because it reads from the repositories.
    launch(Dispatchers.IO) {
        val time = System.currentTimeMillis()
        val count = fragment.musicPreferenceRepository.autoPlaylistCount
        val text = when(count) {
            -1 -> res.getString(R.string.recently_added)
            0 -> res.getString(R.string.media_none)
            else -> {
                val list = fragment.musicPlayListRepository.autoPlayListNames
                if (list.isEmpty()) {
                    res.getString(R.string.media_none)
                } else {
                    // For example, names ["Rock", "Jazz"] give "Rock, Jazz".
                    list.joinToString(separator = ", ")
                }
            }
        }
        val logger = adapter.logger
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            val preLog = logger.preLog
            MessageLog.printLog(
                preLog,
                "getPlaylistSyncSubText() count=$count, text=$text => time: ${System.currentTimeMillis() - time}"
                    .toPrivacy().prependIndent(0),
                tagInfo
            )
        }
        // post sets the text on the view's UI thread; when view is null the text is computed and
        // logged but not shown.
        view?.post {
            view.text = text
        }
    }
}

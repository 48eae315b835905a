/*
 * Shows either a navigation host for adding tracks or a watch playlist detail screen, chosen by
 * the title extra of the launching intent. The same extra also serves as the fragment tag and the
 * playlist name, so a fragment already held under that tag is reattached rather than created
 * twice. On newer Android versions the app bar padding is cleared whenever window insets are
 * applied. Opening the options menu while the detail screen is shown records an analytics event,
 * and back press logs and then finishes the activity.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.ui.list.CacheNavHostManager
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchPlaylistDetailFragment
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging

class AddTrackToPlaylistActivity: BaseActivity() {

    init {
        setLifecycleLogEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_transfer_activity_basics)

        // This extra and playlistName read the same "key_title" value.
        val backStackEntryName = intent.getStringExtra("key_title")
        // Falls back to 0 when the intent carries no id.
        val playlistId = intent.getLongExtra("key_id", 0L)
        val playlistName = intent.getStringExtra("key_title")

        supportFragmentManager.beginTransaction().let { transaction ->
            var fragment = supportFragmentManager.findFragmentByTag(backStackEntryName)
            // Only a missing fragment is created and added, and it is tagged so a later lookup
            // finds it.
            if (fragment == null) {
                fragment = if ("AddTracksToPlayListFragment" == backStackEntryName) {
                    CacheNavHostManager.create(R.navigation.music_transfer_watch_add_track_to_playlist)
                } else {
                    WatchPlaylistDetailFragment().apply {
                        arguments = Bundle().apply {
                            putLong("key_id", playlistId)
                            putString("key_title", playlistName)
                        }
                    }
                }
                transaction.add(R.id.fragment_container, fragment, backStackEntryName)
            } else {
                // Reattaching keeps the existing fragment instead of adding a second one under the
                // same tag.
                transaction.attach(fragment)
            }

            // Makes the shown fragment the primary navigation fragment, which lets its child
            // fragment manager take part in back stack handling.
            transaction.setPrimaryNavigationFragment(fragment)
            transaction.commit()
        }
        // Applies only from API level VANILLA_ICE_CREAM upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findViewById<ViewGroup>(R.id.action_bar_root)?.apply {
                // The listener clears the view's padding and returns the insets unchanged.
                ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat -> clearViewPadding(v, insets) }
            }
        }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Only the detail fragment records an event; any other fragment goes straight to the
        // default handling.
        when (fragment) {
            is WatchPlaylistDetailFragment -> {
                SALogging.launchMoreMenuPlaylistDetail()
            }
        }
        return super.onMenuOpened(featureId, menu)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        val log = logger
        val forceLog = log.forceLog
        // Logs when DEV is set, the log level is at most 3, or logging is forced.
        if (DEV || log.logLevel <= 3 || forceLog) {
            val tagInfo = log.tagInfo
            MessageLog.debug(log.preLog, "onBackPressed".toPrivacy().prependIndent(0), tagInfo)
        }
        finish()
    }

    companion object {
        /** Clears the padding applied to the app bar and passes the insets on unconsumed (WindowInsetsListener 0). */
        @JvmStatic
        fun clearViewPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.setPadding(0, 0, 0, 0)
            return insets
        }
    }
}

/*
 * Hosts the playlist-sync navigation graph in one fragment container. onCreate logs the screen,
 * sets the layout, and either adds a new nav-host fragment or reattaches the one found by tag. It
 * then makes that fragment the primary navigation fragment and commits.
 */
package com.samsung.android.companionapps.musictransfer.ui

import android.os.Bundle
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.ui.list.CacheNavHostManager
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging

class SyncPlaylistActivity : BaseActivity() {
    /**
     * Runs when the activity object is built, before any lifecycle callback.
     */
    init {
        setLifecycleLogEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SALogging.showPlaylistSelection()
        setContentView(R.layout.music_transfer_activity_basics)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val tag = "SyncPlaylistFragment"
        // After recreation the fragment manager restores the fragment under this tag, so looking
        // it up first avoids adding a second copy.
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = CacheNavHostManager.create(R.navigation.music_transfer_sync_playlist)
            fragmentTransaction.add(R.id.fragment_container, fragment, tag)
        } else {
            fragmentTransaction.attach(fragment)
        }
        // As the primary navigation fragment, its child fragment manager receives back-stack pops
        // such as the back press.
        fragmentTransaction.setPrimaryNavigationFragment(fragment)
        fragmentTransaction.commit()
    }
}

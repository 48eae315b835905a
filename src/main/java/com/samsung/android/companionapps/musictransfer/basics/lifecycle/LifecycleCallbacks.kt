/*
 * Defines fragment lifecycle hooks with empty default bodies, so implementers override only the
 * events they need; LifecycleManager calls each with the fragment it concerns.
 */
package com.samsung.android.companionapps.musictransfer.basics.lifecycle

import android.os.Bundle
import androidx.fragment.app.Fragment

interface LifecycleCallbacks {
    fun onCreated(fragment: Fragment, savedInstanceState: Bundle?) {
    }

    /**
     * LifecycleManager fills isCached from the fragment's isCachedViewUsed().
     */
    fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
    }

    fun onSaveInstanceState(fragment: Fragment, outState: Bundle) {
    }

    fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {
    }

    fun onStarted(fragment: Fragment) {
    }

    fun onResumed(fragment: Fragment) {
    }

    fun onPaused(fragment: Fragment) {
    }

    fun onStopped(fragment: Fragment) {
    }

    fun onViewDestroyed(fragment: Fragment) {
    }

    fun onDestroyed(fragment: Fragment) {
    }

    fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
    }
}

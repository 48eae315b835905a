package com.samsung.android.companionapps.musictransfer.basics

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

/**
 * A default implementation of [ActivityLifeCycleCallbacks].
 *
 * All the callback methods are overridden so that the user can override the necessary methods.
 */
abstract class ActivityLifeCycleCallbacksAdapter : ActivityLifeCycleCallbacks {
    /**
     * This repeats the interface's empty defaults. The class is abstract, so it is only used
     * through subclasses that override the few events they need.
     */
    override fun onActivityCreated(activity: FragmentActivity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: FragmentActivity) {}

    override fun onActivityPaused(activity: FragmentActivity) {}

    override fun onActivityResumed(activity: FragmentActivity) {}

    override fun onActivitySaveInstanceState(activity: FragmentActivity, outState: Bundle?) {}

    override fun onActivityStarted(activity: FragmentActivity) {}

    override fun onActivityStopped(activity: FragmentActivity) {}
}

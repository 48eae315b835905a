package com.samsung.android.companionapps.musictransfer.basics

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

/**
 * Every method has an empty default body, so implementers override only the events they care
 * about. Callbacks receive a FragmentActivity rather than a plain Activity. The methods are named
 * after the Activity's own lifecycle steps, but the observable that dispatches them decides when
 * each one is called. outState is nullable here, so implementations must handle null.
 */
interface ActivityLifeCycleCallbacks {
    /**
     * Called when [activity] has called [Activity#onCreate(Bundle)][Activity.onCreate] method.
     * @param activity The lifecycle dispatching [Activity]
     * @param savedInstanceState If the activity is being re-initialized after
     *     previously being shut down then this Bundle contains the data it most
     *     recently supplied in [onSaveInstanceState][.onSaveInstanceState].
     *     **Note: Otherwise it is null.**
     */
    fun onActivityCreated(activity: FragmentActivity, savedInstanceState: Bundle?) {}

    /**
     * Called when [activity] has called [Activity#onStart()][Activity.onStart] method.
     * @param activity The lifecycle dispatching [Activity]
     */
    fun onActivityStarted(activity: FragmentActivity) {}

    /**
     * Called when [activity] has called [Activity#onResume()][Activity.onResume] method.
     * @param activity The lifecycle dispatching [Activity]
     */
    fun onActivityResumed(activity: FragmentActivity) {}

    /**
     * Called when [activity] has called [Activity#onPause()][Activity.onPause] method.
     * @param activity The lifecycle dispatching [Activity]
     */
    fun onActivityPaused(activity: FragmentActivity) {}

    /**
     * Called when [activity] has called [Activity#onStop()][Activity.onStop] method.
     * @param activity The lifecycle dispatching [Activity]
     */
    fun onActivityStopped(activity: FragmentActivity) {}

    /**
     * Called when [activity] has called [Activity#onSaveInstanceState(Bundle)][Activity.onSaveInstanceState] method.
     * @param activity The lifecycle dispatching [Activity]
     * @param outState The `Bundle` that has saved the `Activity` state.
     */
    fun onActivitySaveInstanceState(activity: FragmentActivity, outState: Bundle?) {}

    /**
     * Called when [activity] has called [Activity#onDestroy()][Activity.onDestroy] method.
     * @param activity The lifecycle dispatching [Activity]
     */
    fun onActivityDestroyed(activity: FragmentActivity) {}
}

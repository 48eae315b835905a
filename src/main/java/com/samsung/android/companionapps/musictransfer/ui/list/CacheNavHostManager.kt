/*
 * A NavHostFragment that hands back the same FragmentContainerView when its view is recreated for
 * the same parent container, instead of building a new one. onCreateView caches the parent and the
 * view weakly, onDestroyView detaches the cached view from its parent, and create() puts the graph
 * resource id into the fragment arguments.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import java.lang.ref.WeakReference

class CacheNavHostManager : NavHostFragment() {

    /**
     * Run in order and then cleared by onCreate, after which isCreated is true.
     */
    private val pendingCreatedActions = mutableListOf<() -> Unit>()

    private var isCreated: Boolean = false

    /**
     * Held weakly so the fragment does not keep the old parent or view alive; if either has been
     * collected, onCreateView builds a new view.
     */
    private var cachedParentRef: WeakReference<ViewGroup?>? = null
    private var cachedContainerViewRef: WeakReference<View>? = null
    private fun getCachedParent(): ViewGroup? {
        return cachedParentRef?.get()
    }

    private fun getCachedContainerView(): View? {
        return cachedContainerViewRef?.get()
    }

    private val containerId: Int
        get() {
            // An id of 0 or View.NO_ID means none was assigned, so the fixed container id is used
            // instead.
            if (id != 0 && id != View.NO_ID) return id

            return R.id.nav_host_fragment_container
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (item in pendingCreatedActions) {
            item.invoke()
        }
        pendingCreatedActions.clear()
        isCreated = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the cached container view when recreated inside the same parent
        if (container == getCachedParent() && getCachedContainerView() != null) {
            (getCachedContainerView()?.parent as? ViewGroup)?.endViewTransition(
                getCachedContainerView()
            )
            // Any pending removal transition on the view's old parent has just been ended, so this
            // same instance can be attached again.
            return getCachedContainerView()
        }

        val context = inflater.context
        val fragmentContainerView = FragmentContainerView(context)
        fragmentContainerView.id = containerId
        // Only a newly built view updates the cache, so a later call with the same parent reuses
        // this view.
        cachedParentRef = WeakReference(container)
        cachedContainerViewRef = WeakReference(fragmentContainerView)

        return fragmentContainerView
    }

    override fun onDestroyView() {
        (getCachedContainerView()?.parent as? ViewGroup)?.removeView(getCachedContainerView())
        // An IllegalStateException from the base teardown is logged, with its message passed
        // through toPrivacy, instead of being thrown on.
        try {
            super.onDestroyView()
        } catch (e: IllegalStateException) {
            Log.e(
                Logger.buildTag("CacheNavHostManager"),
                e.message.toString().toPrivacy().prependIndent(0)
            )
        }
    }

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"

        /**
         * Stores the graph resource id under KEY_GRAPH_ID, the argument key that the base
         * NavHostFragment reads its graph from.
         */
        fun create(@NavigationRes graphResId: Int): CacheNavHostManager {
            val host = CacheNavHostManager()
            val b = Bundle()
            b.putInt(KEY_GRAPH_ID, graphResId)
            host.arguments = b
            return host
        }
    }
}

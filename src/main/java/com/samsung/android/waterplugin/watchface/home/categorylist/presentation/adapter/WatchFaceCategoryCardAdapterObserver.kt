package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to a function.
 *
 * @property function Function to receive events.
 *
 * @constructor Creates a new instance of the WatchFaceCategoryCardAdapterObserver.
 */
internal class WatchFaceCategoryCardAdapterObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same function compare equal, so an observer can be removed using a fresh
     * wrapper of the lambda it was registered with.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the function to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

/*
 * Wraps a FeatureCallbackDispatcher as a LiveData Observer, and each onChanged value is passed to
 * invoke. Equality and hashCode follow the wrapped function, so two adapters around the same
 * function compare equal and hash alike.
 */
package com.samsung.android.waterplugin.fmw.resetwatch

import androidx.lifecycle.Observer
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher
import kotlin.jvm.internal.FunctionAdapter

// Adapts the FeatureCallbackDispatcher function to an Observer callback
class FunctionObserverAdapter(private val function: FeatureCallbackDispatcher) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        // Objects that are not both an Observer and a FunctionAdapter are never equal to this
        // adapter.
        return if (other !is Observer<*>) false else if (other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

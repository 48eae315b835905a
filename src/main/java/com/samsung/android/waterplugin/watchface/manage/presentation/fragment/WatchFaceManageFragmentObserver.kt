/*
 * Turns a (Any?) -> Unit function into a LiveData Observer, handing each emitted value, null
 * included, straight to the function.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WatchFaceManageFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function(o)
    }

    /**
     * Two wrappers are equal when both are Observer and FunctionAdapter around the same function,
     * matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

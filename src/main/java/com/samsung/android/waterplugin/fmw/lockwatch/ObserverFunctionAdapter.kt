/*
 * Adapts a lambda to the LiveData Observer interface. Equality and hashing come from the wrapped
 * function, so two adapters around the same function act as one observer.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
	val kind: Int,
	val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Adapters that differ only in kind compare equal.
             */
            getFunctionDelegate() == other.getFunctionDelegate()
        else
            false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

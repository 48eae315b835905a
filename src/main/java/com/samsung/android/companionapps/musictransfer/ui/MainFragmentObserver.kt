/*
 * Turns a Kotlin function into a LiveData Observer by passing each value from onChanged straight
 * to that function. Equality and hash code come from the wrapped function, so two wrappers around
 * the same function compare equal.
 */
package com.samsung.android.companionapps.musictransfer.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 *  Observer for MainFragment that forwards each value to the wrapped function.
 */
internal class MainFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The other object must also be both an Observer and a FunctionAdapter; any other observer is
     * unequal even if it calls the same function.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

/*
 * Wraps a (Any?) -> Unit function as a LiveData Observer whose onChanged simply calls it with each
 * new value.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WatchFacePermissionDetailObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function(o)
    }

    /**
     * Equality requires an Observer that is also a FunctionAdapter over the same function;
     * hashCode uses that function as well.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}

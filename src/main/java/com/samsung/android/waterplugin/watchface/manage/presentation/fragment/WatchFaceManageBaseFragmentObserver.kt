/*
 * Adapts a (Any?) -> Unit function to a LiveData Observer. WatchFaceManageBaseFragment.observe()
 * builds a new lambda for each LiveData, so its wrappers never equal one another.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WatchFaceManageBaseFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter{

     override fun onChanged(o: Any?) {
         function(o)
     }

     /**
      * Equal only to an Observer that is also a FunctionAdapter wrapping the same function;
      * hashCode follows that function too.
      */
     override fun equals(other: Any?): Boolean {
         return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
     }

     override fun getFunctionDelegate(): Function<*> = function

     override fun hashCode(): Int {
         return getFunctionDelegate().hashCode()
     }

 }

/*
 * Adapts a function taking any value into a LiveData Observer that passes each new value straight
 * to it; equality and hash follow the wrapped function.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WatchFaceCategoryListFragmentObserverAdapter(private val function: (Any?) -> Unit) :
  Observer<Any?>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function(value)
  }

  /**
   * Equal to any Observer that is also a FunctionAdapter holding an equal function, whatever its
   * class.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

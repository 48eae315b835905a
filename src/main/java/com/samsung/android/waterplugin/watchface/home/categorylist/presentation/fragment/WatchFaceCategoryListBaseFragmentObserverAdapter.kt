/*
 * Wraps a function that takes any value as a LiveData Observer and hands each changed value to it;
 * two wrappers are equal, and hash alike, when they hold the same function.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WatchFaceCategoryListBaseFragmentObserverAdapter(private val function: (Any?) -> Unit) :
  Observer<Any?>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function(value)
  }

  /**
   * Any Observer that is also a FunctionAdapter with an equal function counts as equal, whatever
   * its own class.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

/*
 * Returns the same fragment it was given on every call, so a fixed fragment can serve where a
 * producer function is wanted.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class WatchFaceCategoryListBaseFragmentViewModelsFragment6(private val fragment: Fragment) :
  Lambda<Fragment>(0), () -> Fragment {
  override fun invoke(): Fragment = fragment
}

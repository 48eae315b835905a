/*
 * Each invoke runs the given producer again and returns the view model store owner it yields,
 * keeping nothing between calls.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class WatchFaceCategoryListBaseFragmentViewModelsOwner7(private val ownerProducer: () -> ViewModelStoreOwner) :
  Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/*
 * Calls the given producer afresh on every invoke and returns its view model store owner, with no
 * caching of its own.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class WatchFaceCategoryListBaseFragmentViewModelsOwner22(private val ownerProducer: () -> ViewModelStoreOwner) :
  Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

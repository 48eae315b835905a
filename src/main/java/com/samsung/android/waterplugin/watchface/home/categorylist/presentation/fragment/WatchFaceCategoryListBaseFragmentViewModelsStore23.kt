/*
 * Returns the view model store of the lazily held owner; the first call resolves that owner, and
 * Lazy keeps it for later calls.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class WatchFaceCategoryListBaseFragmentViewModelsStore23(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
  Lambda<ViewModelStore>(0), () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

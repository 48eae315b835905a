/*
 * Hands back the lazily held owner's view model store; the owner is resolved on the first call and
 * the same one is reused afterwards.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class WatchFaceCategoryListBaseFragmentViewModelsStore3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
  Lambda<ViewModelStore>(0), () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

/*
 * Supplies the factory for building a view model: the owner's default factory when the owner
 * offers one, otherwise the fragment's own default factory.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class WatchFaceCategoryListBaseFragmentViewModelsFactory25(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  /**
   * Reading the lazy owner here resolves it, so the owner is made only once a factory is asked
   * for.
   */
  override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { owner ->
    if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelProviderFactory
    } else {
      fragment.defaultViewModelProviderFactory
    }
  }
}

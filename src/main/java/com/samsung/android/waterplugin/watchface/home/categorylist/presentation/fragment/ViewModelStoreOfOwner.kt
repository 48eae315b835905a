/*
 * Returns the ViewModelStore of the lazily held owner; the first read of the Lazy resolves the
 * owner, and later calls reuse it.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfOwner(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

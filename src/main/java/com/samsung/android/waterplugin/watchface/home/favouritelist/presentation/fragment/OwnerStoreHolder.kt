/*
 * Returns the view-model store of a lazily resolved owner; the owner is typed nullable, but a null
 * value throws NullPointerException at the !! here.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreHolder(
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val ownerDelegate = ownerDelegate
        return ownerDelegate.value!!.viewModelStore
    }
}

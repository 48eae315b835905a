/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is first resolved on the
 * first call and not when this object is built.
 */
package com.samsung.android.companionapps.musictransfer.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class MainFragmentViewModelsLambda3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

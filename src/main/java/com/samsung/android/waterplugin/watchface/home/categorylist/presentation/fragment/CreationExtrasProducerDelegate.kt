/*
 * Resolves CreationExtras on each call: a non-null producer decides outright; otherwise reading
 * ownerDelegate.value resolves the lazy owner, whose default extras are used when it has a default
 * factory, else CreationExtras.Empty.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducerDelegate(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }
}

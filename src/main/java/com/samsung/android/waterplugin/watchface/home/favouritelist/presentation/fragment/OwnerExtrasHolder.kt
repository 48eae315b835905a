/*
 * Supplies view-model creation extras, using the optional producer's non-null result first and
 * otherwise the extras of the lazily resolved owner.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasHolder(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val illegal = extrasProducer()
            if (illegal != null) {
                return illegal
            }
        }
        val ownerDelegate = ownerDelegate
        // Reading value resolves the lazy owner only when the producer is missing or returns null;
        // a null owner, or one without a default factory, yields CreationExtras.Empty.
        val ownerHolder = ownerDelegate.value
        val noValue = if (ownerHolder is HasDefaultViewModelProviderFactory) (ownerHolder as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty
        return noValue
    }
}

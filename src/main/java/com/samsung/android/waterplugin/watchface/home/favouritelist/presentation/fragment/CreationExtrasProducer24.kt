/*
 * Supplies the CreationExtras for creating a view model: the producer's extras win when present,
 * then the owner's default extras, then empty extras.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer24(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val defaultFactory: CreationExtras? = extrasProducer?.invoke()
        if (defaultFactory != null) {
            return defaultFactory
        }

        // The lazy owner is read only here, so it is not created when the producer already
        // supplied extras.
        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}

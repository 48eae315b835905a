/*
 * Produces CreationExtras by trying up to three sources in a fixed order.
 */
package com.samsung.android.companionapps.musictransfer.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class MainFragmentViewModelsLambda4(private val extrasProducer: Function0<*>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The order is the explicit producer's non-null result, then the owner's default extras if the
     * owner implements HasDefaultViewModelProviderFactory, then CreationExtras.Empty; with no
     * producer and a plain owner the result is Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() as CreationExtras? ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}

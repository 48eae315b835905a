/*
 * Supplies the CreationExtras for creating a ViewModel whose store owner is resolved lazily,
 * packaged as a zero-argument function object that can be handed to code expecting a producer of
 * extras.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelsExtrasLambda14(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    // Uses the producer's extras if any, else the owner's defaults, else empty extras
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null are treated the same and both fall
        // through to the owner lookup.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reading value resolves the lazy owner if nothing has resolved it yet, so an explicit
        // producer result avoids touching the owner at all.
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return if (factory != null) {
            factory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

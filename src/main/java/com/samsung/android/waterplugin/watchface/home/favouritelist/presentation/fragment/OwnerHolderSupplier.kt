/*
 * Turns an untyped producer into a ViewModelStoreOwner supplier; the cast throws when the producer
 * returns null or an object that is not an owner.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerHolderSupplier(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val ownerProducer = ownerProducer
        return ownerProducer() as ViewModelStoreOwner
    }
}

/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner; a result that is not
 * one fails at the cast.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}

/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner, so a result of any other
 * type makes invoke throw ClassCastException.
 */
package com.samsung.android.companionapps.musictransfer.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class MainFragmentViewModelsLambda2(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

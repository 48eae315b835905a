/*
 * Supplies view-model creation extras, using the optional producer's non-null result first and
 * otherwise the host activity's default extras.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@JvmSuppressWildcards
class ActivityExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws IllegalStateException when the fragment is detached, so call this
        // only while the fragment is attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}

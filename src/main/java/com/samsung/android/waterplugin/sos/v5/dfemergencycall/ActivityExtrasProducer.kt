/*
 * Supplies CreationExtras for a fragment's view model: the given producer's extras when one
 * exists, otherwise the host activity's default extras.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}

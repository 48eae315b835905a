/*
 * Supplies CreationExtras for a view model lookup. It returns the given producer's extras when the
 * producer exists and returns non-null; otherwise it returns the host activity's default extras,
 * which needs the fragment to be attached.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer8(private val extrasProducer: Function0<CreationExtras>?,
                              private val fragment: Fragment
) :
    Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        var result: CreationExtras?
        if ((extrasProducer?.invoke()).also {
                result = it
            } != null) {
            return result!!
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}

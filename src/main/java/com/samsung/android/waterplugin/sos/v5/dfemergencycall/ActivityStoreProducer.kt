/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

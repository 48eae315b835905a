/*
 * Returns the host activity's view-model store, so view models kept there live with the activity
 * rather than with the fragment.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@JvmSuppressWildcards
class ActivityStoreSupplier(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

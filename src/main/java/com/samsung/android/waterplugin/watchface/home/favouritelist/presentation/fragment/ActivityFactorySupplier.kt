/*
 * Returns the host activity's default view-model factory on every call; requireActivity throws if
 * the fragment is not attached to an activity.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@JvmSuppressWildcards
class ActivityFactorySupplier(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

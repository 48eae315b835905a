/*
 * Supplies the host activity's default view model factory for lookups scoped to the activity;
 * requireActivity throws while the fragment is detached.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer6(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

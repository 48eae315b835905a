/*
 * Chooses the ViewModelProvider.Factory for a ViewModel whose store owner is resolved lazily, as a
 * zero-argument function object.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelsFactoryLambda20(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    // Prefers the owner's default factory, falling back to the fragment's
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory goes straight to the
        // fragment's factory below.
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            // Holding the result as nullable lets a null default from the owner fall through to
            // the fragment instead of being returned.
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? = factory.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        // Reached when the owner has no default factory or reports null, so the fragment always
        // provides the last resort.
        return fragment.defaultViewModelProviderFactory
    }
}

/*
 * Hands out one shared factory that builds only CustomizationMenuViewModel; a request for any
 * other class fails with IllegalArgumentException.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view models of the customization screens.
 */
object Client {
    private val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This passes for CustomizationMenuViewModel or any of its supertypes, such as
            // ViewModel, but fails for a subclass.
            require(modelClass.isAssignableFrom(CustomizationMenuViewModel::class.java)) {
                "Unknown view model: " + modelClass.name
            }
            // Each call builds a new instance.
            return CustomizationMenuViewModel() as T
        }
    }

    fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
}

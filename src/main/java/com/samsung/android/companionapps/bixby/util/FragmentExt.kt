/*
 * Adds a menu provider to the host activity for the fragment's view lifecycle, so the action bar
 * home button runs an optional action and then does a back press.
 */
package com.samsung.android.companionapps.bixby.util

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

fun Fragment.handleActionBarHome(homeAction: (() -> Unit)? = null) {
    // Binding to viewLifecycleOwner removes the provider when the view is destroyed, so this must
    // be called only while the fragment has a view.
    requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // do nothing
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return if (menuItem.itemId == android.R.id.home) {
                // The caller's action runs before the back press, while the fragment is still
                // attached.
                homeAction?.invoke()
                activity?.onBackPressed()
                true
            } else {
                // Returning false leaves every other menu item to other providers.
                false
            }
        }

    }, viewLifecycleOwner)
}

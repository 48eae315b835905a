/*
 * Wraps the constructor's fragment as a function that returns that same instance on every call.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import androidx.fragment.app.Fragment

class FragmentHolderSupplier(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

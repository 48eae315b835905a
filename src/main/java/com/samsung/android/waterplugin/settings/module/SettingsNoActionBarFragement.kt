/*
 * A SettingsFragment variant whose layout is built by the parent and then has its app bar hidden.
 */
package com.samsung.android.waterplugin.settings.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SettingsNoActionBarFragement : SettingsFragment() {

    private fun hideAppBarLayout() {
        rootBinding.appBar.apply {
            visibility = View.GONE
            isEnabled = false
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Done after super.onCreateView so the app bar of the layout built there is hidden and
        // disabled.
        hideAppBarLayout()

        return mRootView
    }
}

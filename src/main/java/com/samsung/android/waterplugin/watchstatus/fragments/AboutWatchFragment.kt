package com.samsung.android.waterplugin.watchstatus.fragments

import android.os.Bundle
import android.view.View
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchConst

/**
 * If a fragment provides any of the following functionality: button listeners
 * and action bar title, the fragment should extend this fragment.
 */
open class AboutWatchFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sets Up the Navigation on click listener for this fragment
     * @param listener: listener to call when the navigation(back) button is clicked
     */
    override fun setNavigationListener(listener: View.OnClickListener) {
        super.setNavigationListener(listener)
        // The toolbar listener is set only when the host is HMSecondFragmentActivity. Other hosts
        // get only the base behaviour.
        if (activity is HMSecondFragmentActivity) {
            (activity as? HMSecondFragmentActivity)?.toolbar?.setNavigationOnClickListener(listener)
        }
    }

    /**
     * Sets up the button listeners, uses parent hierarchy if possible
     * @param screenId screen ID of the fragment.
     */
    override fun setUpButtonListener(screenId: String) {
        // Screens listed in FRAGMENT_PARENT_MAP are set up with their mapped parent screen ID. Any
        // other screen uses the single-ID setup.
        if (AboutWatchConst.FRAGMENT_PARENT_MAP.containsKey(screenId)) {
            super.setUpButtonListener(screenId, AboutWatchConst.FRAGMENT_PARENT_MAP[screenId] as String)
        } else {
            super.setUpButtonListener(screenId)
        }
    }
}

/*
 * Gives subclasses shared action bar, navigation and up-button handling. The action bar is taken
 * from the hosting HMSecondFragmentActivity, so a subclass must be hosted there with an action bar
 * present; otherwise the cast or the !! throws. Navigation clicks are handled by a ClickRouter
 * built with this fragment. The static onNavigationClick forwards to the private handler, which
 * finishes the host activity.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import com.samsung.android.companionservice.routine.ClickRouter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchConst

open class AboutGalaxyWearableBaseFragment : BaseFragment() {
    private val TAG = "AboutGalaxyWearableBaseFragment"
    override fun getSupportActionBar(): ActionBar {
        return (activity as HMSecondFragmentActivity).supportActionBar!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    fun setNavigationButtonListener() {
        this.setNavigationListener(ClickRouter(this, 1))
    }

    private fun onNavigationClick(view: View) {
        activity?.finish()
    }
    /**
     * A screen id found in FRAGMENT_PARENT_MAP is passed on together with its mapped parent. Any
     * other id falls back to the one-argument overload.
     */
    override fun setUpButtonListener(screenId: String?) {
        if (AboutWatchConst.FRAGMENT_PARENT_MAP.containsKey(screenId)) {
            super.setUpButtonListener(screenId, AboutWatchConst.FRAGMENT_PARENT_MAP[screenId])
        } else {
            super.setUpButtonListener(screenId)
        }
    }

    companion object {
        @JvmStatic
        fun onNavigationClick(fragment: AboutGalaxyWearableBaseFragment, view: View?) {
            // A null view returns early, so the activity is not finished.
            fragment.onNavigationClick(view ?: return)
        }
    }
}

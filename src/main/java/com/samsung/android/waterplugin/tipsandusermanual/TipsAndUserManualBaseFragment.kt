package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.View
import com.samsung.android.uhm.framework.ui.base.BaseFragment

/**
 * Base of the tips and user manual pages that TipsActivity hosts (and that search opens through
 * it). The activity calls onLoadData once the page is created, with the state it was restored
 * from, so a page loads what it shows. The toolbar's up button goes back (FragmentClickListener 1).
 */
abstract class TipsAndUserManualBaseFragment : BaseFragment() {

    open fun onLoadData(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page inside another (the tablet's contents list) leaves the up button to that page.
        if (parentFragment == null) setNavigationListener(FragmentClickListener(this, 1))
    }

    companion object {
        /** The toolbar's up button: back to the page before. */
        @JvmStatic
        fun onBaseViewClick(fragment: TipsAndUserManualBaseFragment, view: View?) {
            fragment.navigateUp()
        }
    }
}

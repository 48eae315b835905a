/*
 * Abstract base for button and gesture pages; their navigation target is always
 * ButtonAndGesturesMainFragment, and subclasses supply the rest.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import androidx.fragment.app.Fragment

abstract class ButtonAndGesturesFragment : AdvancedFragment() {
    private val navigationFragmentClass = ButtonAndGesturesMainFragment::class.java

    override fun getNavigationFragmentClass(): Class<out Fragment> {
        return navigationFragmentClass
    }
}

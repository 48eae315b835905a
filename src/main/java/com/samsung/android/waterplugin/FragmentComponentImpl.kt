package com.samsung.android.waterplugin

import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.watchapps.fragment.AppDetailFragment
import com.samsung.android.waterplugin.watchapps.fragment.AppDetailFragmentInjector

/**
 * The Hilt fragment component of one fragment: it holds the fragment and injects the fragments
 * that ask for it. The activity component builds it as its fragment injector
 * ([BixbyFragmentInjector]), for the app detail page as for the others.
 */
open class FragmentComponentImpl(@JvmField val fragment: Fragment) : AppDetailFragmentInjector {
    override fun injectAppDetailFragment(appDetailFragment: AppDetailFragment) {
        appDetailFragment.inject()
    }
}

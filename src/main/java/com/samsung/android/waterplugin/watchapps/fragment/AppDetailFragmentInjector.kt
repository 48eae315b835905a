package com.samsung.android.waterplugin.watchapps.fragment

/**
 * The fragment component's member injection of [AppDetailFragment] (Hilt's injector interface).
 */
interface AppDetailFragmentInjector {
    fun injectAppDetailFragment(appDetailFragment: AppDetailFragment)
}

/*
 * Returns the fragment it was built with, unchanged, every time it is invoked.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    public override fun invoke(): Fragment {
        return fragment
    }
}

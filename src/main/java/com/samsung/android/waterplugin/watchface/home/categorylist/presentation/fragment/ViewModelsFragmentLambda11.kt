/*
 * Wraps the fragment captured at construction in a zero-argument function; every call returns that
 * same instance.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelsFragmentLambda11(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}

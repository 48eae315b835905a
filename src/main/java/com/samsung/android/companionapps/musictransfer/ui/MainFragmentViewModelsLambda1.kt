/*
 * A zero-argument function that returns the Fragment it was built with, unchanged, on every call.
 */
package com.samsung.android.companionapps.musictransfer.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class MainFragmentViewModelsLambda1(private val thisViewModels: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}

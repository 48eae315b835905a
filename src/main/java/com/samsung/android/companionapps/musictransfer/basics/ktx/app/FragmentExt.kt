/*
 * Gives a fragment's application context; requireContext throws if the fragment is unattached.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.app

import android.content.Context
import androidx.fragment.app.Fragment

internal fun Fragment.applicationContext(): Context = requireContext().applicationContext

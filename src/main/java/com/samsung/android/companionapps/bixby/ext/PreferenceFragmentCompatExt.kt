/*
 * Looks up a preference by the string resource holding its key.
 */
package com.samsung.android.companionapps.bixby.ext

import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

fun <T : Preference> PreferenceFragmentCompat.findPreference(@StringRes resId: Int): T? {
    return findPreference(getString(resId))
}

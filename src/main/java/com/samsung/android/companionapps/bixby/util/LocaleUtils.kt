/*
 * Sets the language of a context's resources from a language tag. Empty tags are ignored, and
 * nothing changes when the first configured locale already has that tag.
 */
package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleUtils {

    private fun setResourceLocale(resources: Resources, languageCode: String) {
        val configuration = resources.configuration
        val locale = ConfigurationCompat.getLocales(configuration)[0]
        // Tags are matched exactly, so "en-US" against a current "en-US" returns, but "en" against
        // "en-US" still updates.
        if (locale?.toLanguageTag() == languageCode) {
            return
        }
        // The configuration object is changed in place and then applied to the same resources.
        configuration.setLocale(Locale.forLanguageTag(languageCode))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun setContextLocale(context: Context, languageCode: String) {
        if (languageCode.isEmpty()) {
            return
        }
        val resources: Resources = context.resources
        setResourceLocale(resources, languageCode)
    }
}

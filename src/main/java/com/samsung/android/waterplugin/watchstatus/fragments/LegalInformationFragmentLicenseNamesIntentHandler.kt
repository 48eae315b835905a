/*
 * Passes the comma-separated license-name string under LICENSE_NAMES, which
 * LegalInformationLicenseFragment reads back and splits into list rows.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class LegalInformationFragmentLicenseNamesIntentHandler(private val appLicenseNames: String) : Navigator.IntentHandler {
    override fun addDataToIntent(intent: Intent?) {
        intent?.putExtra("LICENSE_NAMES", appLicenseNames)
    }
}

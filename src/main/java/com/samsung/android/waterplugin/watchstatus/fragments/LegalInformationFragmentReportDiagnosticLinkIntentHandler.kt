/*
 * Tells LinkDescriptionFragment to show its diagnostic-data text by putting DIAGNOSTIC_DATA, which
 * is 0, under LINK_KEY; null intents are skipped.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class LegalInformationFragmentReportDiagnosticLinkIntentHandler : Navigator.IntentHandler {
    override fun addDataToIntent(intent: Intent?) {
        intent?.putExtra(LinkDescriptionFragment.LINK_KEY, LinkDescriptionFragment.DIAGNOSTIC_DATA)
    }
}

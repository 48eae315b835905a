package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class LegalInformationLicenseFragmentCommonWebViewIntentHandler(private val title: String, private val filePath: String) : Navigator.IntentHandler {
    override fun addDataToIntent(intent: Intent?) {
        intent?.putExtra("TITLE", title)
        intent?.putExtra("URL", "file://$filePath")
    }
}

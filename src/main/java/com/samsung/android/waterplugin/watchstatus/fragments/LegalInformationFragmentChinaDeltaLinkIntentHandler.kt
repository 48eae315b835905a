/*
 * Fills a navigation intent so LinkDescriptionFragment opens its China personal-information text;
 * a null intent is left untouched.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Intent
import com.samsung.android.waterplugin.activity.Navigator

class LegalInformationFragmentChinaDeltaLinkIntentHandler : Navigator.IntentHandler {
    override fun addDataToIntent(intent: Intent?) {
        // 6 selects the China personal information description
        intent?.putExtra(LinkDescriptionFragment.LINK_KEY, 6)
    }
}

package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragmentChinaDeltaLinkIntentHandler
import com.samsung.android.waterplugin.watchstatus.fragments.LinkDescriptionFragment

/**
 * The diagnostic data question for China phones: it names the collection and use of personal
 * information, and its details open the China text.
 */
class SendDiagnosticDataDialogChina(
    context: Context,
    deviceId: String,
    isReportOn: Boolean,
    onResult: (Boolean) -> Unit = {}
) : SendDiagnosticDataDialog(context, deviceId, isReportOn, onResult) {

    override val messageRes: Int = R.string.send_diagnostic_china_popup_collection_use_personal_info

    override fun openDetails() {
        Navigator.startSecondLvlFragment(context, LinkDescriptionFragment::class.java, LegalInformationFragmentChinaDeltaLinkIntentHandler())
    }
}

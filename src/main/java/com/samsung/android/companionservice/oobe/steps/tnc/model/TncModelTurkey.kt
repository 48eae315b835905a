/*
 * Gives the TURKEY variant a shorter checklist: a Turkey-specific EULA item and, outside kids
 * mode, a GDPR-worded diagnostic item. It adds no privacy checkbox and no auto-update items.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class TncModelTurkey(context: Context, apis: TncModelApis) : TncModel(context, apis) {

    override fun getName(): String = "TURKEY"

    override fun isShowingPermissionLayout(): Boolean {
        return true
    }

    override fun isShowingPrivacyNoticeLayout(): Boolean {
        return true
    }

    override fun initCheckBoxItems() {
        val eulaText = context.getString(R.string.setupwizard_tnc_optional_eula_turkey)
        addCheckboxItem(getEULAItem(eulaText))
        if (!SetupWizardUtils.isKidsMode(mBTAddress)) {
            val diagnosticText =
                context.getString(R.string.setupwizard_tnc_optional_diagnositc_data_gdpr_turkey)
            addCheckboxItem(getDiagnosticItem(diagnosticText))
        }
    }

    /**
     * Unlike the other variants, this one returns true for the privacy notice layout, and this
     * override supplies that layout's Turkey-specific text.
     */
    override fun getPrivacyNoticeString(): String {
        return context.getString(R.string.setupwizard_tnc_desc_phrase1_turkey)
    }
}

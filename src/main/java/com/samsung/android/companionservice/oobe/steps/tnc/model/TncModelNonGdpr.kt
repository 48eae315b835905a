/*
 * Builds the NON_GDPR terms checklist with the same shape as the Korean model but without its
 * locale branch. It adds mandatory EULA and privacy policy items, then a diagnostic item unless
 * kids mode is on for mBTAddress, then the watch and GW auto-update items when each is supported.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class TncModelNonGdpr(context: Context, apis: TncModelApis) :
    TncModel(context, apis) {

    override fun getName(): String = "NON_GDPR"


    override fun isShowingPermissionLayout(): Boolean {
        return true
    }

    override fun isShowingPrivacyNoticeLayout(): Boolean {
        return false
    }

    override fun initCheckBoxItems() {
        val eulaText = context.getString(R.string.samsung_end_user_license_aggreement)
        addCheckboxItem(getEULAItem(eulaText))
        val privacyPolicyText = context.getString(R.string.galaxy_wearable_privacy_policy)
        addCheckboxItem(getPrivacyNoticeItem(privacyPolicyText))
        // Kids mode is looked up by device address, so a kids-mode device gets no diagnostic
        // consent row.
        if (!SetupWizardUtils.isKidsMode(mBTAddress)) {
            val diagnosticText =
                context.getString(R.string.setupwizard_tnc_optional_diagnositc_data_non_gdpr_kor_chn)
            addCheckboxItem(getDiagnosticItem(diagnosticText))
        }

        if (isSupportAutoUpdateWatch()) {
            // getAddressName() fills the format argument of the watch update string.
            val updateText =
                context.getString(R.string.setupwizard_tnc_optional_auto_update_watch, getAddressName())

            // The watch item carries a sub-text string alongside its main text, while the GW item
            // below takes only one string.
            val updateSubText =
                context.getString(R.string.setupwizard_tnc_optional_auto_update_watch_sub)

            addCheckboxItem(getAutoUpdateWatchItem(updateText, updateSubText))
        }

        if (isSupportAutoUpdateGW()) {
            val updateText = context.getString(R.string.setupwizard_tnc_optional_auto_update_gw)
            addCheckboxItem(getAutoUpdateGWItem(updateText))
        }

    }
}

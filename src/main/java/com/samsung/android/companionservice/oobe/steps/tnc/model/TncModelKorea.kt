/*
 * Builds the terms checklist for the KOREA variant. The layout flags turn on the permission layout
 * and turn off the privacy notice layout. initCheckBoxItems adds the EULA and privacy items first,
 * then a diagnostic item and the auto-update items, depending on kids mode and on device support.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import java.util.Locale

class TncModelKorea(context: Context, apis: TncModelApis) : TncModel(context, apis) {

    override fun getName(): String = "KOREA"


    override fun isShowingPermissionLayout(): Boolean {
        return true
    }

    override fun isShowingPrivacyNoticeLayout(): Boolean {
        return false
    }

    override fun initCheckBoxItems() {
        // The English display name is used so that the comparison below matches "Korean" whatever
        // the UI language is; for example, a ko_KR default gives "Korean".
        val language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
        val eulaText = context.getString(R.string.samsung_end_user_license_aggreement)
        addCheckboxItem(getEULAItem(eulaText))
        // Both checks must pass for the fixed Korean-language title to be used. A device where
        // isKorea is true but the default locale is English gets the privacy policy resource
        // string instead.
        if (SetupWizardUtils.isKorea(context) && "Korean".equals(language, ignoreCase = true)) {
            val personalInfo = "개인정보 수집•이용 동의서"
            addCheckboxItem(getPrivacyNoticeItem(personalInfo))
        } else {
            val privacyPolicyText = context.getString(R.string.galaxy_wearable_privacy_policy)
            addCheckboxItem(getPrivacyNoticeItem(privacyPolicyText))
        }

        if (!SetupWizardUtils.isKidsMode(mBTAddress)) {
            val diagnosticText =
                context.getString(R.string.setupwizard_tnc_optional_diagnositc_data_non_gdpr_kor_chn)
            addCheckboxItem(getDiagnosticItem(diagnosticText))
        }

        if (isSupportAutoUpdateWatch()) {
            val updateText =
                context.getString(R.string.setupwizard_tnc_optional_auto_update_watch, getAddressName())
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

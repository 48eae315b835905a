package com.samsung.android.companionservice.oobe.steps.tnc.model

import android.content.Context

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

public class TncModelGdpr(context: Context, apis: TncModelApis) : TncModel(context, apis){

    override fun getName(): String {
        return "GDPR"
    }

    /**
     * Items are added in display order: the essential EULA first, then optional items as each
     * condition allows.
     */
    override fun initCheckBoxItems() {
        // 1. EULA
        val eulaDesc = context.getString(R.string.samsung_end_user_license_aggreement)
        addCheckboxItem(getEULAItem(eulaDesc))

        // 2. Samsung sending diagnostic info
        // Send diagnostic data option
        // 0 case is disagree
        if (!SetupWizardUtils.isKidsMode(mBTAddress)) {
            val diagnosticDesc = context.getString(
                R.string.setupwizard_tnc_optional_diagnositc_data_gdpr_turkey
            )
            addCheckboxItem(getDiagnosticItem(diagnosticDesc))
        }

        // 3. Automatic update for the watch
        // Automatic update for %s
        // 0 case is disagree
        if(isSupportAutoUpdateWatch()) {
            // The title embeds the simple name of the activated device.
            val autoUpdateTitle = context.getString(
                R.string.setupwizard_tnc_optional_auto_update_watch, getAddressName()
            )
            val autoUpdateDesc = context.getString(
                R.string.setupwizard_tnc_optional_auto_update_watch_sub
            )
            addCheckboxItem(getAutoUpdateWatchItem(autoUpdateTitle, autoUpdateDesc))
        }

        // 4. Automatic update for Galaxy Wearable
        // Automatic update for Galaxy Wearable
        // 0 case is disagree
        if(isSupportAutoUpdateGW()) {
            val autoUpdateTitle = context.getString(
                R.string.setupwizard_tnc_optional_auto_update_gw
            )
            addCheckboxItem(getAutoUpdateGWItem(autoUpdateTitle))
        }
    }

    /**
     * Always shown for GDPR. The permission text can still be skipped by the device step check in
     * initPermissionLayout.
     */
    override fun isShowingPrivacyNoticeLayout(): Boolean {
        return true
    }

    override fun isShowingPermissionLayout(): Boolean {
        return true
    }
}

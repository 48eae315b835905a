/*
 * Builds the US terms checklist and styles its footer. It differs from the other variants by
 * enabling a secondary button, which initFooterView recolours after the base footer setup. It also
 * uses its own privacy item with US sub-text and a SetupWizardClickListener. The diagnostic and
 * auto-update items follow the shared pattern.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.content.Context
import android.view.View
import android.widget.Button
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItem
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils

class TncModelUs(context: Context, apis: TncModelApis) : TncModel(context, apis) {

    override fun getName(): String = "US"


    override fun isShowingPermissionLayout(): Boolean {
        return true
    }

    override fun isShowingPrivacyNoticeLayout(): Boolean {
        return false
    }

    override fun isSupportSecondaryButton(): Boolean {
        return true
    }

    override fun initCheckBoxItems() {
        val eulaText = context.getString(R.string.samsung_terms_and_conditions)
        addCheckboxItem(getEULAItem(eulaText))
        // This calls the no-argument overload defined below, not the version taking a text, so the
        // privacy row gets the US sub-text.
        addCheckboxItem(getPrivacyNoticeItem())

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

    override fun initFooterView() {
        // The base footer setup runs first, and the restyling below then replaces the secondary
        // button's background and text colour. If findViewById returns null, the ?. calls do
        // nothing.
        super.initFooterView()

        val secondaryButton = footer.findViewById<Button>(R.id.button_secondary)
        secondaryButton?.background =
            context.getDrawable(R.drawable.oobe_button_blue_background)
        secondaryButton?.setTextColor(
            context.getColor(R.color.setupwizard_bottom_blue_button_text_color)
        )
    }

    /**
     * The item is marked ESSENTIAL, with the privacy policy title and the US sub-text. Clicks go
     * to a SetupWizardClickListener bound to this model.
     */
    private fun getPrivacyNoticeItem(): TncCheckBoxItem {
        return TncCheckBoxItem(
            TncModel.ItemId.PRIVACY_NOTICE.id,
            TncCheckBoxItem.Type.ESSENTIAL,
            false,
            context.getString(R.string.galaxy_wearable_privacy_policy),
            context.getString(R.string.galaxy_wearable_privacy_policy_subtext_us),
            SetupWizardClickListener(this, 28),
            null
        )
    }

    companion object {
        /** The privacy item opens the privacy policy. */
        @JvmStatic
        fun onPrivacyPolicyClick(model: TncModelUs, view: View?) {
            model.apis.onClickPrivacyPolicy()
        }
    }
}

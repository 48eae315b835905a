/*
 * Assembles the full EULA text from string resources in a fixed order, with some pieces chosen by
 * country and UI version. A null context gives an empty string. For the US, the arbitration
 * agreement comes first and a US-specific closing clause comes last. Elsewhere, the clause 17 text
 * is added only where SetupWizardUtils reports no GDPR support, and for China one substring in it
 * is replaced.
 */
package com.samsung.android.companionservice.oobe.util

import android.content.Context

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.companionservice.utils.OneUIVersions

object EulaUtil {
    val TAG = "OOB:${EulaUtil::class.simpleName}"

    fun getEulaDetailText(cotenxt: Context?): String {
        val eulaDetailText = StringBuilder()
        // Everything below runs only for a non-null context; otherwise the empty builder is
        // returned.
        cotenxt?.let {
            val countryCode = SetupWizardUtils.getCountryISO2(it)
            HMLog.i(TAG, "getEulaDetailText() countryCode : $countryCode")

            // Chooses between two intro variants by UI version: the older intro below VERSION_5_1,
            // otherwise the _GLOBAL one.
            val eulaDetailIntro01 = if (DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1)) {
                it.getString(R.string.setupwizard_tnc_eula_detail_intro_01)
            } else {
                it.getString(R.string.setupwizard_tnc_eula_detail_intro_01_GLOBAL)
            }

            // The country match ignores case, so "us" and "US" both take this branch. The
            // arbitration text goes before the intro, followed by a blank line.
            if ("US".equals(countryCode, ignoreCase = true)) {
                eulaDetailText.append(it.getString(R.string.eula_arbitration_agreement))
                eulaDetailText.append("\n\n")
            }
            eulaDetailText.append(eulaDetailIntro01)
            // Intro part 02 always follows intro 01, and a blank line then separates the intro
            // from the numbered sections.
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_intro_02))
            eulaDetailText.append("\n\n")

            // The sections are appended in this order with no separators added here, so any
            // spacing has to come from the resources themselves.
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_01_01))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_01_02))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_01_03))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_01_04))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_01_05))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_02))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_03))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_04))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_05_01))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_05_02))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_05_03))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_06_01))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_06_02))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_06_03))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_07))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_08))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_09))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_10))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_11))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_12_new))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_13_01))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_13_02))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_14))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_15))
            eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_16))

            // At most one closing clause is appended: the US one, the non-US one where GDPR is not
            // supported, or none where it is.
            if ("US".equals(countryCode, ignoreCase = true)) {
                eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_17_us))
            } else {
                // country is not USA
                if (!SetupWizardUtils.isSupportGDPR(it)) {
                    if (SetupWizardUtils.isChina(it)) {
                        // Replaces every occurrence of account.example with account.cn.example in
                        // the clause used for China.
                        eulaDetailText.append(it.getString(R.string.setupwizard_tnc_eula_detail_17_except_us_gdpr)
                                .replace("account.example", "account.cn.example"))
                    } else {
                        eulaDetailText.append(
                                it.getString(R.string.setupwizard_tnc_eula_detail_17_except_us_gdpr))
                    }
                }
            }
        }
        return eulaDetailText.toString()
    }
}

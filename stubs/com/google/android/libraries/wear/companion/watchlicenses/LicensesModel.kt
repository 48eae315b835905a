// Stand-in for the wear companion SDK (not served): the open source licences of one watch. The
// watch reports them through onLicensesReported: its licence API version ("V2" for per-app
// texts), the combined text, the system text and the per-app texts. No watch is attached here, so
// until a report arrives licences are unsupported and every request fails.
package com.google.android.libraries.wear.companion.watchlicenses

import com.google.android.libraries.wear.common.result.PendingResult
import com.google.android.libraries.wear.companion.common.ObservableValue

class LicensesModel {
    private class Report(
        val apiVersion: String,
        val combinedText: String?,
        val systemText: String?,
        val appTexts: Map<String, String>,
    )

    @Volatile
    private var report: Report? = null

    private val licenseSupported = ObservableValue(false)

    fun onLicensesReported(
        apiVersion: String,
        combinedText: String?,
        systemText: String?,
        appTexts: Map<String, String>,
    ) {
        report = Report(apiVersion, combinedText, systemText, LinkedHashMap(appTexts))
        licenseSupported.set(true)
    }

    fun isLicenseSupported(): ObservableValue<Boolean> = licenseSupported

    val apiVersion: PendingResult<String>
        get() = answer { it.apiVersion }

    val index: PendingResult<LicenseIndex>
        get() = answer { LicenseIndex(it.appTexts.keys.map(::LicenseKey)) }

    val licenses: PendingResult<LicensesResult>
        get() = answer { LicensesResult(it.combinedText) }

    val systemLicenses: PendingResult<LicenseContent>
        get() = answer { LicenseContent(it.systemText) }

    fun getAppLicense(key: LicenseKey): PendingResult<LicenseContent> {
        val text = report?.appTexts?.get(key.name)
            ?: return PendingResult.failure("no licence ${key.name} on the watch")
        return PendingResult.success(LicenseContent(text))
    }

    private fun <T> answer(pick: (Report) -> T): PendingResult<T> {
        val current = report ?: return PendingResult.failure("the watch reported no licences")
        return PendingResult.success(pick(current))
    }
}

/*
 * Tracks legal-consent state for the companion. It stores and reads the agreed privacy policy and
 * EULA versions in a private SharedPreferences file, reports the current versions from other
 * utilities, and relays each watch's report-diagnostic flag. The flag is cached in one field and
 * pushed to every registered AIDL listener whenever a watch lookup or a status-change callback
 * updates it. The constructor registers the instance with WatchStatusCompanionLinker, so destroy()
 * is needed to undo that registration and drop listeners. Google consent requests run
 * asynchronously and only log their outcome.
 */
package com.samsung.android.companionservice.watchstatus

import android.content.Context
import com.google.android.libraries.wear.common.result.a_2
import com.google.android.libraries.wear.common.result.b
import com.google.android.libraries.wear.companion.consent.ConsentInfo
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.status.StatusDataCategory
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models.LegalInformationData
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.oobe.util.PrivacyNoticeUtil
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusEventHandler
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusManager
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LegalInformation(val context: Context, val watchStatusManager: WatchStatusManager) : WatchStatusEventHandler.WatchStatusReportDiagnosticEventHandler {

    internal val TAG = "LegalInformation"
    /**
     * Both agreed versions live in this one preference file, under the two keys below.
     */
    private val PP_EULA_VERSION_PREF_NAME = "pp_eula_version_pref_file"
    private val PP_VERSION_FIELD = "pp_version_field"
    private val EULA_VERSION_FIELD = "eula_version_field"
    /**
     * Keyed by a caller-chosen string, so registering again with the same key replaces the earlier
     * listener.
     */
    var listeners = HashMap<String, ILegalInformationDataChangeListener>()
    /**
     * Last known report-diagnostic value, written both by getLegalInformationData and by
     * onReportDiagnosticDataChanged and read by notifyListeners.
     */
    private var mReportDiagnosticOn = false
    /**
     * Registered with the linker in init and unregistered in destroy, so each instance stays
     * reachable from the linker until destroy runs.
     */
    private var watchStatusEventHandler = WatchStatusEventHandler()

    init {
        WatchStatusCompanionLinker.registStatusChangedHandler(watchStatusEventHandler, this)
    }

    /**
     * Builds one LegalInformationData from the cached flag and sends it to every listener. A
     * failing listener is caught and logged so the rest still receive it.
     */
    private fun notifyListeners() {
        WSTSLog.I(TAG, "notifyListeners()", "")
        val legalInformationData = LegalInformationData(mReportDiagnosticOn)
        listeners.forEach {
            try {
                it.value.onLegalInformationDataChange(legalInformationData)
            } catch (e: Exception) {
                WSTSLog.I(TAG, "notifyListeners()", "Failed to notify listeners")
            }
        }
    }

    /**
     * The handler is unregistered first so no further status callback can push to listeners while
     * they are being cleared.
     */
    fun destroy() {
        WatchStatusCompanionLinker.unregistStatusChangedListener(watchStatusEventHandler)
        unregisterAllListeners()
    }

    /**
     * Returns an empty string when nothing has been saved yet.
     */
    fun getAgreedEULAVersion(): String {
        val eulaVersion = context?.getSharedPreferences(PP_EULA_VERSION_PREF_NAME, Context.MODE_PRIVATE)?.getString(
            EULA_VERSION_FIELD, ""
        ) ?: ""
        WSTSLog.I(TAG, "getAgreedEULAVersion()", "agreed version: $eulaVersion")
        return eulaVersion
    }

    fun getAgreedPrivacyPolicyVersion(): String {
        val ppVersion = context?.getSharedPreferences(PP_EULA_VERSION_PREF_NAME, Context.MODE_PRIVATE)?.getString(
            PP_VERSION_FIELD, ""
        ) ?: ""
        WSTSLog.I(TAG, "getAgreedPrivacyPolicyVersion()", "version : $ppVersion")
        return ppVersion
    }

    fun getCurrentEULAVersion(): String {
        val version = WatchStatusUtility.getOnlyEulaVersion()
        WSTSLog.I(TAG, "getCurrentEULAVersion()", "version: $version")
        return version
    }

    fun getCurrentPrivacyPolicyVersion(fromOOBE: Boolean): String {
        val version = PrivacyNoticeUtil.getPrivacyNoticeVersion(context, fromOOBE)
        WSTSLog.I(TAG, "getCurrentPrivacyPolicyVersion()", "fromOOBE: $fromOOBE, version: $version")
        return version
    }

    /**
     * Any exception from the SDK yields an empty string, so callers must treat "" as unavailable.
     */
    fun getGooglePrivacyPolicyURI(): String {
        try {
            val ppUri = CompanionSdk.getApiProvider().privacyApi.privacyPolicyUri.toString()
            WSTSLog.I(TAG, "getGooglePrivacyPolicyURI()", "Returning $ppUri")
            return ppUri
        } catch (e: Exception) {
            WSTSLog.I(TAG, "getGooglePrivacyPolicyURI()", "Error ${e.localizedMessage}")
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Returns nothing. The fresh value replaces the cache and reaches callers only through their
     * listeners.
     */
    fun getLegalInformationData(deviceId: String) {
        WSTSLog.I(TAG, "getLegalInformationData()", "deviceId: $deviceId")
        mReportDiagnosticOn = getLegalInformationDataByMac(deviceId).isReportDiagnosticOn
        notifyListeners()
    }

    /**
     * Nothing here catches exceptions, so a failed lookup or cast goes back to the caller,
     * including getLegalInformationData.
     */
    fun getLegalInformationDataByMac(macAddress: String): LegalInformationData {
        val reportDiagnostic = (WearData().getWatchData(macAddress)
            .getDataCategory(2) as StatusDataCategory).getReportDiagnosticData(context)
        val legalInformationData = LegalInformationData(reportDiagnostic)
        WSTSLog.I(TAG, "getLegalInformationDataByMac()", "deviceId: $macAddress, report : $reportDiagnostic")
        return legalInformationData
    }

    fun isAgreedToPrivacyPolicyVersion(privacyVersion: String): Boolean {
        try {
            // The null default means a version that was never saved never matches. For example,
            // with an empty file, checking "" gives false even though
            // getAgreedPrivacyPolicyVersion returns "".
            val hasKey = context.getSharedPreferences(PP_EULA_VERSION_PREF_NAME, Context.MODE_PRIVATE).getString(PP_VERSION_FIELD, null) == privacyVersion
            WSTSLog.I(TAG, "isAgreedToPrivacyPolicyVersion()", "Privacy version $privacyVersion , hasKey : $hasKey")
            return hasKey
        } catch (e: Exception) {
            WSTSLog.I(TAG, "isAgreedToPrivacyPolicyVersion()", "Error, returning false ${e.localizedMessage}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Called through the handler registered in init; it updates the cache and pushes the new value
     * the same way getLegalInformationData does.
     */
    override fun onReportDiagnosticDataChanged(reportDiag: Boolean) {
        mReportDiagnosticOn = reportDiag
        notifyListeners()
    }

    fun registerLegalInformationDataChange(listenerKey: String, listener: ILegalInformationDataChangeListener) {
        listeners[listenerKey] = listener
    }

    fun requestGoogleConsents(watchObject : Watch?) {
        // The scope is created per call and not kept, so destroy does not cancel it. The method
        // returns at once, and the consent result is only logged, never returned.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                watchObject?.let {
                    WSTSLog.I(TAG, "requestGoogleConsents()", "nodeId: ${it.peerId}", it.peerId)
                    CompanionSdk.getApiProvider().privacyConsentApi.requestPrivacyConsentsPerWatch(it.peerId)
                    val response = CompanionSdk.getApiProvider().privacyConsentApi.consentInfo.a()
                    response?.let { result ->
                        val value = result.a
                        if (a_2.b(value)) {
                            val consentInfo = (if (value is b) null else value) as ConsentInfo?
                            consentInfo?.let {
                                WSTSLog.I(TAG, "requestGoogleConsents()", "Success, location: ${it.locationAccepted}, cloud sync: ${it.cloudSyncAccepted}, logging: ${it.loggingAccepted}")
                            }
                        } else if (value is b) {
                            WSTSLog.I(TAG, "requestGoogleConsents()", "Failed")
                        }
                    }
                } ?: run {
                    WSTSLog.I(TAG, "requestGoogleConsents()", "Failed. Watch object is null")
                }
            } catch (e: Exception) {
                WSTSLog.I(TAG, "requestGoogleConsents()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    fun saveAgreedPrivacyPolicyAndEulaVersion(privacyVersion: String, EULAVersion: String) {
        try {
            // Both keys go through one editor, and apply() makes them visible to later reads at
            // once while writing to disk in the background.
            val editor = context?.getSharedPreferences(PP_EULA_VERSION_PREF_NAME, Context.MODE_PRIVATE)?.edit()
            editor?.putString(EULA_VERSION_FIELD, EULAVersion)
            editor?.putString(PP_VERSION_FIELD, privacyVersion)
            editor?.apply()
            WSTSLog.I(TAG, "saveAgreedPrivacyPolicyAndEulaVersion()", "Saved eula $EULAVersion and pp version $privacyVersion successfully")
        } catch (e: Exception) {
            WSTSLog.I(TAG, "saveAgreedPrivacyPolicyAndEulaVersion()", "Error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    fun setReportDiagnostic(watchObject: Watch?, reportOn: Boolean) {
        try {
            // The peer id goes to the manager twice, first to set the value and then as if a
            // report had been received. The cached flag here changes only if that leads back to
            // onReportDiagnosticDataChanged.
            watchObject?.apply {
                watchStatusManager.setReportDiagnosticData(peerId, reportOn)
                watchStatusManager.onWatchReportDataReceived(peerId, reportOn)
            } ?: WSTSLog.I(TAG, "setReportDiagnostic()", "watchObject is null")
        } catch (e: Exception) {
            WSTSLog.I(TAG, "setReportDiagnostic()", "Error : ${e.localizedMessage}")
        }
    }

    fun unregisterAllListeners() {
        listeners.clear()
    }

    /**
     * An unknown key is a no-op.
     */
    fun unregisterLegalInformationDataChange(listenerKey: String) {
        if (listeners.containsKey(listenerKey)) {
            listeners.remove(listenerKey)
        }
    }
}

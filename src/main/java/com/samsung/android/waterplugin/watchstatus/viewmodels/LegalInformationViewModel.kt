/*
 * Holds a watch's legal and diagnostic-report data in LiveData that is fed by a listener
 * registered with the companion service under a fixed key. The LiveData is built lazily. The first
 * call to getLegalInformationLiveData, or to lazyInit, unregisters the key, registers a new
 * listener and marks the registration. onCleared unregisters only when that has happened.
 * getLegalInformation discards the service's return value, so new data reaches observers only
 * through the listener, which exists only once the LiveData has been created. setReportDiagnostic
 * sends the report toggle for a device.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.os.RemoteException
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models.LegalInformationData
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient

class LegalInformationViewModel : ViewModel() {

    val TAG: String = LegalInformationViewModel::class.java.simpleName

    /**
     * Register and unregister both use this key, so an unregister removes whatever listener the
     * service holds under it.
     */
    private val LEGAL_LISTENER_KEY = "legal_listener_key"
    /**
     * Becomes true only inside the lazy initializer; onCleared reads it so that a view model whose
     * LiveData was never created makes no unregister call.
     */
    private var listenerRegistered = false
    /**
     * The lazy block runs once, on first access, and also performs the listener registration.
     */
    private val legalInformationData: MutableLiveData<LegalInformationData> by lazy {
        val liveData = MutableLiveData<LegalInformationData>()
        WSTSLog.I(
            TAG,
            "legalInformationData",
            "Live data created"
        )
        // Clears any listener already registered under the same key before adding this one.
        unregisterLegalInformationDataChange()
        registerLegalInformationDataChange(object : ILegalInformationDataChangeListener.Stub() {
            override fun onLegalInformationDataChange(data: LegalInformationData) {
                WSTSLog.I(
                    TAG, "legalInformationData>onLegalInformationDataChange()", "Live data response report :  ${data.isReportDiagnosticOn}"
                )
                // postValue is used because binder callbacks arrive on a binder thread, not the
                // main thread.
                liveData.postValue(data)
            }

        })
        // Set whether or not registration actually reached the service; a later unregister copes
        // with a null service by logging.
        listenerRegistered = true
        liveData
    }

    private fun registerLegalInformationDataChange(listener: ILegalInformationDataChangeListener) {
        try {
            // When companionService is null, the elvis branch only logs at debug level and nothing
            // is registered.
            CompanionServiceClient.companionService?.let { iCompanionService ->
                iCompanionService.registerLegalInformationDataChange(
                    LEGAL_LISTENER_KEY,
                    listener
                )
            } ?: Log.d(CompanionServiceClient.TAG, "(ReportDiagnostic) registerLegalInformationDataChange: mICompanionService is null")
        } catch (e: RemoteException) {
            // Only RemoteException is caught here; any other exception thrown by the call
            // propagates to the caller, which here is the lazy initializer.
            LogUtils.logRemoteException("(ReportDiagnostic) registerLegalInformationDataChange: Caught exception : ", e.localizedMessage, CompanionServiceClient.TAG, e)
        }
    }

    private fun unregisterLegalInformationDataChange() {
        try {
            CompanionServiceClient.companionService?.let { iCompanionService ->
                iCompanionService.unregisterLegalInformationDataChange(
                    LEGAL_LISTENER_KEY,
                )
            } ?: Log.d(CompanionServiceClient.TAG, "(ReportDiagnostic) unregisterLegalInformationDataChange: mICompanionService is null")
        } catch (e: RemoteException) {
            LogUtils.logRemoteException("(ReportDiagnostic) unregisterLegalInformationDataChange: Caught exception : ", e.localizedMessage, CompanionServiceClient.TAG, e)
        }
    }

    /**
     * Results are not returned here; they arrive through the registered listener and the LiveData.
     */
    fun getLegalInformation(deviceId: String) {
        try {
            CompanionServiceClient.companionService?.let { iCompanionService ->
                iCompanionService.getLegalInformationData(deviceId)
            } ?: Log.d(CompanionServiceClient.TAG, "(ReportDiagnostic) getLegalInformationData: mICompanionService is null")
        } catch (e: RemoteException) {
            LogUtils.logRemoteException("(ReportDiagnostic) getLegalInformationData: Caught exception : ", e.localizedMessage, CompanionServiceClient.TAG, e)
        }
    }

    /**
     * First access triggers the lazy initializer, including the listener registration.
     */
    fun getLegalInformationLiveData(): MutableLiveData<LegalInformationData> {
        return legalInformationData
    }

    /**
     * Unregisters before calling super so that the listener's service-side registration is removed
     * along with the view model.
     */
    override fun onCleared() {
        if (listenerRegistered) {
            unregisterLegalInformationDataChange()
        }
        super.onCleared()
    }

    /**
     * Errors are only logged, so a failed toggle gives the caller no signal.
     */
    fun setReportDiagnostic(deviceId: String, reportOn: Boolean) {
        try {
            CompanionServiceClient.companionService?.let { iCompanionService ->
                iCompanionService.setReportDiagnostic(deviceId, reportOn)
            } ?: Log.d(CompanionServiceClient.TAG, "(ReportDiagnostic) setReportDiagnosticAndInfoLinking: mICompanionService is null")
        } catch (e: RemoteException) {
            LogUtils.logRemoteException("(ReportDiagnostic) setReportDiagnosticAndInfoLinking: Caught exception : ", e.localizedMessage, CompanionServiceClient.TAG, e)
        }
    }

    companion object {
        /** The legal information's live data, made (and its listener registered) on first use. */
        @JvmStatic
        fun lazyInit(viewModel: LegalInformationViewModel): MutableLiveData<LegalInformationData> =
            viewModel.getLegalInformationLiveData()
    }
}

/*
 * Connects the medical info editor view to the model: loadMedicalInfo and saveCurrentMedicalInfo
 * run the model's Singles on the IO scheduler and deliver results on the Android main thread,
 * where the companion functions update the view or log. A successfully loaded value is kept as the
 * baseline that isMedicalInfoUpdated compares edited info against. All subscriptions live in one
 * CompositeDisposable, so end() cancels any load or save still in flight. The remaining properties
 * read platform settings or return fixed values.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter

import android.Manifest
import android.os.SemSystemProperties
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model.MedicalInfoModelInterface
import com.samsung.android.companionapps.contacts.ui.util.DeviceIdUtil
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.feature.SemCscFeature
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The presenter layer of MVP pattern for medical info. It takes and handles requests from view
 * layer and decides which interaction with model layer is required to meet.
 */
class MedicalInfoEditorPresenter constructor(
    private val medicalInfoEditorView: MedicalInfoEditorContract.View,
    private val medicalInfoModel: MedicalInfoModelInterface
) : MedicalInfoEditorContract.Presenter {
    /**
     * Holds every load and save subscription; once end() disposes it, RxJava disposes anything
     * added later straight away, so loads and saves after end deliver nothing.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Resolved on first use and then cached; the first read happens on the caller's thread,
     * because the argument is evaluated when the model call is made, before subscribeOn applies.
     */
    private val deviceId: String? by lazy { fetchDeviceId() }
    /**
     * Set only by onMedicalInfoLoaded; stays null until a load succeeds.
     */
    private var initialMedicalInfo: EmergencyMedicalInfo? = null

    override fun end() {
        compositeDisposable.dispose()
    }

    /**
     * Read from the system property on every access, not cached.
     */
    override val currentIso: String
        get() {
        return SemSystemProperties.getCountryIso()
    }

    /**
     * Passing false skips the model's name prefill. Success stores and binds the info; errors are
     * only logged and the view is not told.
     */
    override fun loadMedicalInfo() {
        compositeDisposable.add(
            medicalInfoModel.loadMedicalInfo(deviceId, false)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ medicalInfo: EmergencyMedicalInfo -> onMedicalInfoLoaded(this, medicalInfo) },
                    { error -> handleError(error) })
        )
    }

    override fun saveCurrentMedicalInfo(currentMedicalInfo: EmergencyMedicalInfo) {
        SaContactB2LogUtil.secI(TAG, "saveCurrentMedicalInfo")

        // Model work runs on the IO scheduler and the callback on the main thread, so
        // showSaveResult is called on the UI thread; a false result is only logged, and errors go
        // to failSave.
        compositeDisposable.add(
            medicalInfoModel.updateMedicalInfo(currentMedicalInfo, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { success: Boolean ->
                        SaContactB2LogUtil.secI(
                            TAG,
                            "updateEmergencyMedicalInfo $success"
                        )
                        // Computed from the info passed in; the result is shown only when the
                        // save succeeded.
                        val isFirstInfoAdd = !currentMedicalInfo.hasMedicalInfo()
                        if (success) {
                            medicalInfoEditorView.showSaveResult(isFirstInfoAdd)
                        }
                    }
                ) { failSave(it) })
    }

    /**
     * A new array is built on each access, so changing one returned array does not affect later
     * calls.
     */
    override val requiredPermissions: Array<String>
        get() {
        return arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )
    }

    /**
     * With no baseline yet, this starts a load, but the load is asynchronous, so this call still
     * compares against null and returns true for the non-null argument. Otherwise, equality uses
     * EmergencyMedicalInfo.equals.
     */
    override fun isMedicalInfoUpdated(currentMedicalInfo: EmergencyMedicalInfo): Boolean {
        if (initialMedicalInfo == null) {
            loadMedicalInfo()
        }
        return (currentMedicalInfo != initialMedicalInfo)
    }

    /**
     * Nothing is set up here; work starts only with loadMedicalInfo or saveCurrentMedicalInfo.
     */
    override fun start() {
    }

    /**
     * Fixed at false; no accessibility setting is queried.
     */
    override val isTalkbackEnabled: Boolean
        get() {
        return false
    }

    override val isUseUniNameField: Boolean
        get() {
        // Read from the CSC feature flag on every access.
        return SemCscFeature.getInstance().getBoolean("CscFeature_Contact_UseUniNameField")
    }

    companion object {
        private const val TAG = "MedicalInfoEditorPresenter"

        // The presenter's load and save steps under the names its callback and supplier classes
        // call.

        /** Save failures never reach the view; this consumer logs them instead (BixbyCallDispatcher 15). */
        @JvmStatic
        fun failSave(error: Throwable): Any {
            // Logs a fixed message and returns Unit typed as Any.
            SaContactB2LogUtil.e(TAG, "onError saveCurrentMedicalInfo")
            return Unit
        }

        /** The watch the medical info belongs to: the last one launched. */
        @JvmStatic
        fun fetchDeviceId(): String? = DeviceIdUtil(ApplicationUtil.getAppContext()).getLastLaunchedWatchId()

        /**
         * Runs on the main thread through observeOn; the baseline is stored before binding, so
         * isMedicalInfoUpdated can see it as soon as the fields are shown.
         */
        @JvmStatic
        fun onMedicalInfoLoaded(presenter: MedicalInfoEditorPresenter, medicalInfo: EmergencyMedicalInfo): Any {
            presenter.initialMedicalInfo = medicalInfo
            presenter.medicalInfoEditorView.bindEditFieldLayout(medicalInfo)
            SaContactB2LogUtil.secI(TAG, "loadMedicalInfo : ${presenter.initialMedicalInfo}")
            return Unit
        }

        /**
         * Load failures are only logged; initialMedicalInfo keeps its previous value.
         */
        @JvmStatic
        fun handleError(error: Throwable): Any {
            SaContactB2LogUtil.e(TAG, "onError loadMedicalInfo")
            return Unit
        }

        /** A consumer of the load or save hands the value to its step. */
        @JvmStatic
        fun invokeLoadCallback(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /**
         * Like invokeLoadCallback, each of these passes value to function and discards the result;
         * only their names differ.
         */
        @JvmStatic
        fun dispatchLoadResult(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun dispatchSaveError(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun dispatchSaveResult(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }
    }
}

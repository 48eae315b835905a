/*
 * Loads the last launched watch's medical info on an IO thread and hands it to the view on the
 * main thread. It can also write back the flag for showing the info on the lock screen. Only
 * non-empty info is cached in initMedicalInfoData; empty info makes the view finish its activity.
 * The lock-screen getter and setter work on that cached object, so the setter does nothing until a
 * load has returned data. start() triggers a load and end() disposes every pending load and
 * update; errors are only logged.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfo.presenter

import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model.MedicalInfoModelInterface
import com.samsung.android.companionapps.contacts.ui.util.DeviceIdUtil
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MedicalInfoPresenter(private val medicalInfoView: MedicalInfoContract.View, private val medicalInfoModel: MedicalInfoModelInterface) : MedicalInfoContract.Presenter {

    /**
     * Null until a load returns non-empty info; a later empty load does not clear it.
     */
    private var initMedicalInfoData: EmergencyMedicalInfo? = null

    init {
        // Registers with the view at construction, so the view holds this presenter before any
        // load runs.
        medicalInfoView.setPresenter(this)
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Resolved on the first load and reused by updates, so both use the same watch id even if the
     * last launched watch changes later.
     */
    private val deviceId by lazy { getDefaultDeviceId() }

    override fun start() {
        loadData()
    }

    override fun end() {
        compositeDisposable.clear()
    }

    override val requiredPermissions: Array<String>
        get() {
        // A new array is built on each read.
        return arrayOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
    }

    fun loadData() {
        SaContactB2LogUtil.secI(TAG, "loadingData")
        // Public so the hosting activity can reload after the editor returns.
        compositeDisposable.add(medicalInfoModel.loadMedicalInfo(deviceId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ medicalInfo: EmergencyMedicalInfo -> onMedicalInfoLoaded(this, medicalInfo) },
                        { error: Throwable -> handleError(error) }))
    }

    override fun isMedicalInfoAccessFromLockScreen(): Boolean {
        SaContactB2LogUtil.i(TAG, "isMedicalInfoAccessFromLockScreen: ${initMedicalInfoData?.showOnLockscreen}")
        // Before any load has returned data, the getter reports true.
        return initMedicalInfoData?.showOnLockscreen ?: true
    }

    override fun setMedicalInfoAccessFromLockScreen(isAccessible: Boolean) {
        SaContactB2LogUtil.i(TAG, "setMedicalInfoAccessFromLockScreen : isAccessible : $isAccessible")
        // The cached object is changed in place and then sent whole to the model. A failed update
        // is only logged, so the local value stays changed.
        initMedicalInfoData?.let {
            it.showOnLockscreen = isAccessible
            initMedicalInfoData?.let { initMedicalInfoData ->
                compositeDisposable.add(medicalInfoModel.updateMedicalInfo(initMedicalInfoData, deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> logAccessUpdated(result) },
                                { error: Throwable -> handleError(error) }))
            }
        }
    }

    private fun onLoadFinished(emergencyMedicalInfo: EmergencyMedicalInfo) {
        // For example, info with no medical data leaves the cache unchanged and closes the screen
        // instead of showing it.
        if (emergencyMedicalInfo.hasMedicalInfo()) {
            this.initMedicalInfoData = emergencyMedicalInfo
            medicalInfoView.showEmergencyMedicalInfo(emergencyMedicalInfo, true)
        } else {
            SaContactB2LogUtil.secI(TAG, "there is no emergency info, so should finish activity")
            medicalInfoView.finishActivity()
        }
    }

    companion object {
        private const val TAG = "MedicalInfoPresenter"

        // The presenter's load steps under the names its callback and supplier classes call.

        /** The lock screen access was written; only logged (BixbyCallDispatcher 13). */
        @JvmStatic
        fun logAccessUpdated(result: Boolean?): Any = SaContactB2LogUtil.secI(TAG, "showOnLockScreen result updated: $result")

        /** The watch the medical info belongs to: the last one launched. */
        @JvmStatic
        fun getDefaultDeviceId(): String? = DeviceIdUtil(ApplicationUtil.getAppContext()).getLastLaunchedWatchId()

        @JvmStatic
        fun onMedicalInfoLoaded(presenter: MedicalInfoPresenter, emergencyMedicalInfo: EmergencyMedicalInfo): Any {
            // Runs on the main thread from the load's success handler.
            presenter.onLoadFinished(emergencyMedicalInfo)
            return Unit
        }

        @JvmStatic
        fun handleError(error: Throwable): Any {
            // The view is not told about the error, so it keeps whatever it showed last.
            SaContactB2LogUtil.i(TAG, "Load emergency medical : $error")
            return Unit
        }

        /** A consumer of the load or of the lock-screen update hands the value to its step. */
        @JvmStatic
        fun forwardLoadResult(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            // Each forwarder calls its function with the value and discards the result.
            function.invoke(value)
        }

        @JvmStatic
        fun forwardLoadError(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun forwardAccessUpdate(function: kotlin.jvm.functions.Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }
    }
}

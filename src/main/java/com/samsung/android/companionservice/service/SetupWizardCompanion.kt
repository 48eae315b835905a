/*
 * Tracks each watch's setup wizard on the phone side. In init it registers listener objects with
 * SetupWizardCompanionLinker; through them it receives setup-step callbacks and answers queries,
 * keeps per-address boolean flags in the "setupwizard_pref_name" preferences, and forwards step
 * events to registered SetupWizardEventHandler instances. When the data-sync step begins, it
 * broadcasts start requests and waits until every class that reserved a final-step sync has
 * reported back. At the exit step, non-B2B setups send a completion message to the watch and arm a
 * ten-second time-out. Whichever comes first, the watch's end report or the time-out, runs
 * processWatchSetupWizardEnd; the later one finds the completion flag set and does nothing. A
 * separate group of methods serves a B2B plugin, acts on the last connected watch and answers with
 * a Bundle.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.base.BaseDataCategory
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.PackageManageCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardConfig
import com.samsung.android.companionservice.oobe.SetupWizardConst
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.oobe.datalayer.SetupWizardExchangeDataSender
import com.samsung.android.companionservice.oobe.removeTaskHistory
import com.samsung.android.companionservice.oobe.startNewDeviceActivity
import com.samsung.android.companionservice.oobe.steps.b2b.B2BSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.util.PrivacyNoticeInfoUtil
import com.samsung.android.companionservice.oobe.util.PrivacyNoticeUtil
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.utils.PrefUtils
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.wreventhandler.EventHandlerManager
import com.samsung.android.wreventhandler.base.BaseEventHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupWizardCompanion : BaseCompanion() {

    /**
     * Set when the data-sync step becomes current in onSetupStepChanged. It later moves to
     * DATA_SYNC_COMPLETE once all reserved callers finish, or to END_SYNC when the watch's setup
     * ends. It stays null until that step is seen, and every use of it is null-safe.
     */
    private var mDataSyncStep: DataSyncSetupStep? = null
    /**
     * Holds the registered SetupWizardEventHandler instances. Both dispatchEvent and the manual
     * loop in onRequestReservationNeedToSyncForFinalStep deliver only to handlers with id 2.
     */
    private val mEventHandlerManager: EventHandlerManager = EventHandlerManager()
    /**
     * Class names of callers that reserved a final-step sync and have not yet reported back. Each
     * name is added at most once, and the data-sync step is complete only when this list is empty.
     */
    private val mFinalStepSyncCallerList: MutableList<String> = mutableListOf()

    /**
     * Set or cleared by the activity through the linker; while it is null,
     * onIsSetupWizardProgressing reports false.
     */
    private var mSetupWizardProgressListener: SetupWizardActivity.ISetupWizardProgressListener? = null

    /**
     * Runs on the main looper and carries only the ten-second time-out posted by
     * processPhoneSetupWizardEnd.
     */
    private val mWatchSetupWizardTimeoutHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The last watch reported as connected. It is assigned only on a connected state and never
     * cleared here. The B2B handlers therefore act on the most recent connected watch and do
     * nothing before one has been seen.
     */
    private var mWatch: Watch? = null

    companion object {

        internal val TAG = "OOB:" + SetupWizardCompanion::class.simpleName

        /** The time-out processPhoneSetupWizardEnd posts: the watch's setup counts as complete. */
        fun onPhoneSetupTimeout(companion: SetupWizardCompanion, btAddress: String) {
            companion.processWatchSetupWizardEnd(btAddress)
        }
    }

    /**
     * Registers two listener objects with SetupWizardCompanionLinker as soon as the instance is
     * built, so linker calls reach this instance from then on. Most callbacks forward directly to
     * the methods below.
     */
    init {
        SetupWizardCompanionLinker.create(object : SetupWizardCompanionLinker.ISetupWizardCompanionLinkerListener {
            override fun onClearOOBEDataAfterWatchReset(btAddress: String) {
                reset(btAddress)
            }

            override fun onExecutePrivacyNoticeUpdate() {
                executePrivacyNoticeUpdate()
            }

            // Removes a caller that reserved a final-step sync; a name that was never reserved, or
            // was already removed, changes nothing. Example: with A and B reserved, finishing A
            // leaves one entry and the step is untouched. Finishing B empties the list and the
            // data-sync step becomes DATA_SYNC_COMPLETE. Exceptions are caught and printed.
            override fun onFinishSyncForFinalStep(btAddress: String, callerObj: Class<out Any?>) {
                try {
                    HMLog.i(TAG, "onFinishSyncForFinalStep() starts... " + callerObj.name)
                    if (mFinalStepSyncCallerList.contains(callerObj.name)) {
                        mFinalStepSyncCallerList.remove(callerObj.name)
                        HMLog.i(
                            TAG,
                            "onFinishSyncForFinalStep() removed... rest of .. : " +
                                mFinalStepSyncCallerList.size
                        )
                        if (isDataSyncCompleted()) {
                            mDataSyncStep?.changeStatus(DataSyncSetupStep.Status.DATA_SYNC_COMPLETE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onGetPrivacyText(isOOBE: Boolean): String? {
                return getPrivacyText(isOOBE)
            }

            override fun onGetPrivacyTextForChina(): String? {
                return getPrivacyTextForChina()
            }

            override fun onIsBackgroundPhoneSwitching(btAddress: String): Boolean {
                return isBackgroundPhoneSwitching(btAddress)
            }

            override fun onIsKidsModeSupported(btAddress: String): Boolean {
                return isKidsModeSupported(btAddress)
            }

            override fun onIsSetupWizardCompleted(btAddress: String): Boolean {
                return isSetupWizardCompleted(btAddress)
            }

            override fun onIsSetupWizardKidsMode(btAddress: String): Boolean {
                return isSetupWizardKidsMode(btAddress)
            }

            override fun onIsSetupWizardPhoneSwitching(btAddress: String): Boolean {
                return isSetupWizardPhoneSwitching(btAddress)
            }

            override fun onIsSetupWizardProgressing(): Boolean {
                return mSetupWizardProgressListener?.isSetupWizardProgress() ?: false
            }

            override fun onIsSetupWizardStarted(btAddress: String): Boolean {
                return isSetupWizardStarted(btAddress)
            }

            override fun onRegisterSetupWizardEventListener(
                handler: SetupWizardEventHandler,
                listener: SetupWizardEventHandler.SetupWizardEventHandlerListener
            ) {
                mEventHandlerManager.register(handler, listener)
            }

            // Delivers the reservation-request event by hand instead of through dispatchEvent. It
            // takes the manager's lock, walks handlerList, and sends each handler whose id is 2 a
            // new Message with what set to the event and both args 0.
            override fun onRequestReservationNeedToSyncForFinalStep() {
                HMLog.i(
                    TAG,
                    "onRequestReservationNeedToSyncForFinalStep()"
                )
                // Deliver the event to every registered handler with id 2
                val manager = mEventHandlerManager
                val message = SetupWizardConst.Event.EVENT_REQEUST_RESERVATION_NEED_TO_SYNC.message
                val lock = manager.lock
                // The lock is taken before the try, so the finally below releases only a lock that
                // was actually acquired. Any exception inside the loop is dropped, and the
                // remaining handlers in the list are then skipped.
                lock.lock()
                val handlerList = manager.handlerList
                try {
                    val size = handlerList.size
                    Log.d("a", "invokeSelfListener - list size : $size   id : 2 , $message , 0 , 0")
                    for (i in 0 until size) {
                        val handler = handlerList[i] as BaseEventHandler?
                        if (handler != null && handler.id == 2) {
                            val msg = Message()
                            msg.what = message
                            msg.arg1 = 0
                            msg.arg2 = 0
                            handler.sendMessage(msg)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    lock.unlock()
                }
            }

            // Adds the caller's class name only if it is absent, so a class that reserves twice
            // still needs just one onFinishSyncForFinalStep call to clear it.
            override fun onReservationNeedToSyncForFinalStep(obj: Class<out Any?>) {
                if (!mFinalStepSyncCallerList.contains(obj.name)) {
                    HMLog.i(
                        TAG,
                        "onReservationNeedToSyncForFinalStep - " + obj.name
                    )
                    mFinalStepSyncCallerList.add(obj.name)
                }
            }

            override fun onResetBeforeSetupWizardStarted(btAddress: String) {
                reset(btAddress)
            }

            override fun onSetBackgroundPhoneSwitching(btAddress: String, value: Boolean) {
                setBackgroundPhoneSwitching(btAddress, value)
            }

            override fun onSetSetupWizardCompleted(btAddress: String, value: Boolean) {
                setSetupWizardCompleted(btAddress, value)
            }

            override fun onSetSetupWizardKidsMode(btAddress: String, value: Boolean) {
                setSetupWizardKidsMode(btAddress, value)
            }

            override fun onSetSetupWizardPhoneSwitching(btAddress: String, value: Boolean) {
                setSetupWizardPhoneSwitching(btAddress, value)
            }

            override fun onSetSetupWizardProgressListener(listener: SetupWizardActivity.ISetupWizardProgressListener?) {
                mSetupWizardProgressListener = listener
            }

            override fun onSetSetupWizardStarted(btAddress: String, value: Boolean) {
                setSetupWizardStarted(btAddress, value)
            }

            // Every step change is first dispatched to id-2 handlers with the step and address;
            // the step type then picks the follow-up work.
            override fun onSetupStepChanged(step: SetupStep?, btAddress: String) {
                HMLog.i(
                    TAG,
                    "onSetupStepChanged() changed step ... $step"
                )
                val srcObject =
                    SetupWizardEventHandler.StepMessageObject(
                        step,
                        btAddress
                    )
                mEventHandlerManager.dispatchEvent(
                    2,
                    SetupWizardConst.Event.EVENT_SETUP_STEP_CHANGED.message,
                    srcObject
                )

                if (step is TermsOfServiceSetupStep) {
                    HMLog.i(
                        TAG,
                        "onGoogleStepChanged() TermsOfServiceSetupStep starts..."
                    )
                    // The terms-of-service step triggers the request for final-step sync
                    // reservations through the linker.
                    SetupWizardCompanionLinker.onRequestReservationNeedToSyncForFinalStep()
                } else if (step is WatchConnectionSetupStep || step is GoogleAccountsSetupStep) {
                } else if (step is DataSyncSetupStep) {
                    // The step is kept so that later completion can change its status;
                    // startDataSync then sends the start broadcasts.
                    mDataSyncStep = step
                    startDataSync(btAddress)
                } else if (step is ExitSetupStep) {
                    // Outside B2B models, the completion message is sent with a ten-second
                    // time-out. On B2B models it is sent without one, and completion then depends
                    // on onWatchSetupWizardEnds.
                    if (!SetupWizardUtils.isB2BModel()) {
                        processPhoneSetupWizardEnd(btAddress)
                    } else {
                        processPhoneSetupWizardEndWithoutTimeoutHandlerForB2B(btAddress)
                    }
                }
            }

            // Mirrors onSetupStepChanged with the finished event. Finishing the watch-connection
            // or phone-switching step writes the device into the registry DB through
            // updateDeviceDB.
            override fun onSetupStepFinished(step: SetupStep?, btAddress: String) {
                HMLog.d2(TAG, "onSetupStepFinished() finished step : $step")
                val srcObject =
                    SetupWizardEventHandler.StepMessageObject(
                        step,
                        btAddress
                    )
                mEventHandlerManager.dispatchEvent(
                    2,
                    SetupWizardConst.Event.EVENT_SETUP_STEP_FINISHED.message,
                    srcObject
                )
                if (step is WatchConnectionSetupStep) {
                    finishWatchConnection(btAddress)
                } else if (step is PhoneSwitchingSetupStep) {
                    updateDeviceDB(btAddress)
                } else if (step is GoogleAccountsSetupStep || step is AppInstallSetupStep) {
                } else if (step is ExitSetupStep) {
                }
            }

            override fun onUnregisterSetupWizardEventListener(handler: SetupWizardEventHandler) {
                mEventHandlerManager.unregister(handler)
            }

            // Acts only while the exit step is current and an address is given; any other call is
            // ignored. Outside B2B models the end is processed at once, without waiting for the
            // time-out.
            override fun onWatchSetupWizardEnds(btAddress: String?) {
                HMLog.i(TAG, "onWatchSetupWizardEnds() starts... $btAddress")
                val currentStep: SetupStep? = GoogleSetupStepManager.getCurrentStep()
                HMLog.i(TAG, "currentStep : $currentStep")
                if (currentStep != null) {
                    if (currentStep is ExitSetupStep && btAddress != null) {
                        if (!SetupWizardUtils.isB2BModel()) {
                            // Removing with a null token clears every pending callback on this
                            // handler, which here is only the time-out. The time-out therefore
                            // cannot run processWatchSetupWizardEnd again later.
                            mWatchSetupWizardTimeoutHandler.removeCallbacksAndMessages(null)
                            processWatchSetupWizardEnd(btAddress)
                        } else {
                            processWatchSetupWizardEndB2BCase(btAddress)
                        }
                    }
                }
            }
        })

        // Second listener, for the B2B plugin; each call returns the Bundle built by the matching
        // process method. A null extras Bundle returns null without calling
        // processSendEnrollmentFromB2BPlugin.
        SetupWizardCompanionLinker.createB2BOOBEListener(object : SetupWizardCompanionLinker.IB2BSetupWizardCompanionLinkerListener {
            override fun processSendEnrollmentFromB2BPlugin(extras: Bundle?): Bundle? {
                return extras?.let { this@SetupWizardCompanion.processSendEnrollmentFromB2BPlugin(it) }
            }

            override fun processDetachFromB2BPlugin(): Bundle {
                return this@SetupWizardCompanion.processDetachFromB2BPlugin()
            }

            override fun processDisconnectFromB2BPlugin(): Bundle {
                return this@SetupWizardCompanion.processDisconnectFromB2BPlugin()
            }

            override fun processPairAnotherDeviceFromB2BPlugin(): Bundle {
                return this@SetupWizardCompanion.processPairAnotherDeviceFromB2BPlugin()
            }
        })
    }

    override fun onTrimMemory(level: Int) {
    }


    /**
     * Records the watch only on a connected state; disconnected states leave mWatch as it was.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        HMLog.i(TAG, "onConnectionStateChanged status = $status isConnected = ${status.isConnected}")
        if (status.isConnected) {
            mWatch = watch
        }
    }

    /**
     * With no recorded watch it returns an empty Bundle and does nothing else. Otherwise it
     * unpairs the watch through the enterprise API without a factory reset, clears this package's
     * task history and finishes the B2B step if that step is current. It puts the string form of
     * result.a() under "detach" when that value is non-null.
     */
    fun processDetachFromB2BPlugin(): Bundle {
        HMLog.i(TAG, "processDetachFromB2BPlugin ")
        val responseBundle = Bundle()
        mWatch?.let { watch ->
            val enterpriseApi = CompanionSdk.getApiProvider().enterpriseApi
            val result = enterpriseApi.unpairWithoutFactoryReset(watch)
            removeTaskHistory(context, context.packageName)
            finishB2BStep()

            if (result.a() != null) {
                responseBundle.putString("detach", "${result.a()}")
            }
        }
        return responseBundle
    }

    /**
     * With no recorded watch it returns an empty Bundle. Otherwise it asks SettingsCompanionLinker
     * to reset by the watch's MAC address, clears the task history, finishes the B2B step and
     * answers "disconnect" = "DISCONNECTED".
     */
    fun processDisconnectFromB2BPlugin(): Bundle {
        val responseBundle = Bundle()
        mWatch?.let {
            HMLog.i(TAG, "processDisconnectFromB2BPlugin ")
            SettingsCompanionLinker.doReset(mWatch?.macAddress?.get() ?: "")
            removeTaskHistory(context, context.packageName)
            finishB2BStep()
            HMLog.i(TAG, "processDisconnect Done")
            responseBundle.putString("disconnect", "DISCONNECTED")
        }
        return responseBundle
    }

    /**
     * Uses the same recorded-watch guard as the other B2B calls. It starts the new-device activity
     * before clearing the task history, then finishes the B2B step and answers "pairanother" =
     * "PAIRANOTHER".
     */
    fun processPairAnotherDeviceFromB2BPlugin(): Bundle {
        val responseBundle = Bundle()
        mWatch?.let {
            HMLog.i(TAG, "processPairAnotherDeviceFromB2BPlugin ")
            startNewDeviceActivity(context)
            removeTaskHistory(context, context.packageName)
            finishB2BStep()
            HMLog.i(TAG, "processPairAnotherDeviceFromB2BPlugin Done")
            responseBundle.putString("pairanother", "PAIRANOTHER")
        }
        return responseBundle
    }

    /**
     * Reads the "payload" string; when it is missing, the call returns an empty Bundle and the B2B
     * step is not finished. Otherwise the payload goes to the enterprise API, the B2B step is
     * finished, and a non-null result.a() is returned under "enroll". Unlike the other B2B calls,
     * this one does not need a recorded watch.
     */
    fun processSendEnrollmentFromB2BPlugin(extras: Bundle): Bundle {
        val payload = extras.getString("payload")
        val responseBundle = Bundle()
        payload?.let {
            HMLog.i(TAG, "processSendEnrollmentFromB2BPlugin ")
            val enrollmentInfoResult = CompanionSdk.getApiProvider().enterpriseApi
                .sendEnrollmentInfo(payload)
            finishB2BStep()

            if (enrollmentInfoResult.a() != null) {
                responseBundle.putString("enroll", "${enrollmentInfoResult.a()}")
            }
        }
        return responseBundle
    }

    /**
     * Finishes the current step only when it is a B2BSetupStep; with no current step, or any other
     * step, it does nothing.
     */
    private fun finishB2BStep() {
        HMLog.i(TAG, "finishB2BStep()")
        val currentStep = GoogleSetupStepManager.getCurrentStep()
        currentStep?.let {
            if (it is B2BSetupStep) {
                it.finish()
            }
        }
    }

    override fun destroy() {
    }

    /**
     * Computed on each access: fetches the policy text from PrivacyNoticeUtil using mContext and
     * logs it before returning.
     */
    val privacyPolicyForChina: String
        get() {
            HMLog.i(
                TAG,
                "getPrivacyPolicyForChina()"
            )
            val policyForChina: String = PrivacyNoticeUtil.getPrivacyPolicyForChina(
                mContext
            )
            HMLog.i(TAG, "returnValue : $policyForChina")
            return policyForChina
        }

    /**
     * Does nothing when mContext is null.
     */
    fun executePrivacyNoticeUpdate() {
        HMLog.i(TAG, "request executePrivacyNoticeUpdate()")
        mContext?.let {
            PrivacyNoticeInfoUtil.updatePrivacyNotice(it)
        }
    }

    /**
     * Passes isOOBE and mContext through to PrivacyNoticeUtil and logs the text it returns.
     */
    fun getPrivacyText(isOOBE: Boolean): String {
        HMLog.i(
            TAG,
            "getPrivacyText() : isOOBE : $isOOBE"
        )
        val privacyText: String = PrivacyNoticeUtil.getPrivacyText(
            mContext,
            isOOBE
        )
        HMLog.i(TAG, "returnValue : $privacyText")
        return privacyText
    }

    /**
     * Follows the same pattern as getPrivacyText for the China notice, with no OOBE switch.
     */
    fun getPrivacyTextForChina(): String {
        HMLog.i(
            TAG,
            "getPrivacyTextForChina()"
        )
        val textForChina: String = PrivacyNoticeUtil.getPrivacyNoticeForChina(
            mContext
        )
        HMLog.i(TAG, "returnValue : $textForChina")

        return textForChina

    }

    /**
     * Each reader of this kind looks up "setupwizard_pref_name" with its own key prefix followed
     * by the address; here that is setupwizard_background_phone_switching_ plus the address. An
     * absent key or a null mContext yields false.
     */
    fun isBackgroundPhoneSwitching(btAddress: String): Boolean {
        var result = false
        mContext?.run {
            val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            pref?.let {
                val key = "setupwizard_background_phone_switching_$btAddress"
                result = pref.getBoolean(key, false)
            }
        }
        HMLog.i(
            TAG,
            "isBackgroundPhoneSwitching*( btAddress : $btAddress) result : $result"
        )

        return result
    }

    /**
     * Looks for a device name in three places, in this order: the name cached in SetupWizardUtils,
     * the original Bluetooth name, then the fixed name of the first registry row for this address.
     * The name only decides whether to ask SetupWizardUtils.isKidsModeSupported, which takes just
     * mContext. If no source gives a non-null name, the answer is false.
     */
    fun isKidsModeSupported(btAddr: String): Boolean {
        HMLog.i(TAG, "isKidsModeSupported*( btAddr : $btAddr)")
        var deviceName: String? = SetupWizardUtils.mDeviceName
        HMLog.i(
            TAG,
            "isKidsModeSupported*( SetupWizardUtils.mDeviceName : $deviceName)"
        )
        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = SharedCommonUtils.getOriginalBTName(btAddr)
            HMLog.i(
                TAG,
                "isKidsModeSupported*( getOriginalBTName : $deviceName)"
            )
        }
        // Reached only when the first two sources gave a null or empty name; an empty registry
        // result leaves deviceName as it was.
        if (deviceName == null || deviceName.isEmpty()) {
            val dbManager = RegistryDbManagerWithProvider()
            val deviceList = dbManager.queryDevicebyDeviceIdRegistryData(btAddr, mContext)
            if (deviceList.isNotEmpty()) {
                val deviceRegistryData = deviceList[0]
                deviceName = deviceRegistryData?.deviceFixedName
                HMLog.i(
                    TAG,
                    "isKidsModeSupported*( deviceFixedName : $deviceName)"
                )
            }
        }
        return if (deviceName != null) {
            val kidsModeSupported: Boolean = SetupWizardUtils.isKidsModeSupported(mContext)
            HMLog.i(
                TAG,
                "isKidsModeSupported*( kidsModeSupported : $kidsModeSupported)"
            )
            kidsModeSupported
        } else {
            HMLog.i(
                TAG,
                "isKidsModeSupported*( kidsModeSupported : false as deviceName is null)"
            )
            false
        }
    }

    /**
     * Reads the phone-side completion flag setupwizard_complete_<address>.
     * processWatchSetupWizardEnd and its B2B variant use this flag as their guard against ending
     * setup twice.
     */
    fun isSetupWizardCompleted(btAddress: String): Boolean {
        var result = false
        mContext?.run {
            val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            pref?.let {
                val key = "setupwizard_complete_$btAddress"
                result = pref.getBoolean(key, false)
            }
        }
        HMLog.i(
            TAG,
            "isSetupWizardCompleted*( btAddress : $btAddress) result : $result"
        )

        return result
    }

    /**
     * The stored per-address flag is ORed with a kids-mode test preference read from the home
     * config file, whatever the address. Example: stored false and test true returns true; both
     * false returns false. The test preference is read even when mContext is null.
     */
    fun isSetupWizardKidsMode(btAddress: String): Boolean {
        val testMode = PrefUtils.getPreferenceBooleanFromCe("main_pref_file_home_config", "main_pref_key_kids_mode")
        var result = false
        mContext?.run {
            val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            pref?.let {
                val key = "setupwizard_kids_mode_$btAddress"
                result = pref.getBoolean(key, false)
            }
        }

        HMLog.i(
            TAG,
            "isSetupWizardKidsMode*( btAddress : $btAddress) result : $result , test mode : $testMode"
        )
        return result || testMode
    }

    /**
     * Written through setSetupWizardPhoneSwitching and cleared by finishOOBEProcess after its
     * value has gone into the finish broadcast.
     */
    fun isSetupWizardPhoneSwitching(btAddress: String): Boolean {
        var result = false
        mContext?.run {
            val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            pref?.let {
                val key = "setupwizard_phone_switching_$btAddress"
                result = pref.getBoolean(key, false)
            }
        }
        HMLog.i(
            TAG,
            "isSetupWizardPhoneSwitching*( btAddress : $btAddress) result : $result"
        )

        return result
    }

    /**
     * Stored under setupwizard_watch_started_<address>; cleared when setup ends, in
     * finishOOBEProcess or in the B2B end case.
     */
    fun isSetupWizardStarted(btAddress: String): Boolean {
        var result = false
        mContext?.run {
            val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            pref?.let {
                val key = "setupwizard_watch_started_$btAddress"
                result = pref.getBoolean(key, false)
            }
        }
        HMLog.i(
            TAG,
            "isSetupWizardStarted*( btAddress : $btAddress) result : $result"
        )

        return result
    }

    /**
     * Clears only the two completion flags and the installed-package info; the started, kids-mode
     * and phone-switching flags keep their values. A null address skips the package clear, and the
     * flag setters skip it too.
     */
    private fun reset(btAddress: String?) {
        HMLog.i(
            TAG,
            "reset() clear preference data for OOBE..."
        )
        setSetupWizardCompleted(btAddress, false)
        setWatchSetupWizardCompleted(btAddress, false)
        btAddress?.let {
            PackageManageCompanionLinker.clearInstalledPackageInfo(btAddress)
        }
    }

    /**
     * Each setter of this kind ignores a null or empty address, writes nothing when mContext is
     * null, and logs whether the address passed the check. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a read right after sees the new
     * value.
     */
    fun setBackgroundPhoneSwitching(btAddress: String?, setValue: Boolean) {
        val nodeCheck = btAddress != null && btAddress.isNotEmpty()
        if (nodeCheck) {
            mContext?.run {
                val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                val ed = pref?.edit()
                ed?.run {
                    val key = "setupwizard_background_phone_switching_$btAddress"
                    ed.putBoolean(key, setValue).apply()
                }
            }
        }
        HMLog.i(
            TAG,
            "setBackgroundPhoneSwitching() addressCheck : $nodeCheck, setValue : $setValue"
        )
    }

    /**
     * Written true by finishOOBEProcess and false by reset.
     */
    fun setSetupWizardCompleted(btAddress: String?, setValue: Boolean) {
        val nodeCheck = btAddress != null && btAddress.isNotEmpty()
        if (nodeCheck) {
            mContext?.run {
                val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                val ed = pref?.edit()
                ed?.run {
                    val key = "setupwizard_complete_$btAddress"
                    ed.putBoolean(key, setValue).apply()
                }
            }
        }
        HMLog.i(
            TAG,
            "setSetupWizardCompleted() addressCheck : $nodeCheck, setValue : $setValue"
        )
    }

    fun setSetupWizardKidsMode(btAddress: String?, setValue: Boolean) {
        val nodeCheck = btAddress != null && btAddress.isNotEmpty()
        if (nodeCheck) {
            mContext?.run {
                val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                val ed = pref?.edit()
                ed?.run {
                    val key = "setupwizard_kids_mode_$btAddress"
                    ed.putBoolean(key, setValue).apply()
                }
            }
        }
        HMLog.i(
            TAG,
            "setSetupWizardKidsMode() addressCheck : $nodeCheck, setValue : $setValue"
        )
    }

    fun setSetupWizardPhoneSwitching(btAddress: String?, setValue: Boolean) {
        val nodeCheck = btAddress != null && btAddress.isNotEmpty()
        if (nodeCheck) {
            mContext?.run {
                val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                val ed = pref?.edit()
                ed?.run {
                    val key = "setupwizard_phone_switching_$btAddress"
                    ed.putBoolean(key, setValue).apply()
                }
            }
        }
        HMLog.i(
            TAG,
            "setSetupWizardPhoneSwitching() addressCheck : $nodeCheck, setValue : $setValue"
        )
    }

    /**
     * Set false by finishOOBEProcess and by processWatchSetupWizardEndB2BCase once setup ends.
     */
    fun setSetupWizardStarted(btAddress: String?, setValue: Boolean) {
        val nodeCheck = btAddress != null && btAddress.isNotEmpty()
        if (nodeCheck) {
            mContext?.run {
                val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                val ed = pref?.edit()
                ed?.run {
                    val key = "setupwizard_watch_started_$btAddress"
                    ed.putBoolean(key, setValue).apply()
                }
            }
        }
        HMLog.i(
            TAG,
            "setSetupWizardStarted() addressCheck : $nodeCheck setValue : $setValue"
        )
    }

    /**
     * Resets the completion flags and requests an HFP connection, then launches
     * SetupWizardActivity with the address under "device_address". FLAG_ACTIVITY_NEW_TASK lets the
     * start work from a context that is not an activity. A RuntimeException from startActivity,
     * such as a missing activity, is printed and the launch is dropped.
     */
    fun startSetupWizardActivity(btAddress: String?) {
        HMLog.i(
            TAG,
            "startSetupWizardStepActivity"
        )
        init(btAddress)
        try {
            val intent = Intent(mContext, SetupWizardActivity::class.java)
            intent.putExtra(
                "device_address",
                btAddress
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext?.startActivity(intent)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Called only from startSetupWizardActivity; reset runs before the HFP request.
     */
    private fun init(btAddress: String?) {
        reset(btAddress)
        requestHFPConnection(btAddress)
    }

    /**
     * A null address skips the request.
     */
    private fun requestHFPConnection(btAddress: String?) {
        HMLog.i(
            TAG,
            "requestHFPConnection() : it should request HFP connection, when OOB"
        )
        btAddress?.let {
            ConnectionCompanionLinker.connectHFP(btAddress)
        }
    }

    /**
     * Runs only when mContext is non-null. It first posts a time-out of 10 * 1000 = 10000 ms on
     * the main handler, which treats the watch's setup as done. It then builds a sender for the
     * paired watch's peer id and sends "oobe_complete" on the IO dispatcher. A send failure is
     * only logged, and the time-out still ends setup afterwards.
     */
    private fun processPhoneSetupWizardEnd(btAddress: String) {
        HMLog.i(TAG, "processPhoneSetupWizardEnd() starts...")
        mContext?.run {
            mWatchSetupWizardTimeoutHandler.postDelayed(
                {
                    HMLog.i(
                        TAG,
                        "processPhoneSetupWizardEnd() time-out ... consider that watch oobe is completed.."
                    )
                    processWatchSetupWizardEnd(btAddress)
                }, 10 * 1000L
            )

            // pairedWatch comes from the base class; an address with no paired watch gives a null
            // watch, and the peer id falls back to an empty string.
            val watch = pairedWatch[btAddress] as Watch?
            val sender = SetupWizardExchangeDataSender(
                this,
                watch?.peerId ?: "", btAddress, "/w_module_sec_setupwizard/oobe_setup/complete", "oobe_complete"
            )

            // The send runs off the calling thread, so this method returns before the message is
            // delivered.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    sender.sendMessage()
                    HMLog.i(
                        TAG,
                        "processPhoneSetupWizardEnd() send message completed"
                    )
                } catch (e: Exception) {
                    HMLog.e(
                        TAG,
                        "processPhoneSetupWizardEnd() Error: $e"
                    )
                }
            }
        }
    }

    /**
     * Performs the same send as processPhoneSetupWizardEnd without the time-out. It is used on B2B
     * models, where only onWatchSetupWizardEnds leads on to processWatchSetupWizardEndB2BCase.
     */
    private fun processPhoneSetupWizardEndWithoutTimeoutHandlerForB2B(btAddress: String) {
        HMLog.i(
            TAG,
            "processPhoneSetupWizardEndWithoutTimeoutHandlerForB2B() starts..."
        )
        mContext?.run {
            val watch = pairedWatch[btAddress] as Watch?
            val sender = SetupWizardExchangeDataSender(
                this,
                watch?.peerId ?: "", btAddress, "/w_module_sec_setupwizard/oobe_setup/complete", "oobe_complete"
            )

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    sender.sendMessage()
                    HMLog.i(
                        TAG,
                        "processPhoneSetupWizardEnd() send message completed"
                    )
                } catch (e: Exception) {
                    HMLog.e(
                        TAG,
                        "processPhoneSetupWizardEnd() Error: $e"
                    )
                }
            }
        }
    }

    /**
     * Shared end path for the watch's report and the time-out. When the phone-side completion flag
     * is already set it does nothing, so a late report after the time-out, or the reverse, cannot
     * finish setup twice. Otherwise it marks the watch's setup complete, moves the data-sync step
     * to END_SYNC and runs finishOOBEProcess, which sets that flag.
     */
    private fun processWatchSetupWizardEnd(btAddress: String) {
        val isSetupWizardEnded = isSetupWizardCompleted(btAddress)
        HMLog.i(
            TAG,
            "processWatchSetupWizardEnd() starts... isSetupWizardEnded : $isSetupWizardEnded"
        )
        if (!isSetupWizardEnded) {
            setWatchSetupWizardCompleted(
                btAddress,
                true
            )
            mDataSyncStep?.changeStatus(DataSyncSetupStep.Status.END_SYNC)
            finishOOBEProcess(btAddress)
        }
    }

    /**
     * B2B end: when setup is not yet completed, it clears the started flag and sends an explicit
     * broadcast to a fixed package. Only receivers holding the named permission get it. It sets no
     * completion flag, so the guard does not stop a repeated call from broadcasting again.
     */
    private fun processWatchSetupWizardEndB2BCase(btAddress: String) {
        val isSetupWizardEnded = isSetupWizardCompleted(btAddress)
        HMLog.i(
            TAG,
            "processWatchSetupWizardEndB2BCase() starts... isSetupWizardEnded : $isSetupWizardEnded"
        )
        if (!isSetupWizardEnded) {
            setSetupWizardStarted(btAddress, false)
            val intent = Intent("com.samsung.android.wearable.action.B2B_OOBE_COMPLETED")
            intent.putExtra("status", "oobe_complete")
            intent.setPackage("com.samsung.android.knox.kesw")
            mContext?.sendBroadcast(intent, "com.samsung.android.knox.kesw.permission.ACCESS_ENTERPRISE_MANAGER")
        }
    }

    /**
     * The watch-side flag setupwizard_watch_complete_<address> is separate from the phone-side
     * setupwizard_complete_<address>. It is set true when the watch's setup ends and false by
     * reset.
     */
    private fun setWatchSetupWizardCompleted(btAddress: String?, setValue: Boolean) {
        val nodeCheck = btAddress != null && btAddress.isNotEmpty()
        if (nodeCheck) {
            mContext?.run {
                val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
                val ed = pref?.edit()
                ed?.run {
                    val key = "setupwizard_watch_complete_$btAddress"
                    ed.putBoolean(key, setValue).apply()
                }
            }
        }
        HMLog.i(
            TAG,
            "set**Watch**SetupWizardCompleted() addressCheck : $nodeCheck, setValue : $setValue"
        )
    }

    private fun isWatchSetupWizardCompleted(btAddress: String?): Boolean {
        var result = false
        mContext?.run {
            val pref = getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
            pref?.let {
                val key = "setupwizard_watch_complete_$btAddress"
                result = pref.getBoolean(key, false)
            }
        }
        HMLog.i(
            TAG,
            "is**Watch**SetupWizardCompleted*( btAddress : $btAddress) result : $result"
        )

        return result
    }

    /**
     * Synchronized on this instance, so two callers cannot interleave the flag updates and
     * broadcasts. The completion flag is set first, and that is what makes later calls to
     * processWatchSetupWizardEnd return early.
     */
    @Synchronized
    private fun finishOOBEProcess(btAddress: String) {
        HMLog.i(
            TAG,
            "finishOOBEProcess() starts.. is oobe already finished ?"
        )
        setSetupWizardCompleted(
            btAddress,
            true
        )
        setSetupWizardStarted(btAddress, false)
        // Read before setSetupWizardPhoneSwitching clears it below, so the broadcast carries the
        // value the setup ran with.
        val phoneSwitching: Boolean = isSetupWizardPhoneSwitching(btAddress)
        val intent = Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
        intent.putExtra("oobe_finish_device_address", btAddress)
        intent.putExtra("phone_switching", phoneSwitching)

        // The finish broadcast carries the address, the phone-switching value and the watch's peer
        // id, and setPackage limits it to this application's package.
        val nodeWatch = pairedWatch[btAddress] as Watch?
        val nodeId = nodeWatch?.peerId ?: ""
        intent.putExtra("oobe_finish_device_node_id", nodeId)

        intent.setPackage(HMApplication.appContext?.packageName)
        HMApplication.appContext.sendBroadcast(intent)
        setSetupWizardPhoneSwitching(btAddress, false)
        HMLog.i(
            TAG,
            "finishOOBEProcess() send ACTION_OOBE_FINISHED broadcast... **(watch : " + nodeWatch +
                ", nodeId : " + nodeId +
                "), phoneSwitching : " + phoneSwitching
        )
        // Runs only when background phone switching is flagged. It announces the end of switching
        // with a separate broadcast, clears the flag through the linker and records an analytics
        // entry.
        if (SetupWizardCompanionLinker.isBackgroundPhoneSwitching(btAddress)) {
            HMLog.i(
                TAG,
                "finishOOBEProcess() send ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED broadcast..."
            )
            val switchingFinishedIntent = Intent("com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED")
            HMApplication.appContext.sendBroadcast(switchingFinishedIntent)
            SetupWizardCompanionLinker.onSetBackgroundPhoneSwitching(btAddress, false)
            SAnalyticsLogUtil.insertSALog("OOB000", "OOB0001", "Success")
        }
    }

    /**
     * Called when the watch-connection step finishes; its only work is writing the registry row.
     */
    private fun finishWatchConnection(btAddress: String) {
        HMLog.i(TAG, "finishWatchConnection() starts... btAddress : $btAddress")
        updateDeviceDB(btAddress)
    }

    /**
     * Sends one explicit broadcast per entry in SetupWizardConfig.mStartSyncComponentMap, each
     * carrying the address and peer id; with three entries, three broadcasts go out. It then tells
     * id-2 handlers that sync started and refreshes the dashboard image and revision data. The
     * broadcasts are skipped when mContext is null, but the event still fires.
     */
    private fun startDataSync(btAddress: String) {
        HMLog.i(
            TAG,
            "startDataSync() start data sync..."
        )
        val watch = pairedWatch[btAddress] as Watch?
        val watchId = watch?.peerId ?: ""
        mContext?.run {
            val packageName = packageName ?: "com.samsung.android.waterplugin"
            HMLog.i(
                TAG,
                "startDataSync() send broadcast to providers ... btAddress : $btAddress nodeId : $watchId packageName : $packageName"
            )
            for ((key, value) in SetupWizardConfig.mStartSyncComponentMap) {
                HMLog.i(TAG, "startDataSync() ** target provider : $key")
                val intent = Intent("com.samsung.android.wearable.action.ACTION_OOBE_DATA_SYNC_START")
                intent.setPackage(packageName)
                // setClassName with this context targets the entry's value as a component in this
                // package; the map key is used only in the log.
                intent.setClassName(this, value)
                intent.putExtra("oobe_finish_device_address", btAddress)
                intent.putExtra("oobe_finish_device_node_id", watchId)
                sendBroadcast(intent)
            }
        }
        mEventHandlerManager.dispatchEvent(
            2,
            SetupWizardConst.Event.EVENT_START_DATA_SYNC.message,
            btAddress
        )
        // Both updates run after the event dispatch, on the calling thread, and each checks
        // mContext itself.
        updateWatchfaceImageDB(btAddress)
        updateRevisionDB(btAddress)
    }

    /**
     * True when no reserved callers remain, including when none ever reserved; otherwise the
     * remaining class names are logged.
     */
    private fun isDataSyncCompleted(): Boolean {
        val dataSyncCompleted = mFinalStepSyncCallerList.isEmpty()
        if (!dataSyncCompleted) {
            HMLog.i(TAG, "=====================")
            for (caller in mFinalStepSyncCallerList) {
                HMLog.i(TAG, "not completed caller id : $caller")
            }
            HMLog.i(TAG, "=====================")
        }
        HMLog.i(TAG, "isDataSyncCompleted() dataSyncCompleted : $dataSyncCompleted")
        return dataSyncCompleted
    }

    /**
     * Builds a registry row from the original Bluetooth name, the alias and the model name and
     * adds it, then updates the device's last-launch entry. The model name comes from data
     * category 1 of the watch data, cast to CapabilityDataCategory.
     */
    private fun updateDeviceDB(btAddress: String) {
        mContext?.run {
            Log.i(TAG, "updateDeviceDB() starts...")
            val dbManager = RegistryDbManagerWithProvider()
            // Stored as 0 when setup is in kids mode and 1 otherwise. For example, a true
            // kids-mode flag or test preference gives 0.
            val kidsModeSupported = if (isSetupWizardKidsMode(btAddress)) 0 else 1
            var originalBTName = SharedCommonUtils.getOriginalBTName(btAddress)
            var aliasName = SharedCommonUtils.getAliasName(btAddress)
            val watchData = WearData().getWatchData(btAddress)

            val capabilityData: BaseDataCategory? = watchData.getDataCategory(1)
            val modelName = (capabilityData as CapabilityDataCategory).getModelName(this)

            val data = DeviceRegistryData(
                packageName,
                aliasName,
                originalBTName,
                btAddress,
                1,
                2,
                "false",
                modelName,
                "BT",
                kidsModeSupported
            )
            dbManager.addDeviceRegistryData(data, this)
            dbManager.updateDeviceLastLaunchRegistryData(btAddress, this)
        }
    }

    /**
     * Needs a non-null address and context. It stores the active watch face image bytes and the
     * watch outline image bytes in the dashboard data by device id. Each write is skipped when its
     * byte array is null, independently of the other.
     */
    private fun updateWatchfaceImageDB(btAddress: String?) {
        WFLog.i(
            TAG,
            "updateWatchfaceImageDB() starts... $btAddress"
        )
        mContext?.run {
            btAddress?.let {
                val activeWatchfaceRoutineData = WatchFaceCompanionLinker.getActiveWatchFaceForRoutine()
                val watchfaceByteArray = WatchFaceFileUtil.getWatchfaceImageByteArray(
                    mContext!!,
                    btAddress,
                    activeWatchfaceRoutineData
                )
                watchfaceByteArray?.let {
                    val helper = DashboardHelper()
                    helper.updateWatchfaceImageByDeviceId(mContext!!, btAddress, watchfaceByteArray)
                }

                val watchFrameByteArray: ByteArray? = WatchFrameUtil.getWatchOutlineImageByteArray(
                    mContext!!,
                    btAddress
                )
                watchFrameByteArray?.let {
                    val helper = DashboardHelper()
                    helper.updatePreviewImageByDeviceId(mContext!!, btAddress, watchFrameByteArray)
                }
            }
        }
    }

    /**
     * Updates the latest revision only when both mContext and the address are non-null.
     */
    private fun updateRevisionDB(btAddress: String?) {
        WFLog.i(
            TAG,
            "updateRevisionDB() starts... $btAddress"
        )
        if (mContext != null && btAddress != null) {
            val helper = DashboardHelper()
            helper.updateLatestRevision(mContext!!, btAddress)
        }
    }
}

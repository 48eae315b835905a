/*
 * Forwards setup wizard state queries and commands to the listener set by create(), and B2B plugin
 * requests to the separate listener set by createB2BOOBEListener(). Both listeners start as null,
 * and while one is unset every call meant for it is dropped: Boolean queries return false and
 * nullable results return null. Per-watch calls are keyed by the Bluetooth address string the
 * caller passes in. Event handlers can be registered in two ways: one passes them to the listener,
 * the other records a request handler in a concurrent map, and unregistering clears both.
 */
package com.samsung.android.companionservice.linker

import android.os.Bundle
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.log.Log

object SetupWizardCompanionLinker: BaseCompanionLinker() {
    /**
     * Implemented by the module that serves B2B plugin requests; its methods are reached only
     * through B2BApi, never through the setup wizard listener.
     */
    interface IB2BSetupWizardCompanionLinkerListener : BaseCompanionLinker.IBaseCompanionLinkerListener {
        fun processSendEnrollmentFromB2BPlugin(extras: Bundle?): Bundle?
        fun processDisconnectFromB2BPlugin(): Bundle
        fun processPairAnotherDeviceFromB2BPlugin(): Bundle
        fun processDetachFromB2BPlugin(): Bundle
    }

    /**
     * Each method here backs the facade method of the same name without the "on" prefix; the
     * set/is pairs store and read one flag per watch address.
     */
    interface ISetupWizardCompanionLinkerListener : BaseCompanionLinker.IBaseCompanionLinkerListener {
        fun onSetSetupWizardCompleted(btAddress: String, value: Boolean)
        fun onIsSetupWizardCompleted(btAddress: String): Boolean

        fun onSetSetupWizardPhoneSwitching(btAddress: String, value: Boolean)
        fun onIsSetupWizardPhoneSwitching(btAddress: String): Boolean

        fun onSetBackgroundPhoneSwitching(btAddress: String, value: Boolean)
        fun onIsBackgroundPhoneSwitching(btAddress: String): Boolean

        fun onSetSetupWizardKidsMode(btAddress: String, value: Boolean)
        fun onIsSetupWizardKidsMode(btAddress: String): Boolean

        fun onSetSetupWizardStarted(btAddress: String, value: Boolean)
        fun onIsSetupWizardStarted(btAddress: String): Boolean

        fun onGetPrivacyText(isOOBE: Boolean): String?
        fun onGetPrivacyTextForChina(): String?

        fun onReservationNeedToSyncForFinalStep(obj: Class<*>)
        fun onFinishSyncForFinalStep(btAddress: String, callerObj: Class<*>)
        fun onRequestReservationNeedToSyncForFinalStep()

        fun onResetBeforeSetupWizardStarted(btAddress: String)
        fun onIsKidsModeSupported(btAddress: String): Boolean

        fun onExecutePrivacyNoticeUpdate()
        fun onWatchSetupWizardEnds(btAddress: String?)
        fun onIsSetupWizardProgressing(): Boolean
        fun onClearOOBEDataAfterWatchReset(btAddress: String)
        fun onSetSetupWizardProgressListener(listener: SetupWizardActivity.ISetupWizardProgressListener?)

        fun onRegisterSetupWizardEventListener(
            handler: SetupWizardEventHandler,
            listener: SetupWizardEventHandler.SetupWizardEventHandlerListener
        )
        fun onUnregisterSetupWizardEventListener(handler: SetupWizardEventHandler)

        fun onSetupStepChanged(to: SetupStep?, btAddress: String)
        fun onSetupStepFinished(from: SetupStep?, btAddress: String)
    }

    private val TAG: String = "OOB:${SetupWizardCompanionLinker::class.simpleName}"
    /**
     * Null until create() runs; nothing in this object sets it back to null.
     */
    private var mListener: ISetupWizardCompanionLinkerListener? = null
    /**
     * Set only by createB2BOOBEListener() and independent of mListener, so either listener may
     * exist without the other.
     */
    private var mB2BListener: IB2BSetupWizardCompanionLinkerListener? = null

    /**
     * Exposes only the setup wizard listener to the base class; the B2B listener is not reachable
     * through this property.
     */
    override val listener: BaseCompanionLinker.IBaseCompanionLinkerListener?
        get() = mListener

    /**
     * A second call replaces the earlier listener rather than adding to it.
     */
    fun create(listener: ISetupWizardCompanionLinkerListener) {
        Log.d(TAG, "create() starts ... listener : $listener")
        mListener = listener
    }

    fun onSetSetupWizardCompleted(btAddress: String, value: Boolean) {
        mListener?.onSetSetupWizardCompleted(btAddress, value)
    }

    fun isSetupWizardCompleted(btAddress: String): Boolean {
        // With no listener, this returns false, so callers cannot tell "not completed" apart from
        // "no listener yet"; every Boolean query below behaves the same way.
        return mListener?.onIsSetupWizardCompleted(btAddress) ?: false
    }

    fun onSetSetupWizardPhoneSwitching(btAddress: String, value: Boolean) {
        mListener?.onSetSetupWizardPhoneSwitching(btAddress, value)
    }

    fun isSetupWizardPhoneSwitching(btAddress: String): Boolean {
        return mListener?.onIsSetupWizardPhoneSwitching(btAddress) ?: false
    }

    fun onSetBackgroundPhoneSwitching(btAddress: String, value: Boolean) {
        mListener?.onSetBackgroundPhoneSwitching(btAddress, value)
    }

    fun isBackgroundPhoneSwitching(btAddress: String): Boolean {
        return mListener?.onIsBackgroundPhoneSwitching(btAddress) ?: false
    }

    fun onSetSetupWizardKidsMode(btAddress: String, value: Boolean) {
        mListener?.onSetSetupWizardKidsMode(btAddress, value)
    }

    fun isSetupWizardKidsMode(btAddress: String): Boolean {
        return mListener?.onIsSetupWizardKidsMode(btAddress) ?: false
    }

    fun onSetSetupWizardStarted(btAddress: String, value: Boolean) {
        mListener?.onSetSetupWizardStarted(btAddress, value)
    }

    fun isSetupWizardStarted(btAddress: String): Boolean {
        return mListener?.onIsSetupWizardStarted(btAddress) ?: false
    }

    fun getPrivacyText(isOOBE: Boolean): String? {
        // Returns null both when no listener is set and when the listener itself has no text.
        return mListener?.onGetPrivacyText(isOOBE)
    }

    fun getPrivacyTextForChina(): String? {
        return mListener?.onGetPrivacyTextForChina()
    }

    /**
     * The caller's class is handed to the listener unchanged; finishSyncForFinalStep passes a
     * class too, together with the watch address.
     */
    fun reservationNeedToSyncForFinalStep(callerObj: Class<*>) {
        mListener?.onReservationNeedToSyncForFinalStep(callerObj)
    }

    fun finishSyncForFinalStep(btAddress: String, callerObj: Class<*>) {
        mListener?.onFinishSyncForFinalStep(btAddress, callerObj)
    }

    fun resetBeforeSetupWizardStarted(btAddress: String) {
        mListener?.onResetBeforeSetupWizardStarted(btAddress)
    }

    fun isKidsModeSupported(btAddress: String): Boolean {
        return mListener?.onIsKidsModeSupported(btAddress) ?: false
    }

    fun executePrivacyNoticeUpdate() {
        mListener?.onExecutePrivacyNoticeUpdate()
    }

    /**
     * The address may be null here, unlike the other calls, and a null is forwarded as is.
     */
    fun onWatchSetupWizardEnds(btAddress: String?) {
        mListener?.onWatchSetupWizardEnds(btAddress)
    }

    fun isSetupWizardProgressing(): Boolean {
        return mListener?.onIsSetupWizardProgressing() ?: false
    }

    fun clearOOBEDataAfterWatchReset(btAddress: String) {
        mListener?.onClearOOBEDataAfterWatchReset(btAddress)
    }

    /**
     * A null listener is forwarded too, rather than being ignored.
     */
    fun setSetupWizardProgressListener(listener: SetupWizardActivity.ISetupWizardProgressListener?) {
        mListener?.onSetSetupWizardProgressListener(listener)
    }

    /**
     * This overload reaches only the listener and leaves requestHandlers untouched; the overload
     * taking an IRequestHandler does the reverse.
     */
    fun registerSetupWizardEventHandler(
        handler: SetupWizardEventHandler,
        listener: SetupWizardEventHandler.SetupWizardEventHandlerListener
    ) {
        mListener?.onRegisterSetupWizardEventListener(handler, listener)
    }

    /** The module that answers the setup wizard's requests for the handler's part of the setup. */
    private val requestHandlers = java.util.concurrent.ConcurrentHashMap<SetupWizardEventHandler, IRequestHandler>()

    /**
     * A later registration for the same handler replaces the earlier request handler.
     */
    fun registerSetupWizardEventHandler(handler: SetupWizardEventHandler, requestHandler: IRequestHandler) {
        requestHandlers[handler] = requestHandler
    }

    /**
     * Clears both registries, so it undoes either registration overload; removing a handler that
     * is absent from the map is a no-op.
     */
    fun unregisterSetupWizardEventHandler(handler: SetupWizardEventHandler) {
        requestHandlers.remove(handler)
        mListener?.onUnregisterSetupWizardEventListener(handler)
    }

    /** Answers a setup wizard request of one module; it responds through eventListener. */
    interface IRequestHandler {
        fun requestSetupWizard(watchDeviceId: String, type: Int, eventListener: ISetupWizardCompanionLinkerEventListener, taskId: String)
        /**
         * The taskId given here is the one the module must echo in onResponse so the caller can
         * match the reply.
         */
        fun requestSetupWizardDesc(watchDeviceId: String, type: Int, eventListener: ISetupWizardCompanionLinkerEventListener, taskId: String)
    }

    /** Receives a module's response to the request of taskId. */
    interface ISetupWizardCompanionLinkerEventListener {
        fun onResponse(type: ResponseType, status: com.samsung.android.companionservice.common.CommonEnum.StatusType, taskId: String, data: android.os.Bundle)
    }

    /** The module a response comes from. */
    enum class ResponseType {
        /**
         * The only value, so every response carries this type.
         */
        WATCH_APPS,
    }

    /**
     * Despite the "on" prefix, this forwards like the other calls and is a no-op without a
     * listener.
     */
    fun onRequestReservationNeedToSyncForFinalStep() {
        mListener?.onRequestReservationNeedToSyncForFinalStep()
    }

    /**
     * The step may be null and is passed on unchanged along with the watch address.
     */
    fun onSetupStepChanged(to: SetupStep?, btAddress: String) {
        mListener?.onSetupStepChanged(to, btAddress)
    }

    /**
     * Mirrors onSetupStepChanged, but reports the step being left rather than the one entered.
     */
    fun onSetupStepFinished(from: SetupStep?, btAddress: String) {
        mListener?.onSetupStepFinished(from, btAddress)
    }

    /**
     * Replaces any earlier B2B listener and does not affect mListener.
     */
    fun createB2BOOBEListener(listener: IB2BSetupWizardCompanionLinkerListener) {
        Log.d(TAG, "createB2BOOBEListener() starts ... listener : $listener")
        mB2BListener = listener
    }

    /**
     * Reads the outer object's mB2BListener, so every call returns null until
     * createB2BOOBEListener() has run; that is why the disconnect, pair and detach results are
     * nullable here although the listener returns non-null Bundles.
     */
    object B2BApi {
        fun processSendEnrollmentFromB2BPlugin(extras: Bundle?): Bundle? {
            return mB2BListener?.processSendEnrollmentFromB2BPlugin(extras)
        }

        fun processDisconnectFromB2BPlugin(): Bundle? {
            return mB2BListener?.processDisconnectFromB2BPlugin()
        }

        fun processPairAnotherDeviceFromB2BPlugin(): Bundle? {
            return mB2BListener?.processPairAnotherDeviceFromB2BPlugin()
        }

        fun processDetachFromB2BPlugin(): Bundle? {
            return mB2BListener?.processDetachFromB2BPlugin()
        }
    }
}

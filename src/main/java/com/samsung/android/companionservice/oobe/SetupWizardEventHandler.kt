/*
 * Receives Android Messages and routes each one by its what code to the matching
 * SetupWizardEventHandlerListener callback. Step events carry a StepMessageObject in obj, the data
 * sync event carries an address string, and the reservation event needs no payload. Messages with
 * an unknown code get no callback but still reach the base handler.
 */
package com.samsung.android.companionservice.oobe

import android.os.Message
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.wreventhandler.base.BaseEventHandler
import com.samsung.android.wreventhandler.base.EventHandlerListener

class SetupWizardEventHandler() : BaseEventHandler() {
    init {
        id = SetupWizardConst.SETUPWIZARD_EVENT_HANDLER_ID
    }

    override fun handleMessage(msg: Message) {
        // With no listener, no callback runs and the base handleMessage is skipped as well,
        // because of this early return.
        if (listener == null) return
        listener?.let {
            // A listener of any other type throws ClassCastException here.
            val setupwizardEventHandlerListener = it as SetupWizardEventHandlerListener

            msg.what.let {
                when(it) {
                    // obj must match the code: a StepMessageObject for the two step events and a
                    // String for data sync, or the cast throws.
                    SetupWizardConst.Event.EVENT_SETUP_STEP_CHANGED.message ->
                        (msg.obj as StepMessageObject).let { stepMessageObject ->
                            setupwizardEventHandlerListener.onSetupStepChanged(stepMessageObject.step, stepMessageObject.btAddress)
                        }
                    SetupWizardConst.Event.EVENT_SETUP_STEP_FINISHED.message ->
                        (msg.obj as StepMessageObject).let { stepMessageObject ->
                            setupwizardEventHandlerListener.onSetupStepFinished(stepMessageObject.step, stepMessageObject.btAddress)
                        }
                    SetupWizardConst.Event.EVENT_REQEUST_RESERVATION_NEED_TO_SYNC.message ->
                        setupwizardEventHandlerListener.onRequestReservationNeedToSyncForFinalStep()
                    SetupWizardConst.Event.EVENT_START_DATA_SYNC.message ->
                        setupwizardEventHandlerListener.onStartDataSync(msg.obj as String)
                }

            }
        }
        // While a listener is set, this runs after dispatch for every message, including unmatched
        // codes.
        super.handleMessage(msg)
    }

    /**
     * step may be null; btAddress may not.
     */
    data class StepMessageObject(val step: SetupStep?, val btAddress: String)

    interface SetupWizardEventHandlerListener: EventHandlerListener {
        fun onSetupStepChanged(step: SetupStep?, btAddress: String)
        fun onSetupStepFinished(step: SetupStep?, btAddress: String)
        fun onRequestReservationNeedToSyncForFinalStep()
        fun onStartDataSync(btAddress: String)
    }

}

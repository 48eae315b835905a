/*
 * Runs the phone-side alert screen for a paired watch. Start and stop requests arrive through
 * FMPMessageReceiver callbacks, are mapped from node id to MAC address, and are pushed as command
 * codes onto a shared queue. One processing pass at a time, guarded by cmdProcessingLock and
 * isCmdProcessing, takes only the newest queued command and acts on it according to activityState:
 * it launches the alert activity, broadcasts a closing request, or re-queues the command while a
 * transition is in flight. Each pass schedules another after NEXT_PROCESSING_TIME_DELAY ms until
 * the queue is empty. The activity's lifecycle reports, or a TimerWithWatchId expiry, move the
 * state out of OPENING or CLOSING, and destroy must be called to undo what construction starts.
 */
package com.samsung.android.companionservice.fmp.managers.root

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Display

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.fmp.FoldState
import com.samsung.android.companionservice.common.TimerWithWatchId
import com.samsung.android.companionservice.fmp.managers.callstate.CallStateManager
import com.samsung.android.companionservice.fmp.managers.covercase.CoverCaseStateManager
import com.samsung.android.companionservice.fmp.managers.foldstate.FoldStateManager
import com.samsung.android.companionservice.fmp.managers.foldstate.FoldStateManagerFactory
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import com.samsung.android.companionservice.fmp.managers.receiver.FMPMessageReceiver
import com.samsung.android.companionservice.fmp.managers.sender.FMPMessageSender
import com.samsung.android.companionservice.fmp.messages.FMPFinishAlertRes
import com.samsung.android.companionservice.fmp.messages.FMPStartAlertReq
import com.samsung.android.companionservice.fmp.messages.FMPStopAlertReq

import java.util.Deque
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Manager of FMP
 *
 * @property context
 * @property watchListCB
 * @property sender
 */
class FMPManager(
    val context: Context,
    private val watchListCB: WatchListCallBack,
    private val sender: FMPMessageSender,
    private val foldStateManager: FoldStateManager =
        FoldStateManagerFactory.createNew(context),
    private val coverCaseStateManager: CoverCaseStateManager =
        CoverCaseStateManager(context),
    private val callStateManager: CallStateManager =
        CallStateManager(context)
) : FMPMessageReceiver.CallBacks  {

    /**
     * The ACTIVITY_STATE values form the cycle CLOSED, OPENING, OPENED, CLOSING and back to
     * CLOSED, and the PENDING_CMD values are the only codes pendingCmdQueue is given;
     * FORCE_CHANGE_ACTIVITY_STATE_DELAY is passed to TimerWithWatchId, which decides its unit,
     * while NEXT_PROCESSING_TIME_DELAY is milliseconds for java.util.Timer.schedule.
     */
    companion object {

        /** The posted creation of the activity destroy timer (FmpManagerRunnable kind 0). */
        @JvmStatic
        fun runStartActivityDestroyTimer(manager: FMPManager, watchId: String?) =
            manager.createActivityDestroyTimer(watchId)

        /** The posted creation of the activity resume timer (FmpManagerRunnable kind 1). */
        @JvmStatic
        fun runStartActivityResumeTimer(manager: FMPManager, watchId: String?) =
            manager.createActivityResumeTimer(watchId)

        /** Tag for Manager */
        private const val TAG = "Manager"

        /** activityState: ACTIVITY_STATE_CLOSED */
        private const val ACTIVITY_STATE_CLOSED = 0
        /** activityState: ACTIVITY_STATE_OPENING */
        private const val ACTIVITY_STATE_OPENING = 1
        /** activityState: ACTIVITY_STATE_OPENED */
        private const val ACTIVITY_STATE_OPENED = 2
        /** activityState: ACTIVITY_STATE_CLOSING */
        private const val ACTIVITY_STATE_CLOSING = 3

        /** Command type: Start FMP */
        // DO Not change this value
        private const val PENDING_CMD_START_FMP = 1
        /** Command type: Stop FMP */
        // DO Not change this value
        private const val PENDING_CMD_STOP_FMP = 2

        /** Delay before forcing the activityState change */
        private const val FORCE_CHANGE_ACTIVITY_STATE_DELAY = 5L

        /** Delay for doing another cmd processing [ms] */
        private const val NEXT_PROCESSING_TIME_DELAY = 100L

        /** DISPLAY_CATEGORY_BUILTIN */
        private const val DISPLAY_CATEGORY_BUILTIN =
        "com.samsung.android.hardware.display.category.BUILTIN"
        /** DISPLAY_CATEGORY_VIEW_COVER_DISPLAY */
        private const val DISPLAY_CATEGORY_VIEW_COVER_DISPLAY =
        "com.samsung.android.hardware.display.category.VIEW_COVER_DISPLAY"
        /** EXTRA_BUILT_IN_DISPLAY */
        private const val EXTRA_BUILT_IN_DISPLAY = 1
    }

    /** Linked watch ID */
    internal var linkedWatchId : String? = null

    /** activityState */
    internal var activityState = ACTIVITY_STATE_CLOSED

    /** List of pending commands */
    private val pendingCmdQueue: Deque<Int?> = LinkedList()

    /** Whether if any command is processing or not */
    private var isCmdProcessing = false

    /** Lock for processing Cmd */
    private val cmdProcessingLock = ReentrantLock()

    /** activityResumeTimer */
    private var activityResumeTimer: TimerWithWatchId? = null

    /** activityDestroyTimer */
    private var activityDestroyTimer: TimerWithWatchId? = null

    /** coroutineScope */
    private val mCoroutineScope = CoroutineScope(Dispatchers.IO)



    /**
     * Watch List Call Back
     *
     */
    interface WatchListCallBack {

        /**
         * Get MAC Address From Node Id
         *
         * @param nodeId
         * @return MAC Address
         */
        fun getMacAddressFromNodeId(nodeId: String): String?

        /**
         * Get Node Id From MacAddress
         *
         * @param mac
         * @return Node Id
         */
        fun getNodeIdFromMacAddress(mac: String?): String?
    }

    /**
     * Initialized
     */
    init {

        // The same instance is cleared again in destroy, so every constructed manager must be
        // destroyed to drop this registration.
        FMPMessageReceiver.setMessageReceiverCallBacks(this)

        // Fold, cover and call states are later read as current values in openFmpMainActivity and
        // onMessageReceived, so listening starts at construction.
        foldStateManager.startListening()
        coverCaseStateManager.startListening()
        callStateManager.startListening()

        // The collector runs on the IO scope until destroy cancels mCoroutineScope.
        addObserver()
    }

    /**
     * Add Observer to call state
     */
    private fun addObserver() = mCoroutineScope.launch {
        // collectLatest would cancel a block still running when a new state arrives, but this
        // block never suspends, so each value is handled in full.
        callStateManager.callState.collectLatest { callState ->
            FMPLogManager.i(TAG, "onCallStateChanged: $callState")
            // Any non-idle call while the activity is opening, open or closing queues a STOP for
            // linkedWatchId; linkedWatchId is set only when the activity resumes, so during
            // OPENING it may still be null, and that STOP waits in the queue until OPENED.
            if ((callState != TelephonyManager.CALL_STATE_IDLE) && (activityState != ACTIVITY_STATE_CLOSED)) {
                // CauseByIncomingCall
                processPendingCmdIfNotStarted(PENDING_CMD_STOP_FMP, linkedWatchId)
            }
        }
    }

    /**
     * Process Pending Cmd If Not Started
     *
     * @param fromWatchId
     */
    private fun processPendingCmdIfNotStarted(fromWatchId: String?)  {
        // Re-entry point for the delayed timers: it queues nothing and only starts a pass when
        // none is running, so an empty queue ends the chain inside processPendingCmdAnyHow.
        cmdProcessingLock.withLock {
            if (isCmdProcessing) {
                return
            }
            // Claimed under the lock so only one caller runs processPendingCmdAnyHow; that method
            // releases the flag.
            isCmdProcessing = true
        }

        processPendingCmdAnyHow(fromWatchId)
    }

    /**
     * Callback of Alert Req Received
     *
     * @param sourceNodeId
     * @param req
     */
    override fun onMessageReceived(sourceNodeId: String, req: FMPStartAlertReq) {
        // Commands are handled by MAC address while replies go out by node id, so an unknown node
        // cannot be queued and is answered directly.
        val fromWatchId = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMPLogManager.i2(TAG, "Received StartAlertReq: " +
            "[$activityState][$sourceNodeId]")
        // A null MAC means watchListCB cannot map this node; the refusal goes straight back to the
        // source node id.
        if (fromWatchId == null) {
            FMPLogManager.e(TAG, "Can't handle start message [fromWatchId = null]")
            // Since valid watch Id is not coming from NodeId,
            // do not specify watch Id.
            sendResponseFmpStartNotPossible(sourceNodeId)
            return
        }
        FMPLogManager.i2(TAG, "fromWatchId: [$fromWatchId]")

        FMPLogManager.i(TAG, "onMessageReceived: Call state? [${callStateManager.callState.value}]")
        // Idle queues START. Ringing or off-hook refuses at once by sending a finish request with
        // reason incoming_call to the source node, leaving the queue untouched. Any other
        // call-state value queues a STOP instead.
        if (callStateManager.callState.value == TelephonyManager.CALL_STATE_IDLE) {
            processPendingCmdIfNotStarted(PENDING_CMD_START_FMP, fromWatchId)
        } else if (callStateManager.callState.value == TelephonyManager.CALL_STATE_RINGING ||
            callStateManager.callState.value == TelephonyManager.CALL_STATE_OFFHOOK) {
            sender.sendFmpFinishAlertReq(
                "incoming_call",
                sourceNodeId,
                null,
                null
            )
        } else {
            processPendingCmdIfNotStarted(PENDING_CMD_STOP_FMP, fromWatchId)
        }
    }

    /**
     * Process Pending Cmd If Not Started
     *
     * @param cmd
     * @param fromWatchId
     */
    private fun processPendingCmdIfNotStarted(cmd: Int, fromWatchId: String?) {
        // The command is added even while a pass runs; that pass's next round takes the newest
        // entry, so later commands supersede earlier ones. Example: START then STOP arrive while
        // busy, the queue becomes [START, STOP], and only STOP is acted on.
        cmdProcessingLock.withLock {
            pendingCmdQueue.add(cmd)
            if (isCmdProcessing) {
                return
            }
            isCmdProcessing = true
        }

        processPendingCmdAnyHow(fromWatchId)
    }

    /**
     * Callback of Alert Req Received
     *
     * @param sourceNodeId
     * @param req
     */
    override fun onMessageReceived(sourceNodeId: String, req: FMPStopAlertReq) {
        // Unlike the start path, a stop request ignores the call state and is always queued once
        // its MAC is known.
        val fromWatchId = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMPLogManager.i(
            TAG, "Received StopAlertReq: [$activityState][$sourceNodeId]"
        )
        if (fromWatchId == null) {
            FMPLogManager.e(TAG, "Can't handle stop message [fromWatchId = null]")
            // Since valid watch Id is not coming from NodeId,
            // do not specify watch Id.
            sendResponseFmpStopNotPossible(sourceNodeId)
            return
        }
        FMPLogManager.i2(TAG, "fromWatchId: [$fromWatchId]")
        processPendingCmdIfNotStarted(PENDING_CMD_STOP_FMP, fromWatchId)
    }

    /**
     * Finish responses from the watch are only logged; they change neither activityState nor the
     * queue.
     */
    override fun onMessageReceived(sourceNodeId: String, res: FMPFinishAlertRes) {
        val fromDevice = watchListCB.getMacAddressFromNodeId(sourceNodeId)
        FMPLogManager.i2(
            TAG, "onMessageReceived FMPFinishAlertRes " +
                "[$fromDevice][$sourceNodeId]"
        )
    }

    /**
     * Process Pending Cmd Any How
     *
     * @param fromWatchId
     */
    private fun processPendingCmdAnyHow(fromWatchId: String?) {
        // Takes the newest command and drops all older ones in one locked step. The return inside
        // the inline withLock leaves processPendingCmdAnyHow itself, freeing isCmdProcessing and
        // ending the chain of delayed passes.
        val lastCommand: Int? = cmdProcessingLock.withLock {
            FMPLogManager.i(
                TAG, "processPendingCmdAnyHow: ${pendingCmdQueue.size}")
            if (pendingCmdQueue.isEmpty()) {
                FMPLogManager.i(TAG, "All pending cmd is processed [RETURN]")
                isCmdProcessing = false
                return
            }
            val last = pendingCmdQueue.last
            pendingCmdQueue.clear()
            last
        }
        lastCommand?.let {
            FMPLogManager.i(TAG, "processPendingCmdAnyHow: lastCommand = $lastCommand")
        } ?: run {
            FMPLogManager.i(TAG, "processPendingCmdAnyHow: lastCommand = $lastCommand")
        }
        // true keeps the command for the next round while the activity is changing its state
        val hasNext = when (lastCommand) {
            // START acts only from CLOSED; while CLOSING it is kept for the next round, and while
            // OPENING or OPENED it is dropped with no reply to the watch.
            PENDING_CMD_START_FMP -> {
                when (activityState) {
                        ACTIVITY_STATE_CLOSED -> {
                            // Looked up before opening so both the success and the refusal reply
                            // reach the requesting watch.
                            val fromNodeId = watchListCB.getNodeIdFromMacAddress(fromWatchId)
                            if (openFmpMainActivity(fromWatchId)) {
                                // If the activity never reports resumption, this timer's expiry
                                // forces OPENED.
                                startActivityResumeTimer(fromWatchId)
                                sendResponseFmpStarted(fromNodeId)
                            } else {
                                sendResponseFmpStartNotPossible(fromNodeId)
                            }
                            false
                        }
                        ACTIVITY_STATE_CLOSING -> true
                        else -> {
                            false
                    }
                }
            }
            // STOP from CLOSED only replies, and only during a call, with a start refusal; while
            // OPENING it is kept until OPENED; from OPENED it closes; while CLOSING it is dropped.
            PENDING_CMD_STOP_FMP -> {
                when (activityState) {
                        ACTIVITY_STATE_CLOSED -> {
                            if (callStateManager.callState.value != TelephonyManager.CALL_STATE_IDLE) {
                                sendResponseFmpStartNotPossible(watchListCB.getNodeIdFromMacAddress(fromWatchId), "unknown")
                            }
                            false
                        }
                        ACTIVITY_STATE_OPENING -> true
                        ACTIVITY_STATE_OPENED -> {
                            val fromNodeId = watchListCB.getNodeIdFromMacAddress(fromWatchId)
                            // Success only means the closing broadcast was sent; the state stays
                            // CLOSING until fmpActivityGetsDestroyed runs or the destroy timer
                            // expires.
                            if (closeFmpMainActivity(fromWatchId, "cmd_received")) {
                                startActivityDestroyTimer(fromWatchId)
                                sendResponseFmpStopped(fromNodeId)
                            } else {
                                sendResponseFmpStopNotPossible(fromNodeId)
                            }
                            false
                        }
                        else -> {
                            false
                    }
                }
            }
            else -> {
                // Reached when the last queue entry is null or an unknown code; it is discarded
                // and nothing is kept.
                FMPLogManager.e(TAG, "pending cmd none [ERROR]")
                false
            }
        }

        // The flag is cleared before re-adding, so a new request may start its own pass before the
        // delayed one fires. addFirst places the kept command ahead of any commands queued
        // meanwhile, so the newer ones are still picked. Example: STOP kept while OPENING, then
        // START arrives, giving [STOP, START]; the next round takes START.
        cmdProcessingLock.withLock {
            isCmdProcessing = false
            if (hasNext) {
                pendingCmdQueue.addFirst(lastCommand)
            }
        }

        // Do not run this task directly, just schedule it on the timer.
        Timer().schedule(object: TimerTask() {
            // Scheduled even after a round that acted, so the chain runs until a pass finds the
            // queue empty; with a kept command this polls every NEXT_PROCESSING_TIME_DELAY ms
            // until activityState changes. The queue stores only codes, so every round of a chain
            // uses the watch id of the call that started it.
            override fun run() {
                processPendingCmdIfNotStarted(fromWatchId)
            }
        }, NEXT_PROCESSING_TIME_DELAY)
    }

    /**
     * Send Response FMP Start Not Possible
     *
     * @param toNodeId
     * @param reason
     */
    private fun sendResponseFmpStartNotPossible(toNodeId: String?, reason: String = "unknown") {
        // Refusal of a start; reason defaults to unknown, and the call-state branch in
        // processPendingCmdAnyHow passes that same value explicitly.
        sender.sendFmpStartAlertRes(
            false,
            reason,
            toNodeId,
            null,
            null
        )
    }

    /**
     * Send Response Fmp Started
     *
     * @param toNodeId
     */
    private fun sendResponseFmpStarted(toNodeId: String?) {
        // Sent right after a launch that did not throw, before the activity reports resumption.
        sender.sendFmpStartAlertRes(
            true,
            "unknown",
            toNodeId,
            null,
            null
        )
    }

    /**
     * Send Response FMP Stop Not Possible
     *
     * @param toNodeId
     */
    private fun sendResponseFmpStopNotPossible(toNodeId: String?) {
        // Refusal of a stop carries no reason, unlike the start refusal.
        sender.sendFmpStopAlertRes(
            false,
            toNodeId,
            null,
            null
        )
    }

    /**
     * Send Response FMP Stop
     *
     * @param toNodeId
     */
    private fun sendResponseFmpStopped(toNodeId: String?) {
        sender.sendFmpStopAlertRes(
            true,
            toNodeId,
            null,
            null
        )
    }


    /**
     * Open FMPMainActivity
     *
     * @param watchId MAC Address
     * @return successful or not
     */
    private fun openFmpMainActivity(watchId: String?): Boolean {
        // The state moves to OPENING before launching, so commands arriving mid-launch are treated
        // as in flight. Any exception, including one thrown from the display helpers, sets it back
        // to CLOSED and returns false.
        var isSuccess = false
        try {
            activityState = ACTIVITY_STATE_OPENING
            val intent = Intent()
            val packageName = context.packageName

            // Folded phones get the landscape activity and others the portrait one; the component
            // pairs context.packageName with this class name.
            val activityName = if(foldStateManager.state.value == FoldState.FOLDED){
                    "com.samsung.android.waterplugin.fmp.FMPActivityLandscape"
            }else{
                "com.samsung.android.waterplugin.fmp.FMPActivityPortrait"
            }

            intent.setComponent(ComponentName(packageName, activityName))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("device_id", watchId)
            FMPLogManager.i(TAG, "isFlip phone: ${foldStateManager.state.value}")

            val attachedState = coverCaseStateManager.attachedState.value
            val coverSwitchState = coverCaseStateManager.coverSwitchState.value

            FMPLogManager.i(TAG,"attachedState: $attachedState SwitchState: $coverSwitchState")

            // Three launch targets: folded goes to the built-in display chosen in
            // showViewInExternalDisplay, with fold_state set to FoldState.FOLDED.ordinal; unfolded
            // with the cover switch CLOSED goes to the cover display; anything else uses the
            // default display. attachedState is only logged.
            if(foldStateManager.state.value == FoldState.FOLDED){
                intent.putExtra("fold_state", FoldState.FOLDED.ordinal)
                showViewInExternalDisplay(intent)
            }else {
                if (coverCaseStateManager.coverSwitchState.value == CoverCaseStateManager.SwitchState.CLOSED) {
                    showInCoverDisplay(intent)
                } else {
                    context.startActivity(intent)
                }
            }

            // True means startActivity returned without throwing, not that the activity is
            // showing.
            isSuccess = true
        } catch (e: Exception) {
            activityState = ACTIVITY_STATE_CLOSED
            FMPLogManager.e(TAG, "openFmpMainActivity: problem occurs [${e.message}]")
            e.printStackTrace()
        }
        FMPLogManager.i2(
            TAG,
            "openFmpMainActivity: $isSuccess [$watchId]"
        )
        return isSuccess
    }

    /**
     * Show view in external display
     *
     * @param intent
     */
    @ExcludeJacocoCoverageGenerated
    private fun showViewInExternalDisplay(intent: Intent){

        // Falls back to a plain launch when the display service, the built-in category list, a
        // display whose id equals EXTRA_BUILT_IN_DISPLAY, or the options bundle is missing.
        var dm: DisplayManager? = null
        dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?

        var displays: Array<Display>? = null
        displays = dm?.getDisplays(DISPLAY_CATEGORY_BUILTIN)//... get built-in display...

        var primaryDisplay : Display ?=null

        if (displays != null) {
            for (display in displays) { //... and pick the one whose id is EXTRA_BUILT_IN_DISPLAY
                if (display.displayId == EXTRA_BUILT_IN_DISPLAY) {
                    primaryDisplay = display
                    break
                }
            }
        }
        if(primaryDisplay != null){
            val options = ActivityOptions.makeBasic()
            options.launchDisplayId = primaryDisplay.displayId
            // launchDisplayId targets the chosen display; the return skips the fallback below, so
            // the activity is started only once.
            options.toBundle()?.run {
                FMPLogManager.i2(
                    TAG,
                    "showViewInExternalDisplay: showing with options"
                )
                context.startActivity(intent, this)
                return
            }

        }

        FMPLogManager.i2(
            TAG, "showViewInExternalDisplay: showing without options"
        )
        context.startActivity(intent)
    }

    /**
     * Show view in cover display
     *
     * @param intent
     */
    @ExcludeJacocoCoverageGenerated
    private fun showInCoverDisplay(intent: Intent){
        FMPLogManager.i2(TAG, "showInCoverDisplay: invoked")
        var dm: DisplayManager? = null
        // Uses the first display in the cover category; an empty array leaves primaryDisplay null
        // and launches on the default display.
        dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?

        var displays: Array<Display>? = null
        displays = dm?.getDisplays(DISPLAY_CATEGORY_VIEW_COVER_DISPLAY)//... get cover display...

        var options: Bundle? = null
        FMPLogManager.i2(TAG, "isCoverCaseON: invoked")

        var primaryDisplay : Display ?=null
        // If the display service or the category lookup yields null, the !! throws
        // NullPointerException; openFmpMainActivity catches it, returns to CLOSED and reports
        // failure.
        for(display in displays!!){
            primaryDisplay = display
            break
        }
        if(primaryDisplay == null) {
            context.startActivity(intent)
        } else {
            run {
                val old = ActivityOptions.makeBasic()
                old.launchDisplayId = primaryDisplay.displayId
                options = old.toBundle()
                FMPLogManager.i2(TAG, "showInCoverDisplay: Launching FMPMainActivity")
                context.startActivity(intent, options)
            }
        }
    }

    /**
     * Start ActivityDestroyTimer
     *
     * @param watchId
     */
    @ExcludeJacocoCoverageGenerated
    private fun startActivityDestroyTimer(watchId: String?) {
        // stop the previous timer if it is still running
        stopActivityDestroyTimer()
        // This call builds no timer itself; it posts an FmpManagerRunnable of kind 0 to the main
        // looper, so any new timer appears only after this returns.
        Handler(Looper.getMainLooper()).post(FmpManagerRunnable(this, 0, watchId))
    }

    private fun createActivityDestroyTimer(watchId: String?) {
        // The timer is stored before it starts, so stopActivityDestroyTimer can cancel it. On
        // expiry it calls fmpActivityGetsDestroyed with reason cmd_received, so CLOSED is forced
        // and no finish request goes to the watch, even for a close triggered by a disconnect.
        run {
            activityDestroyTimer = object : TimerWithWatchId(
                FORCE_CHANGE_ACTIVITY_STATE_DELAY,
                watchId
            ){
                override fun onExpired(watchId: String?) {
                    FMPLogManager.e2(
                        TAG,
                        "onExpired: startActivityDestroyTimer [$watchId]"
                    )
                    fmpActivityGetsDestroyed(watchId, "cmd_received")
                }
            }.also { it.start() }
        }
    }

    /**
     * Start ActivityResume Timer
     *
     * @param watchId
     */
    @ExcludeJacocoCoverageGenerated
    private fun startActivityResumeTimer(watchId: String?) {
        // stop the previous timer if it is still running
        stopActivityResumeTimer()
        // As with the destroy timer, this only posts an FmpManagerRunnable, here of kind 1, to the
        // main looper.
        Handler(Looper.getMainLooper()).post(FmpManagerRunnable(this, 1, watchId))
    }

    private fun createActivityResumeTimer(watchId: String?) {
        run {
            // On expiry it acts as if the activity had resumed: state OPENED, linkedWatchId set,
            // and a pass scheduled.
            activityResumeTimer = object : TimerWithWatchId(
                FORCE_CHANGE_ACTIVITY_STATE_DELAY,
                watchId
            ){
                override fun onExpired(watchId: String?) {
                    FMPLogManager.e2(
                        TAG,
                        "onExpired: startActivityResumeTimer [$watchId]"
                    )
                    fmpActivityGetsResumed(watchId)
                }
            }.also { it.start() }
        }

    }

    /**
     * Stop ActivityDestroy Timer
     *
     */
    private fun stopActivityDestroyTimer() {
        // Cancels and forgets the timer; with no timer it does nothing, so it serves both before
        // re-arming and when the activity reports back.
        activityDestroyTimer?.run {
            activityDestroyTimer?.cancel()
            activityDestroyTimer = null
        }
    }

    /**
     * Stop ActivityResume Timer
     *
     */
    @ExcludeJacocoCoverageGenerated
    private fun stopActivityResumeTimer() {
        // Same pattern as stopActivityDestroyTimer, for the resume timer.
        activityResumeTimer?.run {
            activityResumeTimer?.cancel()
            activityResumeTimer = null
        }
    }

    /**
     * Destroy
     */
    fun destroy() {
        // This stops the state listeners, the message callback, the call-state collector and the
        // running timers.
        FMPMessageReceiver.clearMessageReceiverCallBacks(this)
        foldStateManager.stopListening()
        coverCaseStateManager.stopListening()
        callStateManager.stopListening()
        // After cancel the scope accepts no new work, so a destroyed manager cannot restart its
        // call-state collector.
        mCoroutineScope.cancel()
        stopActivityDestroyTimer()
        stopActivityResumeTimer()
    }

    /**
     * Close FMP Main Activity
     *
     * @param watchId
     * @param reason
     * @return
     */
    private fun closeFmpMainActivity(watchId: String?, reason:String): Boolean {
        var isSuccess = false
        try {
            // CLOSING is set before sending; if sending throws, the state returns to OPENED, the
            // state processPendingCmdAnyHow calls this from.
            activityState = ACTIVITY_STATE_CLOSING
            // Closing is only requested by this broadcast, carrying device_id and reason; nothing
            // here waits for the activity to finish.
            val intent = Intent("com.samsung.android.waterplugin.FMP_ACTIVITY_CLOSING_REQ")
            intent.putExtra("device_id", watchId)
            intent.putExtra("reason", reason)
            context.sendBroadcast(intent)
            isSuccess = true
        } catch (e: Exception) {
            activityState = ACTIVITY_STATE_OPENED
            FMPLogManager.e(TAG, "closeFmpMainActivity: problem occurs [${e.message}]")
            e.printStackTrace()
        }
        FMPLogManager.i2(
            TAG,
            "closeFmpMainActivity: $isSuccess [$watchId][$reason]"
        )
        return isSuccess
    }

    /**
     * Fmp Activity Gets Destroyed
     *
     * @param deviceId
     * @param reason
     */
    fun fmpActivityGetsDestroyed(deviceId: String?, reason: String?) {
        // Ends a closing or open phase: cancels the destroy timer, marks CLOSED and unlinks the
        // watch. A finish request is sent only when both values are non-null and the reason is not
        // cmd_received. Example: device known with reason bt_disconnected sends the request to
        // that device's node; timer expiry passes cmd_received and sends nothing.
        stopActivityDestroyTimer()
        activityState = ACTIVITY_STATE_CLOSED
        linkedWatchId = null
        if (deviceId != null && reason != null && reason != "cmd_received") {
            sender.sendFmpFinishAlertReq(
                reason,
                watchListCB.getNodeIdFromMacAddress(deviceId),
                null,
                null
            )
        }

        // This delayed pass runs commands kept while CLOSING, such as a START that arrived during
        // the close.
        Timer().schedule(object: TimerTask() {
            override fun run() {
                processPendingCmdIfNotStarted(deviceId)
            }
        }, NEXT_PROCESSING_TIME_DELAY)
    }

    /**
     * Fmp Activity Gets Resumed
     *
     * @param deviceId
     */
    fun fmpActivityGetsResumed(deviceId: String?) {
        // Ends OPENING: cancels the resume timer, marks OPENED and records the owning watch, which
        // the call-state collector and updateConnectionState both match against.
        stopActivityResumeTimer()
        activityState = ACTIVITY_STATE_OPENED
        linkedWatchId = deviceId

        // This delayed pass runs commands kept while OPENING, such as a STOP queued by a call or a
        // watch.
        Timer().schedule(object: TimerTask() {
            override fun run() {
                processPendingCmdIfNotStarted(deviceId)
            }
        }, NEXT_PROCESSING_TIME_DELAY)
    }

    /**
     * On Connection State Changed
     *
     * @param watch
     * @param connectionState
     */
    @ExcludeJacocoCoverageGenerated
    fun updateConnectionState(watch: Watch?, connectionState: ConnectionState) {
        FMPLogManager.i2(
            TAG, "updateConnectionState: [$linkedWatchId]" +
                "[$activityState]")
        // A null watch or a null MAC is ignored, and an absent address returned through orNull
        // also ends the call.
        val macAddress = watch?.macAddress
        if (macAddress != null) {
            val watchMacAddress : String = macAddress.orNull() ?: return
            // Only a disconnect of the watch that owns the open activity closes it. This bypasses
            // the command queue and starts a destroy timer, so the state leaves CLOSING even if
            // the activity never reports its destruction.
            if (connectionState == ConnectionState.DISCONNECTED && watchMacAddress == linkedWatchId) {
                if (activityState != ACTIVITY_STATE_CLOSED) {
                    // Only a successful closing broadcast arms the destroy timer; if the broadcast
                    // throws, closeFmpMainActivity has already set OPENED.
                    if (closeFmpMainActivity(watchMacAddress, "bt_disconnected")) {
                        startActivityDestroyTimer(watchMacAddress)
                    }
                }
            }
        }
    }
}

/*
 * Shows an inline card when the watch is disconnected because of a GMS update, cleared GMS data or
 * a watch software update, and lets the user reconnect or re-add the watch from it. initView
 * attaches the click listener and then calls initContent, which fills the text and sets the flag
 * that canShow combines with the live connection state. A button press either removes the bond,
 * when GMS data is empty, or starts a connection, first asking to turn Bluetooth on if it is off.
 * transContent then switches the card to a progress, updating or try-again state. mActivity and
 * mcontext are set only by the view constructor, and cardData only by the CardData constructor.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.connectivity.DiagnosisFragment
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.utils.BluetoothEnabler
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.utils.UIUtils

class DisconnectInlineCue : InlineCue {

    private val TAG = DisconnectInlineCue::class.java.simpleName

    /**
     * Set only by initContent, so canShow returns false until initView has run.
     */
    private var isCardCanShow: Boolean = false
    /**
     * Assigned only by the CardData constructor; getCardData on an instance built from a view has
     * no value to return.
     */
    private lateinit var cardData: CardData
    /**
     * Null for instances built from CardData; every string lookup through it then yields null, and
     * transContent falls back to empty content.
     */
    private var mcontext: Context? = null

    //snackbar
    private lateinit var mActivity: AppCompatActivity

    // bluetooth
    private var mBluetoothAdapter: BluetoothAdapter?

    // content
    private var buttonText: String = ""
    /**
     * Left empty when none of the three disconnect reasons holds, and initContent then keeps the
     * view's existing text; buttonText is filled only in the cleared-GMS-data case.
     */
    private var contentText: String = ""

    // interface
    private var mPriority: Int? = null

    // flag
    private var shouldShowConnectingProcess: Boolean?

    constructor(cardData: CardData) {
        this.cardData = cardData
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        shouldShowConnectingProcess = false
    }

    /**
     * Constructor for on-screen use; the context is taken from the view so strings and navigation
     * work.
     */
    constructor(inlineCueView: InlineCueView, activity: AppCompatActivity) {
        this.inlineCueView = inlineCueView
        mActivity = activity
        mcontext = inlineCueView.context
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        shouldShowConnectingProcess = false
    }

    /**
     * Connects only if the user agrees to turn Bluetooth on, passing false to doConnect; if the
     * user refuses, the card stays as it is.
     */
    private fun confirmBTConnectionAndTransCueView() {
        BluetoothEnabler.turnOnBT(mActivity, object: BluetoothEnabler.IBTStatusOnListener {
            override fun onStatus(isBTEnabled: Boolean) {
                ICLog.i(TAG, "[TURN_ON_BT : $isBTEnabled]")
                if (isBTEnabled) {
                    requestConnectAndTransContentToConnectingProcess(false)
                }
            }
        })
    }

    /**
     * Returns null if the snackbar cannot be built, so callers use a safe call and show nothing.
     */
    private fun getSnackBar(): Snackbar? {
        var snackbar: Snackbar? = null
        try {
            snackbar = Snackbar.make(
                    mActivity.findViewById(android.R.id.content),
                    UIUtils.getString(R.string.disconnected_as_the_gms_update),
                    Snackbar.LENGTH_SHORT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return snackbar
    }

    /**
     * When mcontext is null the let body is skipped and the not-now button is left untouched.
     */
    private fun initButtonView() {
        mcontext?.getString(R.string.not_now)?.let { message ->
            inlineCueView?.setButtonVisibility(View.INVISIBLE, message)
        }
    }

    private fun initContent() {
        val manager = CompanionServiceClient.getInstance()
        val isGMSUpdating = manager.isGmsUpdating(deviceId)
        val isGMSDataEmpty = manager.isEmptyGmsData
        val isSWUpdating = manager.isSoftwareUpdating(deviceId)

        // Any one reason is enough to show the card. Example: updating false, data empty true,
        // software updating true gives true, and the else-if chain below picks the data-empty text
        // and the add-again button because it checks that case before software updating.
        isCardCanShow = isGMSUpdating or isGMSDataEmpty or isSWUpdating
        ICLog.v(TAG, "GMS status - $isGMSUpdating|$isGMSDataEmpty|$isSWUpdating")

        // content priority
        // 1. disconnected as the gms update
        // 2. disconnected as the gms has empty
        // 3. disconnected as the software update
        if (isGMSUpdating) {
            initGMSUpdatingView()
        } else if (isGMSDataEmpty) {
            initGMSDataEmptyView()
        } else if (isSWUpdating) {
            initSoftwareUpdatingView()
        }

        // Skipping empty strings keeps whatever the view already shows when no reason matched.
        if (contentText.isNotEmpty()) {
            inlineCueView?.setContent(contentText)
        }
        if (buttonText.isNotEmpty()) {
            inlineCueView?.setActionButtonText(buttonText)
        }
    }

    private fun initGMSDataEmptyView() {
        ICLog.v(TAG, "GMS data has been cleared")
        contentText = UIUtils.getString(R.string.disconnected_as_the_gms_data_empty)
        buttonText = UIUtils.getString(R.string.add_again_button_text)
    }

    private fun initGMSUpdatingView() {
        contentText = UIUtils.getString(R.string.disconnected_as_the_gms_update)
    }

    private fun initSoftwareUpdatingView() {
        contentText = UIUtils.getString(R.string.disconnected_as_the_watch_software_update)
    }

    /**
     * The flag goes straight to doConnect: true when Bluetooth was already on, false when it was
     * just turned on.
     */
    private fun requestConnectAndTransContentToConnectingProcess(isBTEnabled: Boolean) {
        val deviceId = WatchConnectionManager.activeWatchDeviceId
        CompanionServiceClient.getInstance().doConnect(deviceId, DisconnectInlineCue::class.simpleName, isBTEnabled)
        transContent("show_connecting_cue")
    }

    /**
     * After removing the bond, transContent with this type sets no text, so the content stays
     * while the progress bar shows and the buttons go invisible.
     */
    private fun resetWatchAndAddAgain() {
        val watchDeviceId = WatchConnectionManager.activeWatchDeviceId
        ICLog.v(TAG, "resetWatchAndAddAgain() : $watchDeviceId")
        CompanionServiceClient.getInstance().removeBond(watchDeviceId, "GMS_DATA_EMPTY_FROM_UI", true)
        transContent("only_chagne_button_to_progress_bar")
    }

    /**
     * true logs a connect or try-again press; false logs a help press and opens DiagnosisFragment
     * when mcontext exists.
     */
    private fun sendSALogging(isConnectButton: Boolean) {
        if (isConnectButton) {
            val buttonText = inlineCueView?.actionButtonText
            val connectOrHelp = mcontext?.getString(R.string.restore_try_again)

            // default is INLINECUE_DISCONNECTED_CONNECT
            var eventID = Event.INLINECUE_DISCONNECTED_CONNECT.eventId
            var eventName = Event.INLINECUE_DISCONNECTED_CONNECT.eventName
            // INLINCUE_CONNECTIONFAIL_TRY_AGAIN
            if (buttonText == connectOrHelp) {
                eventID = Event.INLINECUE_CONNECTIONFAIL_TRY_AGAIN.eventId
                eventName = Event.INLINECUE_CONNECTIONFAIL_TRY_AGAIN.eventName
            }
            SALogUtil.insertSALog(PageId.MAIN.id, eventID, eventName)
        } else {
            SALogUtil.insertSALog(PageId.MAIN.id, Event.INLINECUE_CONNECTIONFAIL_HELP.eventId, Event.INLINECUE_CONNECTIONFAIL_HELP.eventName)
            if (mcontext != null) {
                Navigator.startSecondLvlFragment(mcontext!!, DiagnosisFragment::class.java)
            }
        }

    }

    /**
     * While GMS is updating, the snackbar is shown and a connection is requested without switching
     * the card to the connecting state; otherwise the card moves to the connecting state once a
     * connection is requested.
     */
    private fun tryToConnectByGMSStatus() {
        val manager = CompanionServiceClient.getInstance()
        val isGMSUpdating = manager.isGmsUpdating(deviceId)
        ICLog.v(TAG, "tryToConnectByGMSStatus", "[GMS_STATUS : $isGMSUpdating]")

        // check GMS status first (is it updating or not)
        if (isGMSUpdating) {
            // if its gms status updating, try to show snackbar
            getSnackBar()?.show()
            // Stays true when Bluetooth is already on; the callback sets it to false just before
            // connecting, so doConnect is told that Bluetooth was just turned on.
            var isBTStatusNotChanged = true

            // check BT is on or not
            if (!SharedCommonUtils.isBTEnabled()) {
                // it's off bt status, so currently we need to turn on BT
                // show the bt turn on dialog
                BluetoothEnabler.turnOnBT(mActivity, object: BluetoothEnabler.IBTStatusOnListener {
                    override fun onStatus(isBTEnabled: Boolean) {
                        ICLog.i(TAG, "[TURN_ON_BT_GMS : $isBTEnabled]")
                        if (isBTEnabled) {
                            isBTStatusNotChanged = false
                            CompanionServiceClient.getInstance().doConnect(deviceId, DisconnectInlineCue::class.simpleName, isBTStatusNotChanged)
                        }
                    }
                })
            } else {
                // it's on bt status, try to connect
                manager.doConnect(deviceId, DisconnectInlineCue::class.simpleName, isBTStatusNotChanged)
            }
        } else {
            // if its gms status is not updating, check BT is on or not
            val isBTEnabled = SharedCommonUtils.isBTEnabled()
            Log.i(TAG, "tryToConnectByGMSStatus - [IS_BT_ENABLED : $isBTEnabled]")
            if (isBTEnabled) {
                requestConnectAndTransContentToConnectingProcess(true)
            } else {
                confirmBTConnectionAndTransCueView()
            }
        }
    }

    /**
     * Reads the connection state on every call, so the card hides as soon as the watch connects,
     * even though isCardCanShow stays set.
     */
    override fun canShow(): Boolean? {
        return !WatchConnectionManager.isConnected && isCardCanShow
    }

    override fun doActionButtonAction(context: Context) {
        ICLog.v(TAG, "doActionButtonAction")
        sendSALogging(true)
    }

    /**
     * sendSALogging(false) already navigates when mcontext is set; this branch covers the null
     * case with the passed context, so exactly one navigation happens either way.
     */
    override fun doCloseButtonAction(context: Context) {
        ICLog.v(TAG, "doCloseButtonAction")
        sendSALogging(false)
        if (mcontext == null) {
            Navigator.startSecondLvlFragment(context, DiagnosisFragment::class.java)
        }
    }

    override fun getCardData(): CardData {
        return cardData
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    /**
     * The rank comes from DISCONNECT's position in InlineCueConstant.PRIORITY, not from the value
     * stored by setPriority.
     */
    override fun getPriority(): Int? {
        return InlineCueConstant.PRIORITY.DISCONNECT.ordinal
    }

    /**
     * initContent must run here, since it is the only place that sets isCardCanShow and the card
     * text.
     */
    override fun initView() {
        // set the listener only if the inlineCueView object exists
        inlineCueView?.setListener(object: InlineCueView.IHandler {
            override fun onButtonClick() {
                // if disconnect card has 'Action' button, it's showing the 'Connect' or 'Try again'
                ICLog.v(TAG, "onButtonClick")
                sendSALogging(true)

                // if gms data is empty, add again; otherwise try to connect
                if (CompanionServiceClient.getInstance().isEmptyGmsData) {
                    // Add again
                    resetWatchAndAddAgain()
                } else {
                    // Connect
                    tryToConnectByGMSStatus()
                }

            }

            override fun onClick() {

            }

            // Logging and the DiagnosisFragment navigation both happen inside
            // sendSALogging(false).
            override fun onClose() {
                ICLog.v(TAG, "onClose")
                sendSALogging(false)
            }
        })

        initContent()
        initButtonView()
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    fun setShouldShowConnectingBooleanValue(shouldShowconnectingProcess: Boolean) {
        shouldShowConnectingProcess = shouldShowconnectingProcess
    }

    override fun show_() {
        inlineCueView?.let {
            it.show()
        }
    }


    /**
     * Starts from a visible progress bar, invisible buttons and no text. Example
     * "show_try_again_cue": the progress bar is GONE, the buttons are VISIBLE, the text says it
     * couldn't connect, and the two buttons become try again and help. An unknown type shows the
     * buttons while the progress bar also stays visible.
     */
    fun transContent(type: String) {
        if (inlineCueView != null) {
            var cueContent = ""
            var progressBarVisibility = View.VISIBLE
            var buttonVisibility = View.INVISIBLE

            when (type) {
                "show_connecting_cue" -> {
                    // START connecting
                    cueContent = mcontext?.getString(R.string.connecting_content) ?: ""
                }
                "show_updating_cue" -> {
                    // SHOW disconnect as the software update
                    cueContent = mcontext?.getString(R.string.disconnected_as_the_watch_software_update) ?: ""
                }
                "show_try_again_cue" -> {
                    // SHOW couldn't connect
                    progressBarVisibility = View.GONE
                    buttonVisibility = View.VISIBLE
                    cueContent = mcontext?.getString(R.string.device_status_couldnt_connect) ?: ""

                    // show try agian button
                    inlineCueView?.setActionButtonText(mcontext?.resources?.getString(R.string.restore_try_again))
                    inlineCueView?.setNotNowButtonText(mcontext?.resources?.getString(R.string.menu_help))
                }
                "only_chagne_button_to_progress_bar" -> {
                    // RESET AND ADD AGAIN
                }
                else -> {
                    buttonVisibility = View.VISIBLE
                }
            }

            // The same visibility is applied both through the "Action Button" label and through
            // the not-now label.
            inlineCueView?.setProgressBarVisibility(progressBarVisibility)
            inlineCueView?.setButtonVisibility(buttonVisibility, "Action Button")
            mcontext?.getString(R.string.not_now)?.let { message ->
                inlineCueView?.setButtonVisibility(buttonVisibility, message)
            }

            // Empty text, as in the reset path or a null context, keeps the current content.
            if (cueContent.isNotEmpty()) {
                inlineCueView?.setContent(cueContent)
            }
        }
    }

}

/*
 * Drives the disconnected-watch inline cue. initContentStrings picks a content and button text
 * pair from the companion service's GMS and software-update status, and callers read that pair
 * back through the getters, so it must run before they read. setCardViewByType switches the card
 * among connecting, updating, try-again and progress states by a string key. startConnecting,
 * resetWatchAndAddAgain and initProgressBarState call it after starting the matching
 * companion-service action. Every device query uses WatchConnectionManager.activeWatchDeviceId as
 * read at call time.
 */
package com.samsung.android.waterplugin.maininfo.views.inlinecue.utils

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.ui.DisconnectInlineCue
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.ConnectionProgressType
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.BluetoothEnabler
import com.samsung.android.waterplugin.utils.UIUtils

object DisconnectCardUtil {

    private val TAG = DisconnectCardUtil::class.java.simpleName

    /**
     * The content and button texts are process-wide state. initContentStrings overwrites them, and
     * restores the defaults when no condition holds.
     */
    private var contentText = UIUtils.getString(R.string.information_disconnected)

    private var buttonText = UIUtils.getString(R.string.popupmenu_connect)

    fun getContentText(): String {
        return contentText
    }

    fun getButtonText(): String {
        return buttonText
    }

    /**
     * This is the only condition that changes the button label away from the connect text; it
     * becomes the add-again text instead.
     */
    private fun initGMSDataEmptyView() {
        ICLog.v(TAG, "GMS data has been cleared")
        contentText = UIUtils.getString(R.string.disconnected_as_the_gms_data_empty)
        buttonText = UIUtils.getString(R.string.add_again_button_text)
    }

    private fun initGMSUpdatingView() {
        contentText = UIUtils.getString(R.string.disconnected_as_the_gms_update)
        buttonText = UIUtils.getString(R.string.popupmenu_connect)
    }

    /**
     * Sets the software update content text and the connect button text.
     */
    private fun initSoftwareUpdatingView() {
        contentText = UIUtils.getString(R.string.disconnected_as_the_watch_software_update)
        buttonText = UIUtils.getString(R.string.popupmenu_connect)
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The snackbar reuses
     * the GMS-update string and shows for the short duration.
     */
    private fun showGMSSnackBar(context: Context) {
        Snackbar.make((context as Activity).findViewById<View>(com.sec.iux.lib.R.id.content), UIUtils.getString(R.string.disconnected_as_the_gms_update), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * All three statuses are queried up front, even when an earlier one decides the result. For
     * example, with GMS data empty and a software update running, the empty-data text and the
     * add-again button win.
     */
    fun initContentStrings(deviceId: String) {
        val isGmsUpdating = CompanionServiceClient.instance.isGmsUpdating(deviceId)
        val isGmsDataEmpty = CompanionServiceClient.instance.isEmptyGmsData()
        val isSoftwareUpdating = CompanionServiceClient.instance.isSoftwareUpdating(deviceId)
        ICLog.v(TAG, "GMS status - $isGmsUpdating|$isGmsDataEmpty|$isSoftwareUpdating")

        // Checked in priority order: GMS update, then empty GMS data, then software update, and
        // the first true one wins. If none is true, the default texts are restored.
        isGmsUpdating.apply {
            if (this) {
                initGMSUpdatingView()
                return
            }
        }
        isGmsDataEmpty.apply {
            if (this) {
                initGMSDataEmptyView()
                return
            }
        }
        isSoftwareUpdating.apply {
            if (this) {
                initSoftwareUpdatingView()
                return
            }
        }
        // Restoring the defaults matters because the texts are shared state: without this, a text
        // set for an earlier condition would persist after that condition cleared.
        contentText = UIUtils.getString(R.string.information_disconnected)
        buttonText = UIUtils.getString(R.string.popupmenu_connect)
    }

    /**
     * When neither state holds, the card is left unchanged, and connecting takes precedence when
     * both hold. Connecting is read from the live data's current value, so a null live data or a
     * null value counts as not connecting.
     */
    fun initProgressBarState(cardView: InlineCueView) {
        val selectedDeviceId =  WatchConnectionManager.activeWatchDeviceId
        val connectionProgressLiveData = WatchConnectionManager.connectionProgressLiveData
        CompanionServiceClient.instance.d(WatchConnectionManager.logTag, "getConnectionProgressState() will return : ${connectionProgressLiveData?.value}")
        val isConnecting = connectionProgressLiveData?.value == ConnectionProgressType.CONNECTING
        val isSoftwareUpdating = CompanionServiceClient.instance.isSoftwareUpdating(selectedDeviceId)
        ICLog.i(TAG, "initProgressBarState", "[CONNECTING:$isConnecting] [SW_UPDATING:$isSoftwareUpdating]")
        if (isConnecting) {
            setCardViewByType(cardView, "show_connecting_cue")
        } else if (isSoftwareUpdating) {
            setCardViewByType(cardView, "show_updating_cue")
        }
    }

    /**
     * Removes the bond of the active watch with the reason tag for empty GMS data. It then swaps
     * the action button for the progress bar without changing the content text.
     */
    fun resetWatchAndAddAgain(cardView: InlineCueView) {
        val selectedDeviceId = WatchConnectionManager.activeWatchDeviceId
        ICLog.v(TAG, "resetWatchAndAddAgain() : $selectedDeviceId")
        CompanionServiceClient.instance.removeBond(selectedDeviceId, reason = "GMS_DATA_EMPTY_FROM_UI", true)
        setCardViewByType(cardView, "only_chagne_button_to_progress_bar")
    }

    /**
     * Each call starts from empty content, a hidden action button and a visible progress bar, and
     * each case overrides only what it needs. Empty content leaves the card's current text in
     * place. An unknown type shows the action button and keeps the progress bar visible.
     */
    fun setCardViewByType(cardView: InlineCueView, type: String) {
        ICLog.v(TAG, "setCardViewByType", "type : $type")
        var contentText = ""
        var visibilityButtonAction = View.INVISIBLE
        var visibilityProgressBar = View.VISIBLE
        val context = cardView.context

        when (type) {
            "show_try_again_cue" -> {
                contentText = context.getString(R.string.device_status_couldnt_connect)
                cardView.setActionButtonText(context.resources.getString(R.string.restore_try_again))
                cardView.setNotNowButtonText(context.resources.getString(R.string.menu_help))
                visibilityProgressBar = View.GONE
                visibilityButtonAction = View.VISIBLE
            }

            "only_chagne_button_to_progress_bar" -> {
                visibilityProgressBar = View.VISIBLE
            }

            "do_connect" -> {
                // While GMS is updating, the content is left untouched, and the action and close
                // buttons show alongside the still-visible progress bar.
                val isGmsUpdating =  CompanionServiceClient.instance.isGmsUpdating(WatchConnectionManager.activeWatchDeviceId)
                if (!isGmsUpdating) {
                    contentText = context.getString(R.string.connecting_content)
                    visibilityProgressBar = View.VISIBLE
                    visibilityButtonAction = View.INVISIBLE
                } else {
                    visibilityButtonAction = View.VISIBLE
                }
            }

            "show_connecting_cue" -> {
                contentText = context.getString(R.string.connecting_content)
                visibilityProgressBar = View.VISIBLE
            }

            "show_updating_cue" -> {
                contentText = context.getString(R.string.disconnected_as_the_watch_software_update)
                visibilityProgressBar = View.VISIBLE
            }
            else -> {
                visibilityButtonAction = View.VISIBLE
            }
        }

        cardView.setProgressBarVisibility(visibilityProgressBar)
        cardView.setButtonVisibility(visibilityButtonAction, "Action Button")
        // The close button always follows the action button. For "show_try_again_cue" both show,
        // with the try-again and help texts and the progress bar gone. In the connecting, updating
        // and progress-only states both are hidden.
        cardView.setCloseButtonVisibility(visibilityButtonAction == View.VISIBLE)

        if (contentText.isNotEmpty()) {
            cardView.setContent(contentText)
        }
    }

    /**
     * When GMS is updating, a snackbar appears, but the connect attempt still goes ahead.
     */
    fun startConnecting(cardView: InlineCueView) {
        val context = cardView.context
        val selectedDeviceId =  WatchConnectionManager.activeWatchDeviceId
        val isGmsUpdating = CompanionServiceClient.instance.isGmsUpdating(selectedDeviceId)
        if (isGmsUpdating) {
            showGMSSnackBar(context!!)
        }
        if (!SharedCommonUtils.isBTEnabled()) {
            // With Bluetooth off, connecting waits for the enable prompt, then runs on the
            // callback only if Bluetooth came on. The context must be an AppCompatActivity.
            BluetoothEnabler.turnOnBT(context as AppCompatActivity, object : BluetoothEnabler.IBTStatusOnListener {
                override fun onStatus(success: Boolean) {
                    ICLog.i(TAG, "startConnecting", "[IS_BT_TURNED_ON? $success]")
                    if (!success) return
                    CompanionServiceClient.instance.doConnect(selectedDeviceId, DisconnectInlineCue::class.qualifiedName, true)
                    setCardViewByType(cardView, "do_connect")
                }
            })
        } else {
            // On this path the third doConnect argument is false while GMS is updating, whereas
            // the Bluetooth callback path always passes true. The card moves to "do_connect"
            // straight away, without waiting for the connection result.
            CompanionServiceClient.instance.doConnect(
                selectedDeviceId,
                DisconnectInlineCue::class.qualifiedName,
                !CompanionServiceClient.instance.isGmsUpdating(selectedDeviceId)
            )
            setCardViewByType(cardView, "do_connect")
        }
    }
}

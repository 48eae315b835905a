/*
 * Keeps a local copy of a watch's quick launch support and on/off state, and sends changes to that
 * state through the companion service client. registerListener subscribes the change listener,
 * then asks the service to load and fetch data for the current device. Each update that arrives
 * goes to updateQuickLaunchData, which overwrites both flags; until the first update, both getters
 * report false. Writes from setQuickLaunchFeatureValue and the dialog handlers go only to the
 * service, so the local flags change only when the service reports back. showDialog builds a
 * confirmation dialog whose button, key and dismiss handlers share one Ref holder for the dialog
 * instance.
 */
package com.samsung.android.waterplugin.searchable.datamanager.advanced

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import kotlin.jvm.internal.Ref

object AdvancedFeatureQuickLaunchManager {
    private const val TAG = "AdvancedFeatureQuickLaunchManager"
    /**
     * Key under which the listener is registered and removed; registerListener and
     * unregisterListener must pass the same value for removal to match.
     */
    private const val SEARCH_RESULT_LISTENER_KEY = "search_result_listener_key"

    /**
     * Written from the listener's update path and read by the getters, so volatile makes each
     * write visible to readers on other threads.
     */
    @Volatile
    private var isQuickLaunchFeatureTurnedOn  = false
    @Volatile
    private var isQuickLaunchSupported  = false

    /**
     * Replaces both cached flags with the values in quickLaunchData. Support is stored before the
     * on-state as two separate writes, so a reader in between can see the new support value with
     * the old on-state.
     */
    internal fun updateQuickLaunchData(quickLaunchData : QuickLaunchData ){
        SearchLog.d(
            TAG,
            "quickLaunchChangeListener::onQuickLaunchDataChange() data: $quickLaunchData"
        )
        isQuickLaunchSupported = quickLaunchData.quickLaunchSupport
        isQuickLaunchFeatureTurnedOn = quickLaunchData.quickLaunchOn
    }

    /** Posts each update to its own handler thread and hands it back to updateQuickLaunchData. */
    private var quickLaunchChangeListener: IQuickLaunchChangeListener = QuickLaunchChangeListener()

    /**
     * Both getters only log and return the cached flag; neither queries the service.
     */
    fun isQuickLaunchSupported() : Boolean {
        SearchLog.iw(TAG, "isQuickLaunchSupported(): $isQuickLaunchSupported")
        return isQuickLaunchSupported
    }
    fun isQuickLaunchFeatureTurnedOn() : Boolean {
        SearchLog.iw(TAG, "isQuickLaunchFeatureTurnedOn(): $isQuickLaunchFeatureTurnedOn")
        return isQuickLaunchFeatureTurnedOn
    }

    /**
     * The cached isQuickLaunchFeatureTurnedOn is not touched here; it follows only when the
     * service reports the new state through the listener.
     */
    fun setQuickLaunchFeatureValue(deviceId : String, value : Boolean) {
        SearchLog.iw(TAG, "setQuickLaunchFeatureValue(): value: $value")
        CompanionServiceClient.instance.setQuickLaunchOn(deviceId, value)
    }

    fun onDialogDismissed(
        finalFlag: Ref.ObjectRef<CommonDialog?>,
        dialog: DialogInterface?
    ) {
        // Clearing the shared holder lets every handler that captured dialogInstance see that no
        // dialog remains.
        finalFlag.element = null
    }

    /**
     * OK-button handler: turns quick launch on for deviceId, dismisses the dialog if the holder
     * still has one, then sets okClicked, which is the showConfirmPopup flag from showDialog.
     */
    private fun onTurnOffConfirmed(
        deviceId: String,
        finalDialogInstance: Ref.ObjectRef<CommonDialog?>,
        okClicked: Ref.BooleanRef,
        view: View
    ) {
        CompanionServiceClient.instance.setQuickLaunchOn(
            deviceId,
            true
        )
        val dialog = finalDialogInstance.element
        dialog?.dismiss()
        okClicked.element = true
    }

    /**
     * Cancel-button handler: turns quick launch off for deviceId and dismisses the dialog if the
     * holder still has one.
     */
    private fun onDialogCancelled(
        deviceId: String,
        finalDialogInstance: Ref.ObjectRef<CommonDialog?>,
        v: View?
    ) {
        CompanionServiceClient.instance.setQuickLaunchOn(
            deviceId,
            false
        )
        val dialog = finalDialogInstance.element
        dialog?.dismiss()
    }

    /**
     * Logs every key code, but only the back key turns quick launch off and dismisses the dialog,
     * as cancel does. Returning false for every key leaves the event unconsumed, so the dialog's
     * own key handling still runs.
     */
    fun onDialogKeyPressed(
        deviceId: String,
        finalDialogInstance: Ref.ObjectRef<CommonDialog?>,
        dialog: DialogInterface?,
        keyCode: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        LogUtils.searchWarnInt(keyCode,
            "showDialog() keyCode: ", TAG)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CompanionServiceClient.instance.setQuickLaunchOn(
                deviceId,
                false
            )
            val dialog2 = finalDialogInstance.element!!
            dialog2.dismiss()
        }
        return false
    }

    /**
     * Every handler captures the same dialogInstance holder and deviceId. The holder must stay
     * shared, not be copied into a local value, so that the dismiss handler's null reaches the
     * other handlers.
     */
    fun showDialog(context: Context, deviceId: String): Boolean {
        val showConfirmPopup = Ref.BooleanRef()
        val dialogInstance = Ref.ObjectRef<CommonDialog?>()
        dialogInstance.element = CommonDialog(context, 1, 0, 3)
        val dialog = dialogInstance.element
        // createDialog runs before any setter, so the title, message, button and listener calls
        // below configure the created dialog.
        dialog!!.createDialog()
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element!!
            // The title string is used as a format pattern whose single placeholder takes the
            // universal gestures label.
            val title = context.getString(R.string.turn_off_ps_q)
            val titleStr = String.format(
                title,
                context.getString(R.string.universal_gestures)
            )
            dialog.setTitle(titleStr)
        }
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element
            val desc = context.getString(R.string.exclusive_feature_dialog_content)
            // The message pattern takes the quick launch label first and the universal gestures
            // label second, in that order.
            val descStr = String.format(
                desc,
                context.getString(R.string.quick_launch), context.getString(R.string.universal_gestures)
            )
            dialog!!.setMessage(descStr)
        }
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element
            val string = context.getString(R.string.turn_off_button_text)
            dialog!!.setTextToOkBtn(string)
        }
        if (dialogInstance.element != null) {
            // With outside touches not cancelling it, the dialog can close by OK, cancel or the
            // back key, each of which also sends a quick launch state.
            dialogInstance.element!!.setCanceledOnTouchOutside(false)
        }
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element
            dialog!!.setOnKeyListener(
                DialogInterface.OnKeyListener { dialogInterface, keyCode, keyEvent ->
                    onDialogKeyPressed(deviceId, dialogInstance, dialogInterface, keyCode, keyEvent)
                }
            )
        }
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element
            dialog!!.setOnDismissListener(
                DialogInterface.OnDismissListener { dialogInterface ->
                    onDialogDismissed(dialogInstance, dialogInterface)
                }
            )
        }
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element
            dialog!!.setOkBtnListener(
                View.OnClickListener { view ->
                    onTurnOffConfirmed(
                        deviceId,
                        dialogInstance,
                        showConfirmPopup,
                        view
                    )
                }
            )
        }
        if (dialogInstance.element != null) {
            val dialog = dialogInstance.element
            dialog!!.setCancelBtnListener(
                View.OnClickListener { view ->
                    onDialogCancelled(
                        deviceId,
                        dialogInstance,
                        view
                    )
                }
            )
        }
        val showConfirmPopup2 = showConfirmPopup.element
        LogUtils.searchDebugBool(
            "showDialog() flag: ", TAG,
            showConfirmPopup2
        )
        return showConfirmPopup.element
    }

    /**
     * Registers the listener first, then requests loading and fetching for the current device.
     * Neither request's return value is used here, so results are taken up only through the
     * listener.
     */
    fun registerListener(context: Context){
        SearchLog.d(TAG, "registerListener() enter.")
        CompanionServiceClient.instance.registerQuickLaunchChangeListener(SEARCH_RESULT_LISTENER_KEY,quickLaunchChangeListener)
        CompanionServiceClient.instance.loadQuickLaunchDataFromDataItem(
            AboutWatchUtilities.getCurrentDeviceId(
                context
            )
        )
        CompanionServiceClient.instance.getQuickLaunchData(
            AboutWatchUtilities.getCurrentDeviceId(
                context
            )
        )
    }

    /**
     * Removes the listener under the same key; the cached flags keep their last values afterwards.
     */
    fun unregisterListener(){
        SearchLog.d(TAG, "unregisterListener() enter.")
        CompanionServiceClient.instance.unregisterQuickLaunchChangeListener(SEARCH_RESULT_LISTENER_KEY)
    }
}

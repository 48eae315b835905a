/*
 * Shows two yes/no dialogs, one asking to update the watch software and one asking to update a
 * watch face, and reports the user's answer through two LiveData streams. Each show method builds
 * a fresh CommonDialog, sets its texts and wires its buttons to the private click handlers. The
 * handlers close the dialog and, where there is something to report, post to the LiveData. Cancel
 * in either dialog posts the same Pair(packageName, Triple(className, categoryPosition, position))
 * to one shared stream, so an observer cannot tell which dialog it came from. The companion
 * exposes the same handlers as static functions.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.heartplugin.R
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue
import java.util.ArrayList

private const val TAG = "WatchFaceUpdateHelper"

class WatchFaceUpdateHelper(private val context: Context) {
    /**
     * Hold the most recent dialog from each show method; every call overwrites the field with a
     * new instance.
     */
    private var watchFaceUpdateDlg: CommonDialog? = null
    private var fotaUpdateDialog: CommonDialog? = null

    /**
     * Both dialogs' Cancel buttons post here; postValue may be called from any thread, and if two
     * values are posted before the main thread runs, observers see only the later one.
     */
    private val _onClickCancel = MutableLiveData<Pair<String, Triple<String, Int, Int>>>()
    fun getOnClickCancel(): LiveData<Pair<String, Triple<String, Int, Int>>> {
        return _onClickCancel
    }

    /**
     * Carries only the package name of a watch face whose update was confirmed; the software
     * dialog's OK never posts here.
     */
    private val _onClickOk = MutableLiveData<String>()
    fun getOnClickOk(): LiveData<String> {
        return _onClickOk
    }

    /**
     * The class and position values are not used to build the dialog; they are only handed back
     * through the cancel event, with 0 when the caller omits the positions.
     */
    fun showFOTAUpdateDialog(
        packageName: String,
        className: String,
        categoryPosition: Int = 0,
        position: Int = 0
    ) {
        fotaUpdateDialog = CommonDialog(context, 0, 0, 4).apply {
            createDialog()
        }
        val message = context.getString(R.string.watch_software_needs_to_be_updated)

        fotaUpdateDialog?.apply {
            setMessage(message)
            setTextToOkBtn(context.getString(R.string.go_to_update))
            setTextToCancelBtn(context.getString(R.string.not_now))
            // The colors are set only when resources is non-null; otherwise they are left unset.
            context.resources?.let {
                setColorToCancelSaveAndMessageBtn(
                    it.getColor(R.color.popup_save_and_cancel_text_color),
                    it.getColor(R.color.popup_message_text_color)
                )
            }

            // `it` is the clicked View and this@apply is the dialog itself, passed so the handler
            // can close it.
            setOkBtnListener {
                onFotaOkClick(
                    it,
                    this@apply
                )
            }
            setCancelBtnListener {
                onFotaCancelClick(
                    it,
                    this@apply,
                    packageName,
                    className,
                    categoryPosition,
                    position
                )
            }
            semSetButtonShapeEnabled(true, true)
        }
    }

    fun showWatchFaceUpdateDialog(
        packageName: String?, className: String, categoryPosition: Int, position: Int,
        watchFaceCategoryLists: ArrayList<WatchFaceCategory>?
    ) {
        WFLog.d(TAG, "showWatchfaceUpdateDialog()")
        watchFaceUpdateDlg = CommonDialog(context, 0, 0, 5)

        // With a null packageName the message stays empty, and neither button of this dialog posts
        // anything.
        var dialogMessage = ""
        packageName?.let {
            // The display name is looked up from the supplied category lists, which may be null.
            val watchFaceName =
                WatchFaceCategoryHelper.getWatchfaceName(context, it, watchFaceCategoryLists)
            dialogMessage = context.getString(R.string.update_batch_watchface, watchFaceName)
        }

        watchFaceUpdateDlg?.apply {
            createDialog()
            setTextToOkBtn(context.getString(R.string.app_detail_update))
            setTextToCancelBtn(context.getString(R.string.button_later))
            setMessage(dialogMessage)
            
            setCancelBtnListener {
                onWatchFaceCancelClick(
                    it,
                    this@apply,
                    packageName,
                    className,
                    categoryPosition,
                    position
                )
            }
            setOkBtnListener {
                onWatchFaceOkClick(it, this@apply, packageName)
            }
            semSetButtonShapeEnabled(true, true)
        }
    }

    /**
     * Starts the software update and closes the dialog without posting to either LiveData.
     */
    private fun onFotaOkClick(it: View, dialog: CommonDialog) {
        WFLog.i(TAG, "showFOTAUpdateDialog() - setOkBtnListener() - Ok")
        SoftwareUpdateEventHandler.softwareUpdate(context)
        dialog.dismiss()
    }

    /**
     * The event posted here has the same shape as the watch-face cancel event and goes to the same
     * stream.
     */
    private fun onFotaCancelClick(
        it: View,
        dialog: CommonDialog,
        packageName: String,
        className: String,
        categoryPosition: Int,
        position: Int
    ) {
        WFLog.i(TAG, "showFOTAUpdateDialog() - setOkBtnListener() - Cancel")
        _onClickCancel.postValue(Pair(packageName, Triple(className, categoryPosition, position)))
        dialog.dismiss()
    }

    /**
     * The package is flagged true in WatchFaceCategoryQueue.queue before its name is posted, so
     * observers reacting to the post already see the flag.
     */
    private fun onWatchFaceOkClick(it: View, dialog: CommonDialog, packageName: String?) {
        dialog.dismiss()
        WFLog.i(TAG, "showWatchFaceUpdateDialog setOkBtnListener")
        packageName?.let {
            WFLog.d(TAG, "updateWatchFace")
            WatchFaceCategoryQueue.queue[packageName] = true
            _onClickOk.postValue(it)
        }
    }

    private fun onWatchFaceCancelClick(
        it: View,
        dialog: CommonDialog,
        packageName: String?,
        className: String,
        categoryPosition: Int,
        position: Int
    ) {
        WFLog.i(TAG, "showWatchFaceUpdateDialog setCancelBtnListener")
        // Unlike the other handlers, this one closes its dialog with cancel() rather than
        // dismiss(), and it does so before the null check, so the dialog closes even when nothing
        // is posted.
        dialog.cancel()
        packageName?.let {
            _onClickCancel.postValue(Pair(packageName, Triple(className, categoryPosition, position)))
        }
    }

    companion object {
        /** The update dialogs' buttons, called by WatchFaceUpdateClickListener, WatchFaceActionClickListener and TabAdapterClickListener. */
        @JvmStatic
        fun onFotaOkClick(helper: WatchFaceUpdateHelper, dialog: CommonDialog, view: View) =
            helper.onFotaOkClick(view, dialog)

        /**
         * These wrappers take the dialog first and the View last, the reverse of the instance
         * handlers' order.
         */
        @JvmStatic
        fun onFotaCancelClick(
            dialog: CommonDialog, packageName: String, helper: WatchFaceUpdateHelper,
            className: String, categoryPosition: Int, position: Int, view: View
        ) = helper.onFotaCancelClick(view, dialog, packageName, className, categoryPosition, position)

        @JvmStatic
        fun onWatchFaceOkClick(dialog: CommonDialog, packageName: String?, helper: WatchFaceUpdateHelper, view: View) =
            helper.onWatchFaceOkClick(view, dialog, packageName)

        @JvmStatic
        fun onWatchFaceCancelClick(
            dialog: CommonDialog, packageName: String?, helper: WatchFaceUpdateHelper,
            className: String, categoryPosition: Int, position: Int, view: View
        ) = helper.onWatchFaceCancelClick(view, dialog, packageName, className, categoryPosition, position)
    }
}

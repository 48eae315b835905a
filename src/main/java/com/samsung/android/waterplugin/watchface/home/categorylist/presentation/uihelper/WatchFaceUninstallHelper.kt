/*
 * Shows uninstall confirmation dialogs for watch faces and reports a confirmed choice through
 * onClickUninstall. Each report is a pair of a success message and a one-element list holding the
 * package to remove. The single-face path builds a CommonDialog for one ExWatchFace. The
 * related-faces path shows a CustomListViewDialog listing the package's non-preloaded faces and
 * wires its buttons directly to onRelatedOkClick and onRelatedCancelClick. The companion functions
 * take the helper as a parameter, so they can set its message and post to its private LiveData.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.app.Activity
import android.content.Context
import android.view.View
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.watchface.common.presentation.uihelper.CustomListViewDialog
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceUninstallHelper"
class WatchFaceUninstallHelper(private val context: Context) {
    private var uninstallDialog: CommonDialog? = null
    private var customDialog: CustomListViewDialog? = null
    /**
     * Rebuilt by each OK handler just before posting; it holds the text of the last request sent.
     */
    private var uninstallSuccessMessage: String = ""

    /**
     * Posted with postValue, so a second confirmation made before delivery replaces the first
     * value.
     */
    private val _onClickUninstall = MutableLiveData<Pair<String, ArrayList<String>>>()
    val onClickUninstall: LiveData<Pair<String, ArrayList<String>>>
        get() = _onClickUninstall

    fun showUninstallConfirmationPopUp(watchFace: ExWatchFace) {
        WFLog.i(
            TAG,
            "showUninstallConfirmationPopUp() - pkgName = ${watchFace.packageName}, className = ${watchFace.className}"
        )

        // Only one single-face dialog at a time: a call made while it is showing returns without
        // building a new one.
        if (uninstallDialog?.isShowing == true) {
            WFLog.i(TAG, "Uninstall dialog already showing...")
            return
        }
        uninstallDialog = CommonDialog(context, 0, 0, 4)
        uninstallDialog?.createDialog()
        // The face's display name fills the placeholder in the dialog text.
        val message = context.resources?.getString(
            R.string.wf_uninstall_dialog_text_2,
            watchFace.displayName
        )
        uninstallDialog?.apply {
            setMessage(message)
            setTextToOkBtn(context.getString(R.string.menu_actionbar_uninstall))
            if (null != context.resources) {
                setColorToCancelSaveAndMessageBtn(
                    context.resources.getColor(
                        R.color.popup_save_and_cancel_text_color,
                        null
                    ),
                    context.resources.getColor(R.color.popup_message_text_color, null)
                )
            }
            setOkBtnListener(WatchFaceActionClickListener(this@WatchFaceUninstallHelper, watchFace, this))
            setCancelBtnListener(DialogClickListener(this, 0))
            semSetButtonShapeEnabled(true, true)
        }
    }

    //Uninstall related watch faces dialog
    fun showUninstallConfirmationPopUpForRelatedWatchFaces(
        packageName: String,
        displayName: String,
        previewImageFileName: String,
        className: String,
        watchFaceList: ArrayList<ExWatchFace>,
        iconImageBitmapList: ArrayList<Bitmap>,
        watchAppNameList: ArrayList<String>,
        typeDownloadCustomize: Boolean,
        watchfaceCount: Int
    ) {

        // Keeps only this package's faces that are not preloaded. The cast holds because Kotlin's
        // filter builds an ArrayList.
        val filteredInstalledWF: ArrayList<ExWatchFace> =
            watchFaceList.filter { it.packageName == packageName && !it.isPreload } as ArrayList

        // Keyed by className in filter order; if a className repeats, the later face replaces the
        // earlier one.
        val watchFaceMap = filteredInstalledWF.associateByTo(LinkedHashMap()) { it.className }

        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        val dialog = CustomListViewDialog(
            (context as Activity),
            className,
            packageName,
            0, previewImageFileName,
            displayName,
            filteredInstalledWF,
            watchFaceMap,
            1,
            typeDownloadCustomize,
            iconImageBitmapList,
            watchAppNameList
        )
        customDialog = dialog

        customDialog?.show()

        val metrics = DisplayMetrics()
        customDialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The window is sized after show(): full width, and height fitted to its content.
        customDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // The transparent inset leaves 20 px clear at the left and right edges of the window.
        val insetDrawable = InsetDrawable(colorDrawable, 20, 0, 20, 0)
        customDialog?.window?.setBackgroundDrawable(insetDrawable)
        customDialog?.setCanceledOnTouchOutside(true)


        customDialog?.binding?.okButton?.setText(customDialog?.context?.getString(R.string.menu_actionbar_uninstall))
        // watchfaceCount is passed only for the plural form of the message; the request posted on
        // OK names just packageName.
        customDialog?.binding?.okButton?.setOnClickListener { onRelatedOkClick(this, dialog, watchfaceCount, packageName, it) }
        customDialog?.binding?.cancelButtonDialog?.setOnClickListener { onRelatedCancelClick(dialog, it) }
    }

    /** The uninstall popup's buttons, called by WatchFaceActionClickListener and DialogClickListener. */
    companion object {
        @JvmStatic
        fun onConfirmUninstallClick(helper: WatchFaceUninstallHelper, watchFace: ExWatchFace, dialog: CommonDialog, view: View?) {
            WFLog.i(TAG, "showUninstallConfirmationPopUp() - setOkBtnListener() - Ok")
            // If resources is null, the safe call yields null and toString() turns it into the
            // text "null".
            helper.uninstallSuccessMessage = helper.context.resources?.getString(
                R.string.wf_uninstall_toast_text_2,
                watchFace.displayName
            ).toString()
            dialog.dismiss()
            helper._onClickUninstall.postValue(Pair(helper.uninstallSuccessMessage, arrayListOf(watchFace.packageName)))
        }

        /** OK of the related watch faces' uninstall dialog: the package goes to observers for removal. */
        @JvmStatic
        fun onRelatedOkClick(helper: WatchFaceUninstallHelper, dialog: CustomListViewDialog, watchfaceCount: Int, packageName: String, view: View?) {
            WFLog.i(TAG, "unInstallWatchFace showDialog() - Button Clicked OK")
            // watchfaceCount both selects the plural form and fills its number, so 3 gives the
            // form for three faces with 3 in the text.
            helper.uninstallSuccessMessage = dialog.activity.resources?.getQuantityString(
                R.plurals.wf_uninstall_toast_text,
                watchfaceCount,
                watchfaceCount
            ).toString()
            dialog.dismiss()
            // Only the package name is posted, not the individual faces listed in the dialog.
            helper._onClickUninstall.postValue(Pair(helper.uninstallSuccessMessage, arrayListOf(packageName)))
        }

        /** Cancel of the related watch faces' uninstall dialog. */
        @JvmStatic
        fun onRelatedCancelClick(dialog: CustomListViewDialog, view: View?) {
            WFLog.i(TAG, "unInstallWatchFace showDialog() - Button Clicked CANCEL")
            dialog.dismiss()
        }

        @JvmStatic
        fun onCancelUninstallClick(dialog: CommonDialog, view: View?) {
            WFLog.i(TAG, "showUninstallConfirmationPopUp() - setOkBtnListener() - Cancel")
            dialog.dismiss()
        }
    }
}

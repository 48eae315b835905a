/*
 * Builds and shows two CommonDialog popups for the AR emoji editor. One appears when the editor
 * app is disabled, and the other asks the user to install or update it. Their OK buttons open the
 * settings page or the store page. Each popup is kept in its own field, so a show call while that
 * popup is still visible returns early, and destroy can dismiss whatever is left. Button clicks
 * arrive through listener objects whose companion handlers start the target screen before
 * dismissing the dialog.
 */
package com.samsung.android.waterplugin.watchface.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.samsung.android.heartplugin.R
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.backuprestore.fragment.DialogButtonClickListener
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "ArEmojiDialogHelper"

private const val AR_EMOJI_INSTALL = 0
private const val AR_EMOJI_UPDATE = 1

private const val AR_EMOJI_APPS_PRODUCT_DETAIL = "samsungapps://ProductDetail/"

class ArEmojiDialogHelper(private val context: Context) {
    private var appDisabledDialog: CommonDialog? = null
    private var updateArEmojiPopUp: CommonDialog? = null

    /**
     * Dismisses any dialog still showing and drops the references.
     */
    fun destroy() {
        if (updateArEmojiPopUp?.isShowing == true) updateArEmojiPopUp?.dismiss()
        updateArEmojiPopUp = null
        if (appDisabledDialog?.isShowing == true) appDisabledDialog?.dismiss()
        appDisabledDialog = null
    }

    /**
     * appName is filled into the disabled-app message. A dialog that is held but already closed is
     * simply replaced by a new one.
     */
    fun showAppDisabledPopUp(appName: String) {
        if (appDisabledDialog?.isShowing == true) {
            return
        }
        val dialog = CommonDialog(context, 0, 0, 3)
        appDisabledDialog = dialog
        dialog.createDialog()
        // Close the dialog
        dialog.setCancelBtnListener(DialogButtonClickListener(dialog, 27))
        // Open the app details page in settings
        dialog.setOkBtnListener(ArEmojiDialogClickListener(this, dialog, 0))
        dialog.setTextToCancelBtn(context.getString(R.string.cancel_button))
        dialog.setTextToOkBtn(context.getString(R.string.app_name_settings))
        dialog.setMessage(
            String.format(
                context.getString(R.string.target_app_disabled), appName
            )
        )
    }

    /** From version code 10013300 on, the editor is named as the avatar editor */
    private fun getArEmojiMessage(popupType: Int, version: Long): String {
        // Both popup types use one format string per type, and only the app name put into it
        // changes with the version. Any other popupType leaves the dialog with an empty message.
        return when (popupType) {
            AR_EMOJI_INSTALL -> {
                if (version >= 10013300) {
                    String.format(
                        context.getString(R.string.aremoji_editor_install_message),
                        context.getString(R.string.avatar_editor_app_name)
                    )
                } else {
                    String.format(
                        context.getString(R.string.aremoji_editor_install_message),
                        context.getString(R.string.aremoji_editor_app_name)
                    )
                }
            }

            AR_EMOJI_UPDATE -> {
                if (version >= 10013300) {
                    String.format(
                        context.getString(R.string.aremoji_editor_update_message),
                        context.getString(R.string.avatar_editor_app_name)
                    )
                } else {
                    String.format(
                        context.getString(R.string.aremoji_editor_update_message),
                        context.getString(R.string.aremoji_editor_app_name)
                    )
                }
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The early return keeps a second guide popup from stacking on top of one that is still
     * visible.
     */
    fun showArEmojiGuidePopup(popupType: Int, version: Long) {
        WFLog.w(TAG, "showArEmojiGuidePopup()")
        if (updateArEmojiPopUp?.isShowing == true) {
            WFLog.e(TAG, "showArEmojiGuidePopup() :: updateArEmojiPopUp is already Exist")
            return
        }
        val dialog = CommonDialog(context, 0, 0, 5)
        updateArEmojiPopUp = dialog
        dialog.createDialog()

        dialog.setCancelBtnListener(DialogButtonClickListener(dialog, 28))
        // Open the editor's page in the store
        dialog.setOkBtnListener(ArEmojiDialogClickListener(this, dialog, 1))
        dialog.setTextToCancelBtn(context.getString(R.string.cancel))
        dialog.setTextToOkBtn(context.getString(R.string.ok))
        dialog.setMessage(getArEmojiMessage(popupType, version))
    }

    fun startArEmojiEditorUpdate() {
        WFLog.w(TAG, "startArEmojiEditorUpdate()")
        val intent = Intent()
        // The store's product-detail URI is the scheme prefix followed by the editor's package
        // name. The intent carries no action, so it resolves by its data URI alone.
        intent.data = Uri.parse(AR_EMOJI_APPS_PRODUCT_DETAIL + "com.samsung.android.aremojieditor")
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        )
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun launchDetailPage() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:com.samsung.android.aremojieditor")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With NO_HISTORY and EXCLUDE_FROM_RECENTS, the settings page does not stay in the back
        // stack once left and does not show in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        this.context.startActivity(intent)
    }

    /** The OK buttons of the two popups, called by ArEmojiDialogClickListener. */
    companion object {
        /** The app-disabled dialog's Cancel (DialogButtonClickListener kind 27): the dialog closes. */
        @JvmStatic
        fun onAppDisabledCancelClick(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        /** The AR emoji guide's Cancel (any kind above 27): the dialog closes. */
        @JvmStatic
        fun onArEmojiGuideCancelClick(dialog: CommonDialog, view: View?) {
            WFLog.w(TAG, "showArEmojiGuidePopup() :: onClick() Canceled")
            dialog.dismiss()
        }

        /** Opens the app details page in settings. */
        @JvmStatic
        fun onAppDisabledOkClick(helper: ArEmojiDialogHelper, dialog: CommonDialog, view: View?) {
            // The target screen is started before the dialog is dismissed, while the helper's
            // context is still in use.
            helper.launchDetailPage()
            dialog.dismiss()
        }

        /** Opens the editor's page in the store. */
        @JvmStatic
        fun onArEmojiGuideOkClick(helper: ArEmojiDialogHelper, dialog: CommonDialog, view: View?) {
            WFLog.w(TAG, "showArEmojiGuidePopup() :: onClick() go to ArEmoji Editor store")
            helper.startArEmojiEditorUpdate()
            dialog.dismiss()
        }
    }
}

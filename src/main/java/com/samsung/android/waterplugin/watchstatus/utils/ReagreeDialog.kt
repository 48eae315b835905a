package com.samsung.android.waterplugin.watchstatus.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.samsung.android.companionservice.oobe.util.EulaUtil
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Asks the user to agree again to the privacy notice, the end user licence agreement or both
 * (AboutWatchUtilities.REAGREEMENT_*) after they changed. Agree goes to the ok handler (which
 * saves the agreed versions); cancelling, or backing out, runs onCancel, which closes the screen,
 * so the watch's screens are not used without the agreement. Below the message, the changed
 * documents are links that show their text. Each action runs through ReagreeDialogAction.
 */
class ReagreeDialog(
    private val activity: Activity,
    private val reagreementState: Int,
    private val model: String?,
    private val onCancel: () -> Unit
) {
    private var okHandler: Handler? = null
    private var dialog: AlertDialog? = null

    fun setOkHandler(handler: Handler) {
        okHandler = handler
    }

    private fun message(): String {
        val messageId = when (reagreementState) {
            AboutWatchUtilities.REAGREEMENT_PRIVACY_POLICY -> R.string.reagree_privacy_policy_message
            AboutWatchUtilities.REAGREEMENT_EULA -> R.string.reagree_eula_message
            else -> R.string.reagree_both_message
        }
        return activity.getString(messageId, model.orEmpty())
    }

    /** The changed documents' links, each with its action id; the privacy notice is China's own there. */
    private fun links(): List<Pair<Int, Int>> {
        val china = SetupWizardUtils.isChina(activity)
        val chinaNotice = R.string.legal_personal_info_china_wp_face to 6
        return when (reagreementState) {
            AboutWatchUtilities.REAGREEMENT_PRIVACY_POLICY ->
                listOf(if (china) chinaNotice else R.string.legal_privacy_notice_wp_face to 2)
            AboutWatchUtilities.REAGREEMENT_EULA -> listOf(R.string.legal_terms_and_conditions_wp_face to 3)
            else -> listOf(
                if (china) chinaNotice else R.string.legal_privacy_notice_wp_face to 4,
                R.string.legal_terms_and_conditions_wp_face to 5
            )
        }
    }

    private fun setLinks(textView: TextView) {
        val text = SpannableStringBuilder()
        val linkColor = activity.getColor(R.color.reagree_popup_link_color)
        links().forEach { (label, actionId) ->
            if (text.isNotEmpty()) text.append("\n")
            val start = text.length
            text.append(activity.getString(label))
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ReagreeDialogAction(this@ReagreeDialog, actionId).invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun create(): AlertDialog {
        val view = activity.layoutInflater.inflate(R.layout.reagree_dialog, null)
        view.findViewById<TextView>(R.id.reagree_dialog_title_text).setText(R.string.reagree_title)
        view.findViewById<TextView>(R.id.reagree_dialog_top_text).text = message()
        setLinks(view.findViewById(R.id.reagree_dialog_bottom_text))
        view.findViewById<View>(R.id.reagree_dialog_agree_button).setOnClickListener {
            ReagreeDialogAction(this, 0).invoke()
        }
        return AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { _, _ -> ReagreeDialogAction(this, 1).invoke() }
            .setOnKeyListener { dialogInterface, keyCode, event -> onDialogKey(this, dialogInterface, keyCode, event) }
            .create()
    }

    fun show() {
        ReagreeDialogAction(this, 8).invoke()
    }

    fun dismiss() {
        ReagreeDialogAction(this, 7).invoke()
    }

    /** A changed document's text, as the companion service and the setup's terms hold it. */
    private fun showDocument(text: String?) {
        if (!text.isNullOrEmpty()) AboutWatchUtilities.showPopupMessageDialog(activity, text)
    }

    private fun privacyNoticeText(): String? = try {
        CompanionServiceClient.companionService?.getPrivacyText(false)
    } catch (e: Exception) {
        null
    }

    companion object {
        /** Back does not skip the agreement: it cancels it, closing the screen. */
        @JvmStatic
        fun onDialogKey(dialog: ReagreeDialog, dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialogInterface.dismiss()
                ReagreeDialogAction(dialog, 9).invoke()
                return true
            }
            return false
        }

        /** Agree: the ok handler saves the agreed versions and closes the dialog. */
        @JvmStatic
        fun runAction0(dialog: ReagreeDialog): Unit? {
            dialog.okHandler?.sendEmptyMessage(0)
            return Unit
        }

        /** Cancel: the agreement is refused. */
        @JvmStatic
        fun runAction1(dialog: ReagreeDialog): Unit? {
            dialog.onCancel()
            return Unit
        }

        /** The privacy notice link of a changed privacy notice. */
        @JvmStatic
        fun runAction2(dialog: ReagreeDialog): Unit? {
            dialog.showDocument(dialog.privacyNoticeText())
            return Unit
        }

        /** The licence agreement link of a changed licence agreement. */
        @JvmStatic
        fun runAction3(dialog: ReagreeDialog): Unit? {
            dialog.showDocument(EulaUtil.getEulaDetailText(dialog.activity))
            return Unit
        }

        /** The privacy notice link when both changed. */
        @JvmStatic
        fun runAction4(dialog: ReagreeDialog): Unit? {
            dialog.showDocument(dialog.privacyNoticeText())
            return Unit
        }

        /** The licence agreement link when both changed. */
        @JvmStatic
        fun runAction5(dialog: ReagreeDialog): Unit? {
            dialog.showDocument(EulaUtil.getEulaDetailText(dialog.activity))
            return Unit
        }

        /** In China the privacy notice link shows the personal information notice. */
        @JvmStatic
        fun runAction6(dialog: ReagreeDialog): Unit? {
            AboutWatchUtilities.showPrivacyPolicyDetailForChina(dialog.activity)
            return Unit
        }

        @JvmStatic
        fun runAction7(dialog: ReagreeDialog): Unit? {
            dialog.dialog?.dismiss()
            return Unit
        }

        /** Shows the dialog, built once, unless the screen is going away. */
        @JvmStatic
        fun runAction8(dialog: ReagreeDialog): Unit? {
            if (dialog.activity.isFinishing || dialog.activity.isDestroyed) {
                return Unit
            }
            (dialog.dialog ?: dialog.create().also { dialog.dialog = it }).show()
            return Unit
        }

        /** Back: refused like cancel. */
        @JvmStatic
        fun runDefaultAction(dialog: ReagreeDialog): Unit? {
            dialog.onCancel()
            return Unit
        }
    }
}

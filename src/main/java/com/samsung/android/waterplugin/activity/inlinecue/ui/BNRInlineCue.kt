package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.PRIORITY
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView

/**
 * The home screen's backup and restore card (Smart Switch). It shows the first kind still open in
 * "tips_preference" (the BNR_IN_LINE_CUE_TYPE_* keys that InlineCueAreaUtil opens and that
 * BNRInlineCueHandler closes once the step is done): get or update Smart Switch from the store, or
 * set it up and restore through its agreement screen. Its button does the step
 * (BnrInlineCueClickListener 0); Not now closes that kind (1).
 */
class BNRInlineCue(private val cardData: CardData) : InlineCue() {
    private var mPriority: Int? = PRIORITY.BNR_SMART_SWITCH.ordinal

    /** The open kind that the card shows; null when every kind is done. */
    private val openType: String?
        get() = TYPES.firstOrNull { cardPref.getBoolean(it, false) }

    override fun getCueName(): String = TAG

    override fun getPriority(): Int? = mPriority

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun canShow(): Boolean = openType != null

    override fun isShown(): Boolean = inlineCueView?.isShown ?: false

    override fun getInstance(): InlineCueInterface = this

    override fun getCardData(): CardData = cardData

    override fun initView() {
        val view = inlineCueView ?: return
        val context = view.context
        val type = openType ?: return
        val (content, button) = when (type) {
            "BNR_IN_LINE_CUE_TYPE_DOWNLOAD" -> R.string.download_ss_inline_cue_content to R.string.install_button_text
            "BNR_IN_LINE_CUE_TYPE_UPDATE" -> R.string.update_ss_mobile_noti_message to R.string.install_button_text
            "BNR_IN_LINE_CUE_TYPE_SETUP_SS" -> R.string.setup_ss_noti_message to R.string.open_ss_button_text
            else -> R.string.fw_bnr_restore_message_text to R.string.open_ss_button_text
        }
        setInLineCardView(null, context.getString(content), context.getString(button), null, View.GONE, context.getString(R.string.not_now))
        view.setListener(object : InlineCueView.IHandler {
            override fun onButtonClick() {
                BnrInlineCueClickListener(this@BNRInlineCue, 0).onClick(view)
            }

            override fun onClose() {
                BnrInlineCueClickListener(this@BNRInlineCue, 1).onClick(view)
            }
        })
    }

    override fun show_() {
        inlineCueView?.show()
    }

    /** Smart Switch missing or old: its store page; else its agreement screen, where setup and restore start. */
    override fun doActionButtonAction(context: Context) {
        val type = openType ?: return
        ICLog.i(TAG, "doActionButtonAction", type)
        val intent = if (type == "BNR_IN_LINE_CUE_TYPE_DOWNLOAD" || type == "BNR_IN_LINE_CUE_TYPE_UPDATE") {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$SMART_SWITCH_PACKAGE"))
        } else {
            CompanionServiceClient.intentToOpenSsAgreementActivity()
        } ?: return
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            ICLog.w(TAG, "doActionButtonAction", "cannot open: $e")
        }
    }

    /** Not now: the kind shown is closed, so the card moves on to the next open kind, if any. */
    override fun doCloseButtonAction(context: Context) {
        val type = openType ?: return
        ICLog.i(TAG, "doCloseButtonAction", type)
        cardEditor.putBoolean(type, false).apply()
    }

    companion object {
        private const val TAG = "BNRInlineCue"
        private const val SMART_SWITCH_PACKAGE = "com.sec.android.easyMover"
        private val TYPES = listOf(
            "BNR_IN_LINE_CUE_TYPE_DOWNLOAD",
            "BNR_IN_LINE_CUE_TYPE_UPDATE",
            "BNR_IN_LINE_CUE_TYPE_SETUP_SS",
            "BNR_IN_LINE_CUE_TYPE_GW_RESTORE",
            "BNR_IN_LINE_CUE_TYPE_FW_RESTORE"
        )

        @JvmStatic
        fun `onPrimaryClick$lambda$2`(cue: BNRInlineCue, view: View) {
            cue.doActionButtonAction(view.context)
        }

        @JvmStatic
        fun `onSecondaryClick$lambda$3`(cue: BNRInlineCue, view: View) {
            cue.doCloseButtonAction(view.context)
            cue.doNext()
        }

        /** A dialog the card opened (the restore's set-up dialog) was answered: it closes. */
        @JvmStatic
        fun onDialogClicked(dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }
    }
}

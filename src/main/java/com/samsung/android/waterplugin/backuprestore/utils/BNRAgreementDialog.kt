/*
 * Bottom-anchored agreement dialog that shows the China description and keeps its agree button
 * disabled until the single item checkbox, or the all-items checkbox, is checked. onCreate gives
 * each button and checkbox a BNRAgreementDialogClickListener built with this dialog and a distinct
 * number. The static companion methods take the dialog and change its state: checkBoxCheckCount,
 * both checkboxes and the agree button are kept in step. Any dismissal while the dismiss listener
 * is set reports disagreement. Only onAgreeClicked removes that listener before it dismisses the
 * dialog.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import android.content.DialogInterface
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.samsung.android.heartplugin.R

class BNRAgreementDialog(mContext: Context, private val callBack: CallBack) :
    Dialog(mContext) {
    /**
     * Number of checkboxes that must be checked; isAllItemChecked compares the count with it.
     */
    private val BNR_AGREEMENT_ITEM_MAX_COUNT = 1
    /**
     * Starts at 0 to match the unchecked boxes. The item checkbox moves it up or down by one, and
     * the all-items checkbox sets it to 0 or to the maximum.
     */
    private var checkBoxCheckCount = 0
    private var agreeButton: TextView? = null
    private var itemCheckBox1: CheckBox? = null
    private var allItemCheckBox: CheckBox? = null
    private var bnrAgreementDetailsItem1: TextView? = null

    /**
     * Makes the whole details text one clickable span that calls callBack.doAction.
     * LinkMovementMethod is needed for the span to receive clicks. Text, link and highlight
     * colours all use the same resource.
     */
    private fun setDialogForChina() {
        val text = context.resources.getString(R.string.bnr_tnc_optional_details)
        val spannableString = SpannableString(text)
        val clickableSpan: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callBack.doAction()
                }
            }
        // The span runs from 0 to the full length, so a tap anywhere on the text counts as a
        // click.
        spannableString.setSpan(clickableSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bnrAgreementDetailsItem1 =
            findViewById(R.id.bnr_agreement_details_item1)
        if (bnrAgreementDetailsItem1 != null) {
            bnrAgreementDetailsItem1!!.text = spannableString
        }
        if (bnrAgreementDetailsItem1 != null) {
            bnrAgreementDetailsItem1!!.movementMethod =
                LinkMovementMethod.getInstance()
        }
        if (bnrAgreementDetailsItem1 != null) {
            bnrAgreementDetailsItem1!!.highlightColor =
                context.resources.getColor(R.color.bnr_agreement_item_text_color)
        }
        bnrAgreementDetailsItem1?.setTextColor(
            context.resources.getColor(
                R.color.bnr_agreement_item_text_color
            )
        )
        bnrAgreementDetailsItem1?.setLinkTextColor(
            context.resources.getColor(
                R.color.bnr_agreement_item_text_color
            )
        )
    }

    /**
     * Besides enabling or disabling the button, also sets its opacity so the disabled state looks
     * dimmed.
     */
    private fun enableAgreeButton(isEnabled: Boolean) {
        if (agreeButton != null) {
            agreeButton?.setEnabled(isEnabled)
        }

        // Alpha 85%(D8h) when enabled, 28%(48h) when disabled.
        val alpha = if (isEnabled) 0.85f else 0.28f
        agreeButton?.setAlpha(alpha)
    }

    /**
     * True only when the count equals 1, the single required item.
     */
    val isAllItemChecked: Boolean
        get() = checkBoxCheckCount == BNR_AGREEMENT_ITEM_MAX_COUNT

    /**
     * requestWindowFeature must come before setContentView, and every findViewById must come after
     * it. Touches outside the dialog do not close it, so closing goes through the buttons or a
     * plain dismiss.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.bnr_agreement_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(false)
        // Installed here, so a disagree click, a back press or any other dismiss reports
        // disagreement.
        setOnDismissListener { onDismissed(this, it) }
        val agreementDescriptionForChina =
            findViewById<ScrollView>(R.id.bnr_legal_pop_description_for_china)
        val agreementText1 = findViewById<TextView>(R.id.bnr_agreement_text1)
        val agreementDisagreeBtn =
            findViewById<TextView>(R.id.bnr_agreement_dialog_disagree_button)
        val description: String
        agreementDescriptionForChina.visibility = View.VISIBLE
        setDialogForChina()
        agreementDisagreeBtn.setOnClickListener(BNRAgreementDialogClickListener(this, 0))
        description = context.resources.getString(R.string.bnr_china_tnc_collection_personal_information)
        agreementText1.text = description
        agreeButton = findViewById(R.id.bnr_agreement_dialog_agree_button)

        //defaults agree, all checkbox status
        enableAgreeButton(false)
        itemCheckBox1 = findViewById(R.id.bnr_agreement_item_checkbox1)
        allItemCheckBox = findViewById(R.id.bnr_agreement_all_item_checkbox)
        if (agreeButton != null) {
            agreeButton!!.setOnClickListener(BNRAgreementDialogClickListener(this, 1))
        }
        if (itemCheckBox1 != null) {
            itemCheckBox1!!.setOnClickListener(BNRAgreementDialogClickListener(this, 2))
        }
        if (allItemCheckBox != null) {
            allItemCheckBox!!.setOnClickListener(BNRAgreementDialogClickListener(this, 3))
        }
    }

    /**
     * Changes only the checkbox state; callers update checkBoxCheckCount themselves.
     */
    fun setItemCheckBox(isChecked: Boolean) {
        if (itemCheckBox1 != null) {
            itemCheckBox1!!.isChecked = isChecked
        }
    }

    /**
     * Supplied by the dialog's owner, which receives agree, disagree and details-link events.
     */
    interface CallBack {
        fun disAgreeButtonClicked()
        fun agreeButtonClicked()

        //called when the optional details link is clicked
        fun doAction()
    }

    companion object {
        @JvmStatic
        fun onDisagreeClicked(dialog: BNRAgreementDialog, view: View?) {
            with(dialog) {
                dismiss()
            }
        }

        @JvmStatic
        fun onAgreeClicked(dialog: BNRAgreementDialog, view: View?) {
            with(dialog) {
                // Agreeing must not trigger the disagree callback on dismiss.
                setOnDismissListener(null)
                BNRUtil.setUserAgreementStatusForChinaModel(true)
                callBack.agreeButtonClicked()
                dismiss()
            }
        }

        @JvmStatic
        fun onItemCheckBoxClicked(dialog: BNRAgreementDialog, view: View?) {
            with(dialog) {
                val checkBox = itemCheckBox1
                if (checkBox != null) {
                    if (checkBox.isChecked) {
                        checkBoxCheckCount++
                    } else {
                        checkBoxCheckCount--
                    }
                    if (isAllItemChecked) {
                        allItemCheckBox?.isChecked = true
                        enableAgreeButton(true)
                    } else {
                        allItemCheckBox?.isChecked = false
                        enableAgreeButton(false)
                    }
                }
            }
        }

        @JvmStatic
        fun onAllItemCheckBoxClicked(dialog: BNRAgreementDialog, view: View?) {
            with(dialog) {
                val checkBox = allItemCheckBox
                if (checkBox != null) {
                    if (checkBox.isChecked) {
                        setItemCheckBox(true)
                        enableAgreeButton(true)
                        checkBoxCheckCount = BNR_AGREEMENT_ITEM_MAX_COUNT
                    } else {
                        setItemCheckBox(false)
                        enableAgreeButton(false)
                        checkBoxCheckCount = 0
                    }
                }
            }
        }

        /** The dialog closed without agreeing: reported as disagreement (also DismissDispatcher kind 4). */
        @JvmStatic
        fun onDismissed(dialog: BNRAgreementDialog, dialogInterface: DialogInterface?) {
            // Runs for every dismissal while the listener is still set.
            dialog.callBack.disAgreeButtonClicked()
        }
    }
}

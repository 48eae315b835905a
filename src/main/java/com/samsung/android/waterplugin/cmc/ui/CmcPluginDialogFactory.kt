/*
 * Builds the plugin's alert dialogs from a DialogType. The privacy agreement dialog has a
 * description with a link to the privacy notice, and the activation dialog has Not now and
 * Settings buttons. The agreement text and positive button label depend on whether
 * isGdprOrLgpdModel accepts the country code. Every button gets a null listener, and the dialog is
 * returned without being shown.
 */
package com.samsung.android.waterplugin.cmc.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.preference.PnSharedPreference
import com.samsung.android.waterplugin.cmc.util.CmcPluginSaLogUtil

object CmcPluginDialogFactory {
    internal const val TAG = "CmcPluginDialogFactory"

    enum class DialogType {
        DIALOG_PRIVACY_AGREEMENT,
        DIALOG_PHONE_CMC_ACTIVATION;

        /**
         * Logs the constant name followed by "..".
         */
        fun brief() {
            Logger.i(TAG, "$this..")
        }
    }

    /**
     * On click, the link sends the SA log event and looks up the last selected wearable device,
     * using an empty string when there is none. It then asks PnSharedPreference whether agreement
     * is recorded for that device, and opens the URL that CmcSharedUtil builds from the country
     * code and that answer.
     */
    private fun makeClickableSpan(context: Context, countryCode: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger.i(TAG, widget.toString())
                CmcPluginSaLogUtil.sendSALogForPnLink()
                val wearableDevice = CompanionServiceClient.getInstance().getUserLastSelectedDevice() ?: ""
                val isPnAgreed = PnSharedPreference.isAgreed(context, wearableDevice)
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(CmcSharedUtil.getCmcPrivacyNoticeUrl(countryCode, isPnAgreed))
                    )
                )
            }

            /**
             * Draws the link bold, underlined and in cmc_plugin_link_color instead of the default
             * link style.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.cmc_plugin_link_color)
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * countryCode is used only by the privacy agreement dialog; the activation dialog ignores it.
     */
    fun create(context: Context, dialogType: DialogType, countryCode: String): AlertDialog {
        Logger.i(TAG, "type=$dialogType")

        val alertDialogBuilder: AlertDialog.Builder
        val dialog: AlertDialog
        when (dialogType) {
            DialogType.DIALOG_PRIVACY_AGREEMENT -> {
                alertDialogBuilder = AlertDialog.Builder(context)
                alertDialogBuilder.setTitle(context.getString(R.string.cmc_plugin_call_on_other_devices))

                val description = if (CmcSharedUtil.isGdprOrLgpdModel(countryCode)) {
                    context.getResources().getString(R.string.cmc_plugin_intro_gdpr_agree_description)
                } else {
                    context.getResources().getString(R.string.cmc_plugin_intro_no_gdpr_agree_description)
                }

                // The span covers the text between the two placeholders. Formatting with two empty
                // strings removes both placeholders, and since %1$s is 4 characters, subtracting 4
                // maps the second position onto the formatted text. For example, "Read
                // %1$snotice%2$s." gives 5 and 15 - 4 = 11, which links "notice" in "Read
                // notice.". Both placeholders must be present in that order, or the range is
                // invalid.
                val firstAgreePosition = description.indexOf("%1\$s")
                val secondAgreePosition = description.indexOf("%2\$s") - 4
                val spannableString = SpannableString(java.lang.String.format(description, "", ""))

                spannableString.setSpan(
                    makeClickableSpan(context, countryCode),
                    firstAgreePosition,
                    secondAgreePosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                alertDialogBuilder.setMessage(spannableString)

                // GDPR or LGPD models read "Continue" on the positive button
                val button = if (CmcSharedUtil.isGdprOrLgpdModel(countryCode)) {
                    context.getResources()
                        .getString(R.string.cmc_plugin_continue)
                } else {
                    context.getResources()
                        .getString(R.string.cmc_plugin_agree)
                }

                // With a null listener, the positive button only dismisses the dialog.
                alertDialogBuilder.setPositiveButton(button, null)
                dialog = alertDialogBuilder.create()
            }
            DialogType.DIALOG_PHONE_CMC_ACTIVATION -> {
                alertDialogBuilder = AlertDialog.Builder(context)
                val message: String =
                    context.getResources().getString(R.string.cmc_plugin_dialog_description)
                alertDialogBuilder.setMessage(message)
                // Neither button has a listener, so both only dismiss the dialog.
                alertDialogBuilder.setNegativeButton(
                    context.getResources().getString(R.string.cmc_plugin_not_now), null)
                alertDialogBuilder.setPositiveButton(
                    context.getResources().getString(R.string.cmc_plugin_settings), null)
                dialog = alertDialogBuilder.create()
            }
        }

        return dialog
    }
}

/*
 * Builds its layout in code when created: the message, a tappable details line, a checkbox set
 * from the current report setting, and an OK button. OK sends the checkbox state to the watch
 * through the companion service, hands the same state to onResult and closes the dialog.
 * messageRes and openDetails are the points a subclass changes.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragmentReportDiagnosticLinkIntentHandler
import com.samsung.android.waterplugin.watchstatus.fragments.LinkDescriptionFragment

/**
 * Asks whether the watch may send diagnostic data. The choice goes to the watch through the
 * companion service; "Details" opens the text that explains what is sent.
 */
open class SendDiagnosticDataDialog(
    context: Context,
    protected val deviceId: String,
    private val isReportOn: Boolean,
    private val onResult: (Boolean) -> Unit = {}
) : Dialog(context) {

    // Read only in onCreate, which runs after construction, so a subclass's overriding value is
    // already set by then.
    protected open val messageRes: Int = R.string.send_diagnostic_data_message

    protected open fun openDetails() {
        Navigator.startSecondLvlFragment(context, LinkDescriptionFragment::class.java, LegalInformationFragmentReportDiagnosticLinkIntentHandler())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.legal_report_diagnostic_info)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(48, 24, 48, 24)
        root.addView(TextView(context).also { it.setText(messageRes) })
        val details = TextView(context)
        details.setText(R.string.send_diagnostic_data_details)
        details.setOnClickListener { openDetails() }
        root.addView(details)
        val check = CheckBox(context)
        check.setText(R.string.legal_report_diagnostic_info)
        check.isChecked = isReportOn
        root.addView(check)
        val ok = Button(context)
        ok.setText(R.string.ok_text)
        ok.setOnClickListener {
            // A failing service call is only printed, and onResult still gets the checked state
            // and the dialog still closes. With no service bound, the call is skipped.
            try {
                CompanionServiceClient.instance.companionService?.setReportDiagnostic(deviceId, check.isChecked)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            onResult(check.isChecked)
            dismiss()
        }
        root.addView(ok)
        // Closing the dialog any other way, such as with Back, sends nothing and calls no
        // onResult.
        setContentView(root)
    }
}

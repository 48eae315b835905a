package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest

/**
 * The operator's SMS check of the phone number during a watch's eSIM setup ("deviceid", "from",
 * "flow", "subscriptionType"): the phone number and the code the operator sent by SMS are entered
 * and sent to the companion service for the subscription, which goes on with the flow; the screen
 * then closes. Verify waits for both fields (a number of at least three digits).
 */
class AuthenticationSmsOtpActivity : AppCompatActivity() {

    private lateinit var numberField: EditText
    private lateinit var codeField: EditText
    private lateinit var verifyButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.esim_sms_otp_title_wp_kt2)
        val deviceId = intent.getStringExtra("deviceid")
        val subscriptionType = intent.getStringExtra("subscriptionType")
        EsimLog.iw(TAG, "onCreate() - from : ${intent.getStringExtra("from")}, flow : ${intent.getStringExtra("flow")}")
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        numberField = EditText(this).apply {
            setHint(R.string.esim_sms_otp_number_wp_kt2)
            inputType = InputType.TYPE_CLASS_PHONE
        }
        codeField = EditText(this).apply {
            setHint(R.string.esim_sms_otp_code_wp_kt2)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        verifyButton = Button(this).apply {
            setText(R.string.esim_sms_otp_verify_wp_kt2)
            setOnClickListener {
                EsimPluginRequest.requestSMSOTPAuth(
                    deviceId, subscriptionType, numberField.text.toString().trim(), codeField.text.toString().trim()
                )
                finish()
            }
        }
        layout.addView(numberField)
        layout.addView(codeField)
        layout.addView(verifyButton)
        setContentView(layout)
        val watcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = updateVerify()
        }
        numberField.addTextChangedListener(watcher)
        codeField.addTextChangedListener(watcher)
        updateVerify()
    }

    private fun updateVerify() {
        verifyButton.isEnabled = numberField.text.trim().length >= 3 && codeField.text.isNotBlank()
    }

    companion object {
        private const val TAG = "AuthenticationSmsOtpActivity"
    }
}

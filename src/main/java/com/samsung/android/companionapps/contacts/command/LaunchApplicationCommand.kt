/*
 * Turns a JSON request into an Android activity launch. execute parses the message, switches on
 * its msgId and picks one of four launch paths. Each path builds an Intent with
 * FLAG_ACTIVITY_NEW_TASK and hands it to the injected ActivityLauncher. Three paths use
 * createIntent with a fixed action, while the email path reads an address from the message's value
 * field and builds a mailto SENDTO intent. An unknown msgId is logged and nothing is launched.
 */
package com.samsung.android.companionapps.contacts.command

import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject

class LaunchApplicationCommand(private val message: String, private val activityLauncher: ActivityLauncher):
    CommandInterface {
    /**
     * These are the msgId values execute accepts; any other value falls through to the error log.
     */
    companion object {
        private const val TAG = "LaunchApplicationCommand"
        private const val REQ_MEDICAL_INFO_LAUNCH_APPLICATION = "medical-info-launchapplication-req"
        private const val REQ_CALLLOG_LAUNCH_APPLICATION = "calllog-launchapplication-req"
        private const val REQ_EMERGENCY_CONTACTS_LAUNCH_APPLICATION = "emergency-contacts-launchapplication-req"
        private const val REQ_EMAIL_COMPOSER_LAUNCH_APPLICATION = "emailcomposer-launchapplication-req"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        // getString requires msgId, and a JSONException from a missing field or bad JSON is not
        // caught here, so it reaches the caller of execute.
        val messageObject = JSONObject(message)
        when (messageObject.getString("msgId")) {
            REQ_CALLLOG_LAUNCH_APPLICATION -> {
                launchCallLogList()
            }
            REQ_MEDICAL_INFO_LAUNCH_APPLICATION -> {
                launchMedicalInfo()
            }
            REQ_EMERGENCY_CONTACTS_LAUNCH_APPLICATION -> {
                launchEmergencyContactsList()
            }
            REQ_EMAIL_COMPOSER_LAUNCH_APPLICATION -> {
                launchEmailApp()
            }
            else -> SaContactB2LogUtil.e(TAG, "invalid request! $message")
        }
    }

    private fun launchCallLogList() {
        val intent = createIntent("com.android.phone.action.RECENT_CALLS")
        activityLauncher.launchActivity(intent)
    }

    private fun launchMedicalInfo() {
        val intent = createIntent("com.samsung.contacts.action.SHOW_MY_EMERGENCY_DETAIL")
        activityLauncher.launchActivity(intent)
    }

    private fun launchEmergencyContactsList() {
        val intent = createIntent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP")
        activityLauncher.launchActivity(intent)
    }

    private fun launchEmailApp() {
        // The message is parsed a second time because execute keeps only the msgId.
        val messageObject = JSONObject(message)
        val emailId = messageObject.getString("value")
        val intent = Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto",
                emailId, null))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activityLauncher.launchActivity(intent)
    }

    /**
     * The Intent has only an action and NEW_TASK, with no component, so the system resolves the
     * target by the action alone.
     */
    @VisibleForTesting
    fun createIntent(action: String): Intent {
        return Intent().apply {
            this.action = action
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

}

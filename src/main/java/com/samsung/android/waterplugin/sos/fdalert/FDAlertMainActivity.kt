/*
 * Shows the fall-detection alert for the device id in the launch intent, and sends a resumed
 * broadcast on first creation. A cancel tap or any closing-request broadcast goes through
 * finishFDAlert, which runs once, unregisters the receiver, broadcasts the device id with a reason
 * and removes the task.
 */
package com.samsung.android.waterplugin.sos.fdalert

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.log.SosLogger

class FDAlertMainActivity : AppCompatActivity() {
  companion object {
    private const val TAG = "FDAlertMainActivity"
    private const val EXTRA_DEVICE_ID = "device_id"
    /**
     * Reason codes handed to finishFDAlert; each is logged and picks the reason extra of the
     * destroyed broadcast.
     */
    private const val REASON_CMD_RECEIVED = 2
    private const val REASON_ACTIVITY_PAUSED = 3
    private const val REASON_FD_ALERT_CLOSE = 5
  }

  /**
   * Set by the first finishFDAlert call, so later calls return at once and the destroyed broadcast
   * goes out at most once.
   */
  private var doneWithFDAlert = false
  private var deviceId = ""
  /**
   * Any broadcast matching the closing-request filter closes the alert; its extras are not read.
   */
  private val closingMessageBroadcastReceiver = object: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      finishFDAlert(REASON_CMD_RECEIVED)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // super gets null, so state the framework saved before a recreation is not restored;
    // savedInstanceState is still checked below.
    super.onCreate(null)
    deviceId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""
    setContentView(R.layout.activity_fd_alert_main)

    val titleTextView = findViewById<TextView>(R.id.tv_detect_fall_in_watch_title)
    val subTitleTextView = findViewById<TextView>(R.id.tv_swipe_call_button_sub_title)
    val titleText = getString(R.string.sos_fall_detect_from_watch_text)
    val subTitleText = getString(R.string.sos_swipe_call_button_for_help_text)

    titleTextView.text = titleText
    subTitleTextView.text = subTitleText

    val buttonCancel = findViewById<Button>(R.id.btn_fall_detect_cancel)
    buttonCancel.setOnClickListener {
      finishFDAlert(REASON_FD_ALERT_CLOSE)
    }

    registerClosingMessageBroadcastReceiver()

    // A non-null bundle means the activity is being recreated, so the resumed broadcast is sent
    // only for the first creation.
    var isRestored = (savedInstanceState != null)
    SosLogger.info(TAG, "sendActivityResumedBroadcast: isRestored ? $isRestored")
    if (!isRestored) {
      val resumedIntent = Intent("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_RESUMED").apply {
        putExtra(EXTRA_DEVICE_ID, deviceId)
      }
      sendBroadcast(resumedIntent)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    SosLogger.info(TAG, "onDestroy: called with doneWithFDAlert =$doneWithFDAlert")
  }

  override fun onPause() {
    super.onPause()
    SosLogger.info(TAG, "onPause: doneWithFDAlert=$doneWithFDAlert")
    if (doneWithFDAlert) {
      finishFDAlert(REASON_ACTIVITY_PAUSED)
    }
  }

  override fun onResume() {
    super.onResume()
    SosLogger.info(TAG, "onResume: invoked")
  }

  private fun registerClosingMessageBroadcastReceiver() {
    try {
      // Unregistering first keeps repeated calls from stacking registrations; the exception for a
      // receiver that is not registered is ignored.
      unregisterReceiver(closingMessageBroadcastReceiver)
    } catch (_: Exception) {
    }

    try {
      // Both branches register as not exported, so only this app's broadcasts reach the receiver;
      // ContextCompat covers versions without the platform flag.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
          closingMessageBroadcastReceiver,
          IntentFilter("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ"),
          RECEIVER_NOT_EXPORTED
        )
      } else {
        ContextCompat.registerReceiver(
          this,
          closingMessageBroadcastReceiver,
          IntentFilter("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ"),
          ContextCompat.RECEIVER_NOT_EXPORTED
        )
      }
    } catch (e: Exception) {
      SosLogger.error(TAG, "registerClosingMessageBroadcastReceiver: problem occurs")
      e.printStackTrace()
    }
  }

  private fun finishFDAlert(reason: Int) {
    if (doneWithFDAlert) {
      return
    }

    SosLogger.info(TAG, "doneWithFDAlert: [reason = $reason]")

    doneWithFDAlert = true
    unregisterReceiver(closingMessageBroadcastReceiver)
    val destroyedIntent = Intent("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED").apply {
      putExtra(EXTRA_DEVICE_ID, deviceId)
      // Only some reasons have a name of their own; the rest are reported as unknown
      putExtra(
        "reason",
        when (reason) {
          // Example: a cancel tap passes 5, giving fall_detect_alert_close; the closing-request
          // receiver passes 2, giving cmd_received.
          REASON_CMD_RECEIVED -> "cmd_received"
          REASON_FD_ALERT_CLOSE -> "fall_detect_alert_close"
          else -> "unknown"
        }
      )
    }
    sendBroadcast(destroyedIntent)
    // Finishes the activity and also drops its task from the recents list.
    finishAndRemoveTask()
  }
}

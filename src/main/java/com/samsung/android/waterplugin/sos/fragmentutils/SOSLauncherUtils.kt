/*
 * Launches a phone-contact pick via the given result launcher and reports whether launching
 * worked. Failures, such as no activity handling the pick, are logged and give false.
 */
package com.samsung.android.waterplugin.sos.fragmentutils

import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import com.samsung.android.waterplugin.sos.common.log.SosLogger

abstract class SOSLauncherUtils {
  companion object {
    fun launchSingleContactSelector(launcher: ActivityResultLauncher<Intent>) : Boolean {
      try {
        val singleContactSelectorIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
          // setType drops the earlier data URI; the intent is matched by action and phone MIME
          // type.
          type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }
        launcher.launch(singleContactSelectorIntent)
        return true
      } catch (e: Exception) {
        SosLogger.error("SOSLauncherUtils", "launchSingleContactSelector: problem occurs $e")
        e.printStackTrace()
      }
      return false
    }
  }
}

/*
 * Opens the system contact picker for phone entries through the caller's launcher. It returns
 * false, after logging, when building or launching throws.
 */
package com.samsung.android.waterplugin.sos.fragmentutils

import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import com.samsung.android.waterplugin.sos.common.log.SosLogger

abstract class ContactSelectorUtils {
  companion object {
    fun launchSingleContactSelector(launcher: ActivityResultLauncher<Intent>) : Boolean {
      try {
        val singleContactSelectorIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
          // Setting type clears the data URI set above, so the MIME type alone selects the picker.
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

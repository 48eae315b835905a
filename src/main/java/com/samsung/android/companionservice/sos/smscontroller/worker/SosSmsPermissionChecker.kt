/*
 * Reports whether sending SMS is not allowed: true when no context was given or SEND_SMS is not
 * granted, and false only when it is granted.
 */
package com.samsung.android.companionservice.sos.smscontroller.worker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class SosSmsPermissionChecker(val context: Context?) {

    fun isNotGranted(): Boolean {
        return context == null || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.SEND_SMS
        ) != PackageManager.PERMISSION_GRANTED
    }


}

/*
 * Asks a companion content provider, through ContentResolver.call with method "get_permissions",
 * for the phone's permission grants. It copies seven named boolean flags into a map keyed by the
 * Permissions constants. The same constant names both the bundle key that is read and the map key
 * that is written, so the map mirrors the bundle for those seven keys.
 */
package com.samsung.android.companionapps.runestone.common.utils

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.constants.Constants
import java.util.HashMap

class PermissionUtils {
    companion object {
      private const val TAG: String = "RunestonePermissionUtils"

        /**
         * Returns an empty map when the provider gives no bundle or when any exception is thrown,
         * so callers cannot tell those cases apart. Otherwise all seven keys are present.
         */
        fun getMobilePermissions(context: Context): HashMap<String, Boolean> {
          RSLog.e(TAG, "getMobilePermissions")
            val permissions = HashMap<String, Boolean>()

            try {
                // get permissions from mobile
                val contentResolver: ContentResolver = context.getContentResolver()
                val bundle: Bundle? = contentResolver.call(
                    Constants.CompanionInterface.CONTENT_URI,
                    "get_permissions",
                    null,
                    null
                )
                if (bundle == null) {
                    return permissions
                }

                // Bundle.getBoolean yields false for a key absent from the bundle, so a missing
                // flag reads as not granted instead of being left out of the map.
                permissions.put(Permissions.CALENDAR, bundle.getBoolean(Permissions.CALENDAR))
                permissions.put(Permissions.CALL_LOG, bundle.getBoolean(Permissions.CALL_LOG))
                permissions.put(Permissions.CONTACTS, bundle.getBoolean(Permissions.CONTACTS))
                permissions.put(Permissions.LOCATION, bundle.getBoolean(Permissions.LOCATION))
                permissions.put(
                    Permissions.NEARBY_DEVICES,
                    bundle.getBoolean(Permissions.NEARBY_DEVICES)
                )
                permissions.put(
                    Permissions.PHYSICAL_ACTIVITY,
                    bundle.getBoolean(Permissions.PHYSICAL_ACTIVITY)
                )
                permissions.put(Permissions.SMS, bundle.getBoolean(Permissions.SMS))
            } catch (e: Exception) {
              RSLog.e(TAG, "getMobilePermissions : ERROR : " + e.message)
                // A fresh empty map is returned in place of permissions, so any entries put before
                // the failure are dropped.
                return HashMap()
            }
            return permissions
        }

        /**
         * These keys are shared by the provider bundle and the returned map, so changing a value
         * changes both what is read and what callers must look up.
         */
        object Permissions {
            const val CALENDAR: String = "CALENDAR"
            const val CALL_LOG: String = "CALL_LOG"
            const val CONTACTS: String = "CONTACTS"
            const val LOCATION: String = "LOCATION"
            const val NEARBY_DEVICES: String = "NEARBY_DEVICES"
            const val PHYSICAL_ACTIVITY: String = "PHYSICAL_ACTIVITY"
            const val SMS: String = "SMS"
        }
    }
}

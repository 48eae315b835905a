/*
 * Reads four sensitive-data settings from the companion content provider through method
 * "get_sensitive_data" and returns them as booleans keyed by two-letter codes. Each code serves as
 * both the bundle key that is read and the map key that is written.
 */
package com.samsung.android.companionapps.runestone.common.utils

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.constants.Constants
import java.util.HashMap

class SensitiveDataUtils {
    companion object {
        private const val TAG: String = "SensitiveDataUtils"

        /**
         * A null bundle yields an empty map. On an exception, the map is returned as far as it was
         * filled, so a failure partway through can leave fewer than four entries.
         */
        fun getMobileSensitiveData(context: Context): HashMap<String, Boolean> {
            RSLog.i(TAG, "getMobilePermissions")
            val sensitiveData: HashMap<String, Boolean> = HashMap<String, Boolean>()

            try {
                // get sensitive data settings from mobile
                val contentResolver: ContentResolver = context.getContentResolver()
                val bundle: Bundle? = contentResolver.call(
                    Constants.CompanionInterface.CONTENT_URI,
                    "get_sensitive_data",
                    null,
                    null
                )
                if (bundle == null) {
                    return sensitiveData
                }

                // The literal map keys equal the SensitiveData constants used to read the bundle,
                // so the two must be changed together. A bundle key that is absent reads as false.
                sensitiveData.put("CM", bundle.getBoolean(SensitiveData.HISTORY_OF_CALL))
                sensitiveData.put("KW", bundle.getBoolean(SensitiveData.SEARCH_KEYWORD))
                sensitiveData.put("UR", bundle.getBoolean(SensitiveData.URL))
                sensitiveData.put("LC", bundle.getBoolean(SensitiveData.LOCATION))

                // Each entry is logged at debug level with its value.
                for (key in sensitiveData.keys) {
                    RSLog.d(TAG, "getMobilePermissions :: " + key + ", " + sensitiveData.get(key))
                }
            } catch (e: Exception) {
                RSLog.e(TAG, "getMobilePermissions : " + e.message)
            }
            return sensitiveData
        }

        object SensitiveData {
            const val HISTORY_OF_CALL: String = "CM"
            const val SEARCH_KEYWORD: String = "KW"
            const val URL: String = "UR"
            const val LOCATION: String = "LC"
        }
    }
}

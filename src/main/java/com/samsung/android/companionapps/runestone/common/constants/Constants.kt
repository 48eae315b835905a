/*
 * Groups the string constants shared by phone–watch sync. Channel paths are built from a direction
 * prefix plus a resource name. The content provider has its own authority, URI, path names, bundle
 * keys and method names. Sync payloads use a set of JSON keys. Nested interfaces with companion
 * objects scope the constants, as in Constants.SyncPath.MOBILE_TO_WATCH_CONFIG.
 */
package com.samsung.android.companionapps.runestone.common.constants

import android.net.Uri

object Constants {

    interface SyncPath {
        companion object {
            // Channel Prefixes
            private const val PREFIX_MOBILE_TO_WATCH = "/c_runestone"
            private const val PREFIX_WATCH_TO_MOBILE = "/w_runestone"
            private const val PATH_SEPARATOR = "/"
            // Resource Names
            const val CONFIG = "config"
            const val ANALYTICS = "analytics"
            const val CONTEXT = "context"

            // Send Paths (Phone → Watch)
            const val MOBILE_TO_WATCH_CONFIG = "${PREFIX_MOBILE_TO_WATCH}${PATH_SEPARATOR}${CONFIG}"
            const val MOBILE_TO_WATCH_ANALYTICS = "${PREFIX_MOBILE_TO_WATCH}${PATH_SEPARATOR}${ANALYTICS}"
            const val MOBILE_TO_WATCH_CONTEXT = "${PREFIX_MOBILE_TO_WATCH}${PATH_SEPARATOR}${CONTEXT}"

            // Receive Paths (Watch → Phone)
            const val WATCH_TO_MOBILE_CONFIG = "${PREFIX_WATCH_TO_MOBILE}${PATH_SEPARATOR}${CONFIG}"
            const val WATCH_TO_MOBILE_ANALYTICS = "${PREFIX_WATCH_TO_MOBILE}${PATH_SEPARATOR}${ANALYTICS}"
            const val WATCH_TO_MOBILE_CONTEXT = "${PREFIX_WATCH_TO_MOBILE}${PATH_SEPARATOR}${CONTEXT}"
        }
    }

    interface CompanionInterface {
        companion object {
            const val AUTHORITY = "com.samsung.android.rubin.wearable.companion"
            /**
             * Not const because Uri.parse runs at class initialization. The value ends in a slash
             * after the authority.
             */
            val CONTENT_URI: Uri = Uri.parse("content://${AUTHORITY}/")

            const val PATH_CONFIG = "config"
            const val PATH_ANALYTICS = "analytics"
            const val PATH_CONTEXT = "context"

            const val KEY_PATH = "path"
            const val KEY_DATA = "data"
            const val KEY_TIMESTAMP = "timestamp"
            const val KEY_DEVICE_ID = "device_id"

            // Method names
            const val METHOD_SYNC_FROM_WATCH = "sync_from_watch"
            const val METHOD_GET_PERMISSIONS = "get_permissions"
            const val METHOD_GET_SENSITIVE_DATA = "get_sensitive_data"
            const val METHOD_GET_MCC = "get_mcc"
            const val METHOD_RESULT_KEY_MCC = "mcc"
        }
    }

    interface SyncKey {
        companion object {
            // JSON Data Keys
            const val JSON_DATA_KEY_DATA = "data"
            const val JSON_DATA_KEY_TIMESTAMP = "timestamp"
            const val JSON_DATA_KEY_DEVICE_ID = "device_id"
        }
    }
}

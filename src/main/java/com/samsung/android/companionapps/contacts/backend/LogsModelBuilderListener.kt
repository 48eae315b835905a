/*
 * Callbacks for a loaded logs JSON model, which may be null, a log file name to send, and a
 * response notification.
 */
package com.samsung.android.companionapps.contacts.backend

import org.json.JSONObject

interface LogsModelBuilderListener {
    fun onLogsModelLoadComplete(obj: JSONObject?)
    fun sendLogsFile(fileName: String?)
    fun sendResponseNotification()
}

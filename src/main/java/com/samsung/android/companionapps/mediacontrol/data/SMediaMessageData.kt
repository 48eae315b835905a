/*
 * Contract for message payloads: a JSON form that may be null, plus a debug string.
 */
package com.samsung.android.companionapps.mediacontrol.data

import org.json.JSONObject

interface SMediaMessageData {

    fun toJSON(): JSONObject?
    fun toJSONStringForDebug(): String
}

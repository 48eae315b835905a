/*
 * Callback contract for a received capability-exchange JSON payload and its type.
 */
package com.samsung.android.companionservice.capability

import org.json.JSONObject

interface ICapabilityExchangeListener {
    fun onCapabilityExchangeDataReceived(data: JSONObject, msgType : Int)
}

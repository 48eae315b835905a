/*
 * Callbacks for status exchange data, active info data and diagnostic report values, each keyed by
 * the sending peer's id.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import org.json.JSONObject

interface IWatchStatusListener {

    fun onWatchStatusExchangeDataReceived(peerId: String, data: JSONObject)

    fun onWatchActiveInfoDataReceived(peerId: String, data: JSONObject)

    fun onWatchReportDataReceived(peerId: String, reportValue: Boolean)
}

/*
 * Holds a wallet enabler reply that Gson fills from four JSON keys, keeping the GMT0 timestamp as
 * a plain string, and turns it into readable text.
 */
package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

/**
 * Wallet enabler response with its result and app infos, read by Gson.
 */

class WalletEnablerResponse(@SerializedName("resultCode") var resultCode: String,
                            @SerializedName("resultMessage") var resultMessage: String,
                            @SerializedName("timestamp_gmt0") var timestampGMT0: String,
                            @SerializedName("appInfo") var appInfo: Array<AppInfo>) {
    /**
     * Spelled out by hand because this is not a data class, and contentToString lists each AppInfo
     * instead of the array's identity.
     */
    override fun toString(): String {
        return "WalletEnablerResponse(resultCode='$resultCode', resultMessage='$resultMessage', timestampGMT0='$timestampGMT0', appInfo=${appInfo.contentToString()})"
    }
}

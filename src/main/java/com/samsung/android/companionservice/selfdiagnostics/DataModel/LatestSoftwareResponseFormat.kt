/*
 * Gson-mapped SDResponseFormat reply for a test item. Its msgResType and msgID serialize under the
 * keys "msgType" and "msgId" and start as 3002 and "requestTest", and the nested result starts
 * empty.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class LatestSoftwareResponseFormat(
    @SerializedName("testItem")
    var testItem: String? = null,

    @SerializedName("msgType")
    var msgResType: Int = 3002,

    @SerializedName("msgId")
    var msgID: String = "requestTest",

    @SerializedName("testResult")
    var testResult: LatestSoftwareTestResultResponseFormat = LatestSoftwareTestResultResponseFormat()
):SDResponseFormat

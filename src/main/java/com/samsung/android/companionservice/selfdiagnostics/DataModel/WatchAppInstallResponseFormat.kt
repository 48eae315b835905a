/*
 * Gson-mapped reply of msgId, msgType and a result string; any field missing from the JSON stays
 * null.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class WatchAppInstallResponseFormat(
	@SerializedName("msgId")
	var msgId : String? = null,
	@SerializedName("msgType")
	var msgType : Int? = null,
	@SerializedName("result")
	var result : String? = null
)

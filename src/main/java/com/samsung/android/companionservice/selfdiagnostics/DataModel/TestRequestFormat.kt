/*
 * Gson-mapped message of msgId, msgType and testItem; any field missing from the JSON stays null.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class TestRequestFormat(
	@SerializedName("msgId")
	var msgId : String? = null,
	@SerializedName("msgType")
	var msgType : Int? = null,
	@SerializedName("testItem")
	var testItem : String? = null
)

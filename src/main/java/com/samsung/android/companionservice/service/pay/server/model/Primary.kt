package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

/**
 * Server entry with its address, port and name, read by Gson.
 */

data class Primary(
	@SerializedName("address") var address : String,
	@SerializedName("port") var port : String,
	@SerializedName("name") var name : String
)

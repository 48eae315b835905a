package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

/**
 * Packages per server level, read by Gson.
 */

data class ServerLevel(
	@SerializedName("PF")	                    var PF : Package,
	@SerializedName("Pay")	                    var Pay : Package,
	@SerializedName("MCSWeb")	                var MCSWeb : Package,
	@SerializedName("AP")	                    var AP : Package
)

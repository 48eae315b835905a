/*
 * Maps server configuration JSON with Gson: a service type, primary and secondary lists of Primary
 * entries, and a ServerLevel under each of the keys PRE, PRD, DEV and STG.
 */
package com.samsung.android.companionservice.service.pay.server

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.service.pay.server.model.Primary
import com.samsung.android.companionservice.service.pay.server.model.ServerLevel

/**
 * Being a data class with Array fields, equals and hashCode compare the arrays by reference, not
 * by contents.
 */
data class ServerSetData(
    @SerializedName("SERVICE_TYPE") var SERVICE_TYPE: String,
    @SerializedName("primary") var primary: Array<Primary>,
    @SerializedName("secondary") var secondary: Array<Primary>,
    @SerializedName("PRE") var PRE: ServerLevel,
    @SerializedName("PRD") var PRD: ServerLevel,
    @SerializedName("DEV") var DEV: ServerLevel,
    @SerializedName("STG") var STG: ServerLevel,
)

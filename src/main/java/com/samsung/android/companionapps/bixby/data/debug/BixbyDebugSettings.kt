package com.samsung.android.companionapps.bixby.data.debug

import kotlinx.serialization.Serializable

/**
 * The watch assistant's debug settings: the server it uses now and those it offers, and the
 * values the debug screen changes (endPoint is the server chosen there). userType is not sent by
 * the watch; the phone fills it from the client info.
 */
@Serializable
data class BixbyDebugSettings(
    val currentEndPoint: BixbyEndPoint = BixbyEndPoint(),
    val endPointList: List<BixbyEndPoint> = emptyList(),
    val endPoint: BixbyEndPoint? = null,
    val rendererVersion: String = "",
    val countryCode: String = "",
    val supportSqeAutoTest: String = "",
    val supportSqe: String = "",
    val userType: String = "",
)

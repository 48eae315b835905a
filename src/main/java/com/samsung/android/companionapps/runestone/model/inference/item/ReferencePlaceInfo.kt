package com.samsung.android.companionapps.runestone.model.inference.item

/** 레퍼런스 장소 정보 */
data class ReferencePlaceInfo(
    var place_category: String? = "",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var bluetooth_name: String? = "",
    var bluetooth_address: String? = "",
    var wifi_name: String? = "",
    var wifi_bssid: String? = "",
)

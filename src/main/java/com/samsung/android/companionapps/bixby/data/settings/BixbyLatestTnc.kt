package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * One terms document in force; tncAgreed is "true" once the user agreed.
 */
@Serializable
data class BixbyLatestTnc(
    val tncType: String = "",
    var tncAgreed: String = "",
    val tncUrl: String = "",
)

package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * The watch assistant's about page; appUpdateStatus is a number as text.
 */
@Serializable
data class BixbyAboutPage(
    val appUpdateStatus: String = "0",
)

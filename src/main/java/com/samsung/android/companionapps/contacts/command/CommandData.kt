/*
 * Wraps the raw JSON message text that the commands parse with JSONObject.
 */
package com.samsung.android.companionapps.contacts.command

data class CommandData(
    val message: String,
)

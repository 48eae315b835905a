/*
 * Data holder that pairs a content type with its text.
 */
package com.samsung.android.waterplugin.watchface.complication.model

data class DisplayContent(
        val type: String,
        val text: String
)

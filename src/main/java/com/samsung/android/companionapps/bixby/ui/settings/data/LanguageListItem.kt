/*
 * One entry in a language list; on-device support defaults to NOT_SUPPORTED.
 */
package com.samsung.android.companionapps.bixby.ui.settings.data

data class LanguageListItem(
    val code: String,
    val onDeviceType: OnDeviceType = OnDeviceType.NOT_SUPPORTED,
    val name: String,
    val selected: Boolean
)

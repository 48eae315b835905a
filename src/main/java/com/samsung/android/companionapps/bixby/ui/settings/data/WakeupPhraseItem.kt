/*
 * One entry in a wake-up phrase list, with its selection flag.
 */
package com.samsung.android.companionapps.bixby.ui.settings.data

data class WakeupPhraseItem(
    val command: String,
    val selected: Boolean
)

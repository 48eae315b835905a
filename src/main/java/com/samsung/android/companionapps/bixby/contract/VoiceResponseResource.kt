/*
 * Defines a contract for any type that exposes a string resource id as its title.
 */
package com.samsung.android.companionapps.bixby.contract

import androidx.annotation.StringRes

interface VoiceResponseResource {
    @get:StringRes
    val titleId: Int
}

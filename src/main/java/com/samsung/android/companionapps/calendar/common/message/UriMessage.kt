/*
 * Message subtype carrying one URI as a string, empty by default.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class UriMessage : Message() {
    @Expose var uri: String = ""
}

/*
 * Message subtype carrying one email address string, empty by default.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class EmailMessage : Message() {
    @Expose var emailAddress = ""
}

/*
 * Base message; MessageSender sends its type string as the message or channel path.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.samsung.android.companionapps.calendar.common.Constants

@Keep
open class Message {
    @Constants.SendMessageType
    var type = ""
}

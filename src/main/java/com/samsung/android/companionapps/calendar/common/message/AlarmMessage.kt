/*
 * Message body with an optional alarm, a dismiss flag starting true, and an optional dismissed
 * event id.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionapps.calendar.common.model.Alarm

@Keep
class AlarmMessage : Message() {
    @Expose  var alarm: Alarm? = null
    @Expose  var isDismiss = true
    @Expose  var dismissEventId: Long? = null
}

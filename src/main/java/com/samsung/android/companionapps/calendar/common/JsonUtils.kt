/*
 * Converts message objects to and from JSON with Gson. Parsing uses a plain Gson instance and
 * reads every matching field. Writing includes only fields marked @Expose, so a field that is not
 * annotated is read when parsing but never written. Each call builds a fresh Gson instance.
 */
package com.samsung.android.companionapps.calendar.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.samsung.android.companionapps.calendar.common.message.AlarmMessage
import com.samsung.android.companionapps.calendar.common.message.EmailMessage
import com.samsung.android.companionapps.calendar.common.message.EventMessage
import com.samsung.android.companionapps.calendar.common.message.GroupCalendarMessage
import com.samsung.android.companionapps.calendar.common.message.MapMessage
import com.samsung.android.companionapps.calendar.common.message.Message
import com.samsung.android.companionapps.calendar.common.message.UriMessage

object JsonUtils {
    fun fromJsonToAlarmMessage(json: String): AlarmMessage {
        // Malformed JSON makes Gson throw rather than return a partly filled message.
        return Gson().fromJson(json, AlarmMessage::class.java)
    }

    fun fromJsonToEmailMessage(json: String): EmailMessage {
        return Gson().fromJson(json, EmailMessage::class.java)
    }

    fun fromJsonToEventMessage(json: String): EventMessage {
        return Gson().fromJson(json, EventMessage::class.java)
    }

    fun fromJsonToGroupCalendarMessage(json: String): GroupCalendarMessage {
        return Gson().fromJson(json, GroupCalendarMessage::class.java)
    }

    fun fromJsonToMapMessage(json: String): MapMessage {
        return Gson().fromJson(json, MapMessage::class.java)
    }

    fun fromJsonToUriMessage(json: String): UriMessage {
        return Gson().fromJson(json, UriMessage::class.java)
    }

    fun toJson(message: Message): String {
        // Fields without @Expose, including any inherited from Message, are left out of the
        // output.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(message)
    }
}

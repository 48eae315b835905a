/*
 * Defines integer status values OFF, ON and UNKNOWN, plus a source-only marker annotation.
 */
package com.samsung.android.companionapps.runestone.common.constants

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class Status {
    // Public Values
    companion object {
        const val OFF = 0
        const val ON = 1
        const val UNKNOWN = -1

        @Retention(AnnotationRetention.SOURCE)
        annotation class StatusDef
    }
}

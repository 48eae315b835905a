/*
 * Defines the integer row kinds ManageCalendarAdapter returns as view types, nested in a
 * runtime-retained annotation.
 */
package com.samsung.android.companionapps.calendar.common.account

class ManageCalendarConstants {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            const val GROUP: Int = 0
            const val CHILD: Int = 1
            const val INVITATION: Int = 2
            const val EMPTY: Int = 3
        }
    }
}

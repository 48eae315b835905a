/*
 * Common shape of the manage-calendar list rows: a numeric id plus a view type.
 */
package com.samsung.android.companionapps.calendar.common.account.item

import com.samsung.android.companionapps.calendar.common.account.ManageCalendarConstants

interface ManageCalendarItem {

    val itemId : Long
    @get:ManageCalendarConstants.Type
    val type : Int
}

/*
 * Declares a lookup from events to a map of event ids to pause-alert values.
 */
package com.samsung.android.companionapps.calendar.common.model

interface ExtendedPropertiesModel {
    fun getPauseAlertMap(eventList: List<Event>): Map<Long, String>
}

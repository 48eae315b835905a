package com.samsung.android.companionapps.calendar.common.model

/**
 * The Model which provides Preferences in calendar app
 *
 * @suppress
 */
interface PreferenceModel {
    /**
     * Get alert type.
     * default value is -1
     *
     * @return Int alert type value
     */
    val alertType: Int

    /**
     * Get alternate calendar.
     * default value is -1
     * @return alternate calendar type value
     */
    val alternateCalendar: String

    /**
     * Get home timezone and fixed timezone info
     *
     * @return CTimeZone instance
     */
    val cTimeZone: CTimeZone

    /**
     * Get first day of week.
     * If it is not set, the first day of week of the current locale is returned.
     *
     * @return first day of week value
     */
    val firstDayOfWeek: String

    /**
     * Get 'hide past events' value.
     * default value is false.
     *
     * @return hide past events value
     */
    val hidePastEvent: String

    /**
     * Get islamic correction.
     * default value is "0"
     *
     * @return islamic correction value
     */
    val islamCorrection: String

    /**
     * Get wearableAppVersion in wearable-manager
     *
     * @return Integer wearable-manager version code
     */
    val wearableManagerVersionCode: Int

    /**
     * Get 'hide contact's birthday and anniversary' value.
     * default value is false.
     *
     * @return 'hide contact's birthday and anniversary' value
     */
    val isHideContactsEvent: Boolean

    /**
     * Get 'hide contact's birthday and anniversary' value for cross profile.
     * default value is false.
     *
     * @return 'hide contact's birthday and anniversary' value
     */
    val isHideContactsEventForCrossProfile: Boolean

    /**
     * Get 'hide declined event'
     *
     * @return 'hide declined event' value
     */
    val isHideDeclinedEvent: Boolean

    /**
     * Get 'hide declined event' for cross profile
     *
     * @return 'hide declined event' value
     */
    val isHideDeclinedEventForCrossProfile: Boolean

    /**
     * Get 'show completed reminders'
     *
     * @return 'show completed reminders' value
     */
    val isShowCompletedReminder: Boolean

    /**
     * Get Cross Profile's Calendar info
     *
     * @return CrossProfileCalendar value
     */
    fun crossProfileCalendar(): CrossProfileCalendar

    /**
     * Get Default Calendar
     *
     * @return DefaultCalendar value
     */
    fun defaultCalendar(): DefaultCalendar

    /**
     * Get a default reminder preference
     *
     * @param key key for query parameter
     * @param default default minutes value
     * @return default reminder minutes
     */
    fun defaultReminder(key: String, default: String): String
}

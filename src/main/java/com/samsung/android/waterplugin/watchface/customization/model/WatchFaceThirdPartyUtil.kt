/*
 * Supplies the public complication provider components that are withheld from watch faces that are
 * not third-party, and looks up the category name of a component. Every entry uses the
 * package/class component form, the same form that
 * WatchFacePrivateCustomizationUtil.isAppSupported splits on a slash. Neither function keeps
 * state: the exclusion set is built fresh and the category comes straight from PublicComplication.
 */
package com.samsung.android.waterplugin.watchface.customization.model

object WatchFaceThirdPartyUtil {

    fun getNotSupportedPublicComplicationComponent(isThirdPartyWatchface: Boolean): Set<String> {
        // The set is rebuilt on each call. Several provider classes appear under more than one
        // host package, so such a provider is excluded whichever of those packages serves it.
        val componentName = setOf<String>(
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.DayAndDateProviderService",
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.DayOfWeekProviderService",
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.StepsProviderService",
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.BatteryProviderService",

                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.CurrentTimeProvider",
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.DayOfMonthProviderService",
                "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.DateAndWeatherComplicationService",
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.SunriseSunsetProviderService",
                "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.WorldClockProviderService",
                "com.samsung.android.apps.wearable.recent/com.samsung.android.clockwork.recent.complications.RecentsComplicationProviderService",
                "com.samsung.android.watch.compass/com.samsung.android.watch.samsungcompass.complicationprovider.AltimeterComplicationProviderService",
                "com.samsung.android.dialer/com.samsung.android.dialer.complication.CallHistoryComplicationProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.calendar.NextEventProviderService",
                "com.google.android.wearable.app/com.google.android.clockwork.home.complications.providers.UnreadNotificationsProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayAndDateProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayOfWeekProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.StepsProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.BatteryProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.CurrentTimeProvider",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayOfMonthProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.SunriseSunsetProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.WorldClockProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.UnreadNotificationsProviderService",
                "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayOfWeekAndDayOfMonthProviderService",

                "com.android.providers.calendar/com.android.providers.calendar.complication.NextEventProviderService",
                "com.samsung.android.wearable.media.sessions/com.google.android.clockwork.media.complication.ComplicationProviderService"
)


        //for 3rd party watchface no component is excluded
        return if (isThirdPartyWatchface) {
            // Returns a one-element set holding an empty string, which matches no real
            // package/class name, so nothing is excluded.
            setOf("")
        } else {
            componentName
        }
    }

    fun getCategoryName(componentName: String): String {
        // Delegates to PublicComplication.getCategoryName and turns a null result into an empty
        // string, so callers always get a non-null String.
        return PublicComplication.getCategoryName(componentName) ?: ""
    }
}

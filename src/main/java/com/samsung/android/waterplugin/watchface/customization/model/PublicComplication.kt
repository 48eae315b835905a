/*
 * Maps known complication providers to a ComplicationCategory and turns a provider's name into
 * that category's display name. Each provider is keyed by its package name, a slash and its full
 * class name. The init block fills one LinkedHashMap once, on first access to the object, and no
 * shown code changes it afterwards, so getCategoryName is a read-only lookup over a fixed table.
 * Private aliases stand between the entries and the enum constants, so changing one alias moves
 * every entry that uses it. Any name not in the table yields null rather than a default category.
 */
package com.samsung.android.waterplugin.watchface.customization.model

object PublicComplication {
    /**
     * Seven aliases serve as the table's values but resolve to only six ComplicationCategory
     * constants, because two of them share one constant.
     */
    private val SHORT_TEXT_LABEL = ComplicationCategory.Basic
    /**
     * DATE_LABEL and TIME_LABEL both resolve to Clock, so an entry stored under either gives the
     * same result. For example, the alarm entry, put under DATE_LABEL, reads back as Clock's
     * display name, just like the stopwatch entry put under TIME_LABEL.
     */
    private val DATE_LABEL = ComplicationCategory.Clock
    /**
     * Entries from the health package are split across two aliases by class name: exercise.*
     * classes get EXERCISE_LABEL and the rest get this one.
     */
    private val HEALTH_LABEL = ComplicationCategory.Samsung_Health
    private val TIME_LABEL = ComplicationCategory.Clock
    private val CONTACTS_LABEL = ComplicationCategory.Contacts
    private val WEATHER_LABEL = ComplicationCategory.Weather
    private val EXERCISE_LABEL = ComplicationCategory.Exercise


    /**
     * Keys are compared by String equality, so case and every character of both the package and
     * the class part must match. Insertion order is kept, but getCategoryName only uses
     * containsKey and get, so the order never affects a result.
     */
    private val publicComplicationCategoryMap: LinkedHashMap<String, ComplicationCategory> =
        LinkedHashMap()

    /**
     * Runs once, when the object is first used and before getCategoryName can read the map, so a
     * lookup never sees a partly filled table. A put with a new key appends an entry. A put with a
     * key already present replaces its value and keeps the key's first position.
     */
    init {
        // SHORT_TEXT_LABEL entries, which resolve to Basic, are spread through the whole block
        // rather than kept together.
        publicComplicationCategoryMap.put(
            "com.samsung.android.apps.wearable.recent/com.samsung.android.clockwork.recent.complications.RecentsComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        // Stored under DATE_LABEL, so the alarm provider resolves to Clock, not Basic.
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.alarm/com.samsung.android.watch.alarm.complications.AlarmComplicationProviderService",
            DATE_LABEL
        )
        // This exact key is put again further down with the same alias, so the second put changes
        // neither the value nor the entry's position.
        publicComplicationCategoryMap.put(
            "com.samsung.android.bixby.agent/com.samsung.android.bixby.agent.app.BixbyComplicationProviderService",
            SHORT_TEXT_LABEL
        )

        // The part before the slash is the package hosting the component, and the class after it
        // may sit in a different namespace. The lookup treats the whole string as one opaque key,
        // so both halves must match.
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.calendar.NextEventProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.compass/com.samsung.android.watch.samsungcompass.complicationprovider.AltimeterComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.compass/com.samsung.android.watch.samsungcompass.complicationprovider.BarometerComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.mediacontroller/com.samsung.android.mediacontroller.experiences.media.custom.complication.MediaComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.messaging/com.samsung.android.messaging.ui.complication.MessageComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        // The call-history key is put a second time later with the same alias, which leaves the
        // map as it is.
        publicComplicationCategoryMap.put(
            "com.samsung.android.dialer/com.samsung.android.dialer.complication.CallHistoryComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        // Keys are plain strings, so an entry can name any class. This one names MainActivity and
        // is found only when that exact string is looked up.
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.pptcontroller/com.samsung.android.watch.pptcontroller.main.MainActivity",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.app.reminder/com.samsung.android.app.reminder.data.complication.ComplicationService",
            SHORT_TEXT_LABEL
        )

        // Every entry from here through the WomenHealthComplicationProviderService key uses
        // HEALTH_LABEL and resolves to Samsung_Health.
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.bodycomposition.BodyCompositionComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.spo2.BloodOxygenComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.stress.BreatheComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.dailyactivity.DailyActivityComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.food.FoodComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.heartrate.HeartrateComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.sleep.SleepComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.steps.StepsComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.stress.StressComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.together.TogetherComplicationProviderService",
            HEALTH_LABEL
        )

        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.water.WaterComplicationProviderService",
            HEALTH_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.womenhealth.WomenHealthComplicationProviderService",
            HEALTH_LABEL
        )

        // Every entry from here through WorkoutComplicationProviderService uses EXERCISE_LABEL.
        // These keys share their package part with the health entries above, so two keys with the
        // same package part can still land in different categories (Samsung_Health versus
        // Exercise).
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseCircuitTrainingComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseCyclingComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseEllipticalComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseBikeComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseHikingComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseOtherWorkoutComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseRunningComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseRunningCoachComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseSwimmingOutDoorComplicationProviderService",
            EXERCISE_LABEL
        )
        // This class name ends in ComplicationProvider, not ComplicationProviderService, and a
        // lookup must use that spelling to find it.
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseSwimmingPoolComplicationProvider",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseTreadmillComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseWalkingComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.ExerciseWeightMachineComplicationProviderService",
            EXERCISE_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.shealth/com.samsung.android.wear.shealth.complications.exercise.WorkoutComplicationProviderService",
            EXERCISE_LABEL
        )

        // Stopwatch and timer use TIME_LABEL and so read back as Clock.
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.stopwatch/com.samsung.android.watch.stopwatch.complications.StopwatchComplicationProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.timer/com.samsung.android.watch.timer.complications.TimerComplicationProviderService",
            TIME_LABEL
        )

        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.voicerecorder/com.samsung.android.wear.voicerecorder.view.MainActivity",
            SHORT_TEXT_LABEL
        )

        // Every weather-package entry uses WEATHER_LABEL. The sunrise/sunset provider here
        // resolves to Weather, while the one under the other host package further down is stored
        // as Clock. The category follows the key, not the kind of data shown.
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.PrecipitationComplicationService",
            WEATHER_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.DateAndWeatherComplicationService",
            WEATHER_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.FeelsLikeTempComplicationService",
            WEATHER_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.SunriseSunsetComplicationService",
            WEATHER_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.UvIndexComplicationService",
            WEATHER_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.weather/com.samsung.android.watch.weather.complication.WeatherComplicationService",
            WEATHER_LABEL
        )


        // From here the aliases mix: date, day and time providers go to TIME_LABEL (Clock), while
        // launcher and notification providers go to SHORT_TEXT_LABEL (Basic).
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.worldclock/com.samsung.android.watch.worldclock.complication.WorldClockComplicationProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayOfMonthProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayAndDateProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayOfWeekProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.CurrentTimeProvider",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.LauncherProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.WorldClockProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.UnreadNotificationsProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.TopNotificationProviderService",
            SHORT_TEXT_LABEL
        )

        // The only entry that uses CONTACTS_LABEL.
        publicComplicationCategoryMap.put(
            "com.samsung.android.app.contacts/com.samsung.android.app.contacts.complications.ContactsComplicationProviderService",
            CONTACTS_LABEL
        )
        // These date and time providers mirror the ones listed under the sysui package. Each host
        // and class pair needs its own key, since a lookup with one package part never finds an
        // entry stored under the other.
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.DayOfMonthProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.DayAndDateProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.DayOfWeekProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.CurrentTimeProvider",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.WorldClockProviderService",
            TIME_LABEL
        )
        // Stored as Clock, unlike the weather-package sunrise/sunset entry, which is stored as
        // Weather.
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.complications.providers.SunriseSunsetProviderService",
            TIME_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.home.complications.providers.UnreadNotificationsProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.google.android.wearable.app/com.google.android.clockwork.wcs.notification.complication.TopNotificationProviderService",
            SHORT_TEXT_LABEL
        )

        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.budscontroller/com.samsung.android.watch.budscontroller.complication.BudsComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        // Second put of a key already added near the top with the same alias, so the map size does
        // not grow and the lookup result is unchanged.
        publicComplicationCategoryMap.put(
            "com.samsung.android.bixby.agent/com.samsung.android.bixby.agent.app.BixbyComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.media.sessions/com.google.android.clockwork.media.complication.ComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.calculator/com.samsung.android.wear.calculator.complication.CalculatorComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        // Same key and alias as the call-history put above, so this is a no-op on the map.
        publicComplicationCategoryMap.put(
            "com.samsung.android.dialer/com.samsung.android.dialer.complication.CallHistoryComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wear.voicerecorder/com.samsung.android.wear.voicerecorder.service.VRWearComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.cameracontroller/com.samsung.android.watch.cameracontroller.complication.CameraControllerComplicationDataSourceService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.sree/com.samsung.sree.app.complicationsprovider.GoalsComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.app.routines/com.samsung.android.app.routines.domainmodel.datasync.complication.RoutineComplicationProviderService",
            SHORT_TEXT_LABEL
        )
        // A next-event provider also appears near the top under the sysui package. Both keys exist
        // separately and both give Basic.
        publicComplicationCategoryMap.put(
            "com.android.providers.calendar/com.android.providers.calendar.complication.NextEventProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.BatteryProviderService",
            SHORT_TEXT_LABEL
        )
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.sysui.experiences.complications.providers.DayOfWeekAndDayOfMonthProviderService",
            TIME_LABEL
        )

        publicComplicationCategoryMap.put(
            "com.samsung.android.watch.pptcontroller/com.samsung.android.watch.pptcontroller.complication.PptControllerComplicationProviderService",
            SHORT_TEXT_LABEL
        )


        // Same package part as the earlier sysui launcher entry but a different class path, so it
        // is a separate key. Both forms are found.
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.wcs.complications.providers.LauncherProviderService",
            SHORT_TEXT_LABEL
        )

        // Differs from the earlier sysui top-notification key in its class path, so both strings
        // are stored and both resolve to Basic.
        publicComplicationCategoryMap.put(
            "com.samsung.android.wearable.sysui/com.google.android.clockwork.wcs.notification.complication.TopNotificationProviderService",
            SHORT_TEXT_LABEL
        )


    }

    /**
     * Returns the displayName of the category stored for componentName, or null when the string is
     * not a key. Example: the timer key maps to TIME_LABEL, which is Clock, so the result is
     * Clock's displayName. The same key with different case or a shortened class name gives null.
     */
    fun getCategoryName(componentName: String): String? {
        // containsKey sends a missing key to the else branch, which returns null. The safe call is
        // needed because get returns a nullable type even for a found key, but with only non-null
        // categories stored it never turns a found key into null.
        return if (publicComplicationCategoryMap.containsKey(componentName)) {
            publicComplicationCategoryMap[componentName]?.displayName
        } else null
    }
}

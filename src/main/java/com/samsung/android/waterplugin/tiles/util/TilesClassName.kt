/*
 * Maps each tile, by kind and size, to the fully qualified class name of the tile service that
 * provides it. The _2x1 and _2x2 suffixes match the ComponentSize layouts, while MONTHLY_CALENDAR
 * carries no size in its name. A component's className is compared with these value strings:
 * TilesHealthCategoryUtils.getHealthTileCategory switches on them, and FeaturedTilesClassName
 * reuses the media and buds controller ones. Some kinds exist in one size only, such as
 * AGES_INDEX_2x1 or MEDICATION_2x2.
 */
package com.samsung.android.waterplugin.tiles.util

/**
 * Each value must equal the service's class name exactly, package included, because matching is a
 * plain string comparison; a renamed or moved service no longer matches its constant.
 */
enum class TilesClassName(val value: String) {
    /**
     * Battery tiles: the 2x1 class name carries no size, and the 2x2 one is a generic
     * TwoXTwoTileService, so only the constant name tells the size.
     */
    BATTERY_2x1("com.samsung.android.watch.batterytile.tile.BatteryProtoTile"),
    BATTERY_2x2("com.samsung.android.watch.batterytile.tile.TwoXTwoTileService"),
    /**
     * BUDS_CONTROLLER_2x1 is also the featured buds entry in FeaturedTilesClassName.
     */
    BUDS_CONTROLLER_2x1("com.samsung.android.watch.budscontroller.tile.BudsTileService"),
    BUDS_CONTROLLER_2x2("com.samsung.android.watch.budscontroller.tile.TwoXTwoTileService"),
    CALCULATOR_2x1("com.samsung.android.wear.calculator.tile.CalculatorTileService2x1"),
    CALCULATOR_2x2("com.samsung.android.wear.calculator.tile.CalculatorTileService2x2"),
    /**
     * Calendar tiles: the month view exists only as 2x2, the next-event view in both sizes.
     */
    MONTH_2x2("com.samsung.android.app.calendar.tile.MonthProtoTileService"),
    TODAYS_EVENTS_2x1("com.samsung.android.app.calendar.tile.NextEventTileService"),
    TODAYS_EVENTS_2x2("com.samsung.android.app.calendar.tile.NextEventTileService2x2"),
    /**
     * Alarm, stopwatch, timer and world clock each have one service per size.
     */
    ALARM_2x1("com.samsung.android.watch.alarm.widget.AlarmTileService2x1"),
    ALARM_2x2("com.samsung.android.watch.alarm.widget.AlarmTileService2x2"),
    STOPWATCH_2x1("com.samsung.android.watch.stopwatch.widget.StopwatchTileService2x1"),
    STOPWATCH_2x2("com.samsung.android.watch.stopwatch.widget.StopwatchTileService2x2"),
    TIMER_2x1("com.samsung.android.watch.timer.tile.TimerTile2x1Service"),
    TIMER_2x2("com.samsung.android.watch.timer.tile.TimerTileService"),
    WORLD_CLOCK_2x1("com.samsung.android.watch.worldclock.tile.worldclocktile2X1.WorldClockTileService2X1"),
    WORLD_CLOCK_2x2("com.samsung.android.watch.worldclock.tile.worldclocktile2X2.WorldClockTileService2X2"),
    CONTACTS_2x1("com.samsung.android.app.contacts.tile.ContactsTileService2X1"),
    CONTACTS_2x2("com.samsung.android.app.contacts.tile.ContactsTileService"),
    /**
     * From here to WATER_2x2, every service is under the TilesPackageName.HEALTH package, and
     * getHealthTileCategory sorts these into HealthTileCategory groups; for example,
     * HEART_RATE_2x1 gives Vitals.
     */
    AGES_INDEX_2x1("com.samsung.android.wear.shealth.tile.prototile.advancedglycationendproduct.AgeProtoTileService"),
    ANTIOXIDANT_2x1("com.samsung.android.wear.shealth.tile.prototile.antioxidant.AntiOxidantHalfProtoTileService"),
    ANTIOXIDANT_2x2("com.samsung.android.wear.shealth.tile.prototile.antioxidant.AntiOxidantProtoTileService"),
    BLOOD_OXYGEN_2x1("com.samsung.android.wear.shealth.tile.prototile.spo2.Spo2HalfProtoTileService"),
    BLOOD_OXYGEN_2x2("com.samsung.android.wear.shealth.tile.prototile.spo2.Spo2ProtoTileService"),
    BODY_COMPOSITION_2x1("com.samsung.android.wear.shealth.tile.prototile.bodycomposition.half.BodyCompositionProtoHalfTileService"),
    BODY_COMPOSITION_2x2("com.samsung.android.wear.shealth.tile.prototile.bodycomposition.BodyCompositionProtoTileService"),
    BREATHING_EXERCISE_2x1("com.samsung.android.wear.shealth.tile.prototile.mindfulness.breathe.MindBreatheHalfTileService"),
    BREATHING_EXERCISE_2x2("com.samsung.android.wear.shealth.tile.prototile.mindfulness.breathe.MindBreatheFullTileService"),
    /**
     * CYCLE_TRACKING_2x1, ENERGY_SCORE_2x1, HEALTH_SHORTCUT and MEDICATION_2x2 have no branch in
     * getHealthTileCategory, so they come back as Other.
     */
    CYCLE_TRACKING_2x1("com.samsung.android.wear.shealth.tile.prototile.womenhealth.WomenHealthProtoTileService"),
    DAILY_ACTIVITY_2x1("com.samsung.android.wear.shealth.tile.prototile.dailyactivity.DailyActivityProtoTileService"),
    ENERGY_SCORE_2x1("com.samsung.android.wear.shealth.tile.prototile.vitality.VitalityProtoTileService"),
    EXERCISES_2x2("com.samsung.android.wear.shealth.tile.prototile.exercise.multiworkout.ExerciseMultiWorkoutTileService"),
    FOOD_2x1("com.samsung.android.wear.shealth.tile.prototile.food.FoodProtoHalfTileService"),
    FOOD_2x2("com.samsung.android.wear.shealth.tile.prototile.food.FoodProtoTileService"),
    HEART_RATE_2x1("com.samsung.android.wear.shealth.tile.prototile.heartrate.HeartRateHalfProtoTileService"),
    HEART_RATE_2x2("com.samsung.android.wear.shealth.tile.prototile.heartrate.HeartRateProtoTileService"),
    HEALTH_SHORTCUT_2x1("com.samsung.android.wear.shealth.tile.prototile.summary.SummaryHalfTileService"),
    HEALTH_SHORTCUT_2x2("com.samsung.android.wear.shealth.tile.prototile.summary.SummaryTileService"),
    MEDICATION_2x2("com.samsung.android.wear.shealth.tile.prototile.medication.MedicationProtoTileService"),
    MOOD_CHECK_IN_2x1("com.samsung.android.wear.shealth.tile.prototile.mindfulness.MoodHalfTileService"),
    MOOD_CHECK_IN_2x2("com.samsung.android.wear.shealth.tile.prototile.mindfulness.MoodFullTileService"),
    MULTI_SPORT_2x1("com.samsung.android.wear.shealth.tile.prototile.exercise.multisports.ExerciseMultiSportsTileService"),
    /**
     * RUNNING_COACH_2x2 is not among the Activity names in getHealthTileCategory, so that method
     * groups it as Other.
     */
    RUNNING_COACH_2x2("com.samsung.android.wear.shealth.tile.prototile.exercise.running.coach.ExercisePeriodizationTileService"),
    SLEEP_2x1("com.samsung.android.wear.shealth.tile.prototile.sleep.SleepProtoTileService"),
    STEPS_2x1("com.samsung.android.wear.shealth.tile.prototile.steps.StepsProtoTileService"),
    STRESS_2x1("com.samsung.android.wear.shealth.tile.prototile.stress.StressHalfTileService"),
    STRESS_2x2("com.samsung.android.wear.shealth.tile.prototile.stress.StressProtoTileService"),
    TOGETHER_2x1("com.samsung.android.wear.shealth.tile.prototile.together.TogetherProtoTileService"),
    VASCULAR_LOAD_2x1("com.samsung.android.wear.shealth.tile.prototile.vascularload.VascularLoadProtoTileService"),
    WATER_2x1("com.samsung.android.wear.shealth.tile.prototile.water.WaterHalfTileService"),
    WATER_2x2("com.samsung.android.wear.shealth.tile.prototile.water.WaterProtoTileService"),
    /**
     * Blood pressure and ECG come from a package other than the HEALTH entries above, and
     * getHealthTileCategory maps them to Other.
     */
    BLOOD_PRESSURE_2x1("com.samsung.android.shealthmonitor.bp.ui.tile.BpTile"),
    ECG_2x1("com.samsung.android.shealthmonitor.ecg.ui.tile.EcgTile"),
    /**
     * MEDIA_CONTROLLER_2x1 is reused as the featured media entry; its package matches
     * TilesPackageName.MEDIA_CONTROLLER.
     */
    MEDIA_CONTROLLER_2x1("com.samsung.android.mediacontroller.minitile.tile2x1.MediaControlMiniTileService"),
    MEDIA_CONTROLLER_2x2("com.samsung.android.mediacontroller.tile.MediaControlTileService"),
    /**
     * Modes and routines tiles, all 2x1 and all from TilesPackageName.MODES_ROUTINES; single and
     * group routines use separate services.
     */
    MODES_2x1("com.samsung.android.app.routines.domainmodel.tile.tileservice.mode.ModeTileService"),
    ROUTINES_SINGLE_2x1("com.samsung.android.app.routines.domainmodel.tile.tileservice.routine.SingleRoutineTileService"),
    ROUTINES_MULTI_2x1("com.samsung.android.app.routines.domainmodel.tile.tileservice.routine.GroupRoutineTileService"),
    REMINDER_2x1("com.samsung.android.app.reminder.ui.widget.WidgetService2x1"),
    REMINDER_2x2("com.samsung.android.app.reminder.ui.widget.WidgetService"),
    /**
     * Shortcut tiles: the 2x1 service is the double-shortcut variant and the 2x2 service the
     * quadruple one.
     */
    SHORTCUTS_2x1("com.samsung.android.watch.appshortcuttile.service.DoubleShortcutTileService"),
    SHORTCUTS_2x2("com.samsung.android.watch.appshortcuttile.service.QuadrupleShortcutTileService"),
    /**
     * Device, scene and pointer-mode tiles from TilesPackageName.SMART_THINGS; every 2x1 variant
     * comes from a multiInfo sub-package.
     */
    DEVICE_CONTROL_2x1("com.samsung.android.oneconnect.widget.proto.devices.singledevice.multiInfo2X1.MultiInfo2X1DeviceTileService"),
    DEVICE_CONTROL_2x2("com.samsung.android.oneconnect.widget.proto.devices.singledevice.SingleDeviceTileProviderService"),
    MULTI_CONTROL_2x2("com.samsung.android.oneconnect.widget.proto.devices.multidevice.MultiDeviceTileProviderService"),
    ROUTINE_MAININFO_2x1("com.samsung.android.oneconnect.widget.proto.scenes.multiInfoScenes.MultiInfo2X1MainInfoRoutineTileProviderService"),
    ROUTINE_MULTIINFO_2x1("com.samsung.android.oneconnect.widget.proto.scenes.multiInfoScenes.MultiInfo2X1MultiRoutineTileProviderService"),
    ROUTINE_2x2("com.samsung.android.oneconnect.widget.proto.scenes.SceneTileProviderService"),
    POINTER_MODE_2x1("com.samsung.android.oneconnect.widget.proto.pointermodetile.multiInfo2x1.MultiInfoPointerMode2x1TileProviderService"),
    POINTER_MODE_2x2("com.samsung.android.oneconnect.widget.proto.pointermodetile.multiInfo2x2.MultiInfoPointerMode2x2TileProviderService"),
    VOICE_RECORDER_2x1("com.samsung.android.wear.voicerecorder.tile.VoiceRecorderTileService2x1"),
    VOICE_RECORDER_2x2("com.samsung.android.wear.voicerecorder.tile.VoiceRecorderTileService2x2"),
    /**
     * Weather: a simple view at 2x1 and a forecast view at 2x2.
     */
    WEATHER_2x1("com.samsung.android.watch.weather.ui.tile.tiles.WeatherSimpleTileService"),
    WEATHER_2x2("com.samsung.android.watch.weather.ui.tile.tiles.WeatherForecastTileService"),
    /**
     * Has the same class name as MONTH_2x2, so comparing by value cannot tell the two apart; a
     * search through entries in declaration order finds MONTH_2x2 first.
     */
    MONTHLY_CALENDAR("com.samsung.android.app.calendar.tile.MonthProtoTileService")
}

/*
 * Builds, once at construction, a fixed lookup from each complication key to the Android Intent to
 * start for it; the map is filled entirely by the constructor and the class keeps no other state.
 * About half the entries are written inline as chains of Intent builder calls that set an explicit
 * component, a package, or an action and category, plus launch flags and extras. The rest go
 * through private helpers, each handing a deep-link URI string, a base Intent, this map and a key
 * to WatchFaceUtils.putComplicationIntent, which decides what is stored. Callers then read entries
 * with ordinary HashMap lookups; a key with no entry yields null.
 */
package com.samsung.android.watch.watchface.complicationbase;

import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;

import java.util.HashMap;

// Intent launched for each complication when it is tapped.
public class ComplicationIntents extends HashMap<ComplicationBaseData.Complication, Intent> {
    /**
     * All entries are added here while the object is being built; the HashMap superclass
     * constructor has already run, so calling put and passing this to the helpers is valid at this
     * point. Inline puts and helper calls are interleaved roughly alphabetically by key. The keys
     * passed across the constructor and its helpers are distinct, so reordering these calls does
     * not change the result, but a repeated key would keep only the value stored last. The stored
     * Intents are shared instances, so a caller that mutates one after a lookup changes what later
     * taps launch.
     */
    public ComplicationIntents() {
        // AIR_QUALITY is the first of several entries built to one pattern: the same DETAIL action
        // string, the same four task flags, externalFrom set to 0x110, and a "type" extra that
        // alone tells them apart; here it is "aqi". Because only the action is set, the receiver
        // is resolved implicitly. CLEAR_TASK takes effect only together with NEW_TASK, so removing
        // NEW_TASK would also disable the clearing.
        put(ComplicationBaseData.Complication.AIR_QUALITY,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "aqi"));
        // Only the custom action and NEW_TASK are set, so an existing task for the target is
        // reused rather than cleared; NEW_TASK is needed whenever an activity is started from a
        // context that is not an Activity.
        put(ComplicationBaseData.Complication.ALARM,
                new Intent()
                        .setAction("com.samsung.android.watch.alarm.SHOW_ALARMS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // setPackage narrows implicit resolution of the action to activities in that one package,
        // so another app declaring the same action cannot receive the tap.
        put(ComplicationBaseData.Complication.BATTERY,
                new Intent()
                        .setAction("com.samsung.android.watch.ACTION_BATTERY")
                        .setPackage("com.samsung.android.batterysavingsettings")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // These two helpers store the BIXBY and BLOOD_OXYGEN entries through WatchFaceUtils rather
        // than by direct put.
        bixbyCaretInfoToIntents();
        bloodOxygenInfoToIntents();
        // setClassName makes this intent explicit, so no action is needed; the "from" extra, set
        // to "complication", travels to the started activity alongside the same four task flags
        // used by the detail entries.
        put(ComplicationBaseData.Complication.BLOOD_PRESSURE,
                new Intent()
                        .setClassName("com.samsung.android.shealthmonitor", "com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity")
                        .putExtra("from", "complication")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        );
        // Helpers for BODY_COMPOSITION and BREATHE, placed here to keep the alphabetical run of
        // keys.
        bodyCompositionInfoToIntents();
        breatheInfoToIntents();
        // ACTION_MAIN together with CATEGORY_APP_CALENDAR asks the system for whatever app is
        // registered for that category, so no package is named. MONTH below stores an identical
        // but separate Intent instance.
        put(ComplicationBaseData.Complication.CALENDAR,
                new Intent()
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_APP_CALENDAR)
        );
        // setFlags replaces every flag bit, so it must come before addFlags: the result is
        // NO_ANIMATION | NEW_TASK. Swapping the two calls would leave only NO_ANIMATION. PHONE
        // below is built the same way.
        put(ComplicationBaseData.Complication.CALL_HISTORY,
                new Intent()
                        .setAction("com.android.phone.action.RECENT_CALLS")
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // Same DETAIL pattern as AIR_QUALITY; only the "type" extra differs, here "probability".
        put(ComplicationBaseData.Complication.CHANCE_OF_RAIN,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "probability")
        );
        // setFlags is safe here only because no flag was added earlier in this chain; any addFlags
        // placed before it would be erased. The boolean "complication" extra is read by the target
        // activity, not by this class.
        put(ComplicationBaseData.Complication.COMPASS,
                new Intent()
                        .setComponent(new ComponentName("com.samsung.android.watch.compass", "com.samsung.android.watch.samsungcompass.ui.main.MainActivity"))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("complication", true)
        );
        // Stores DAILY_ACTIVITY; its URI string is identical to the one used later for
        // WEEKLY_ACTIVITY.
        dailyActivityInfoToIntents();
        // Same DETAIL pattern; "hourly" in the "type" extra selects this entry's view.
        put(ComplicationBaseData.Complication.DETAILED_WEATHER,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "hourly")
        );
        // setComponent with a ComponentName has the same effect as setClassName used for
        // BLOOD_PRESSURE; both target one package, each naming its own activity, and pass the same
        // "from" extra.
        put(ComplicationBaseData.Complication.ECG,
                new Intent()
                        .setComponent(new ComponentName("com.samsung.android.shealthmonitor", "com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("from", "complication")
        );
        // Without CLEAR_TASK or CLEAR_TOP, an existing task of the email app is brought forward as
        // it is; RESET_TASK_IF_NEEDED lets the system reset that task when it is relaunched this
        // way.
        put(ComplicationBaseData.Complication.EMAIL,
                new Intent()
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_APP_EMAIL)
        );
        // An action-only intent with no package: if no installed activity handles this action,
        // startActivity throws ActivityNotFoundException, so callers must handle that failure.
        put(ComplicationBaseData.Complication.EMERGENCY_CALL,
                new Intent()
                        .setAction("com.samsung.android.app.telephonyui.action.OPEN_EMERGENCY_DIALER")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // One helper call stores thirteen exercise keys.
        exerciseInfoToIntents();
        // Same DETAIL pattern; "feelslike" is the selector.
        put(ComplicationBaseData.Complication.FEELS_LIKE_TEMP,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "feelslike")
        );
        // Four helpers for FLOORS, FOOD, HEART_RATE and LAST_WORKOUT; each passes a distinct URI
        // string.
        floorsInfoToIntents();
        foodInfoToIntents();
        heartRateInfoToIntents();
        lastWorkoutInfoToIntents();
        // Both an action and an explicit class are set; with a component present the class decides
        // the target and the action is only delivered to it.
        put(ComplicationBaseData.Complication.MEDIA_CONTROLLER,
                new Intent()
                        .setAction(Intent.ACTION_MAIN)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setClassName("com.samsung.android.mediacontroller", "com.samsung.android.mediacontroller.experiences.media.custom.selectdevice.SelectDeviceActivity")
        );
        // Stores MEDICATION via its helper.
        medicationInfoToIntents();
        // Identical in content to CALENDAR, but built as its own object, so changing one stored
        // Intent does not affect the other.
        put(ComplicationBaseData.Complication.MONTH,
                new Intent()
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_APP_CALENDAR)
        );
        // MULTI_SPORT_THIS_WEEK, stored on the next line, and WORKOUT_THIS_WEEK, at the end, pass
        // the same dashboard URI string.
        multiSportInfoToIntents();
        multiSportThisWeekInfoToIntents();
        otherWorkoutInfoToIntents();
        // OXYGEN_SATURATION passes the same URI string as BLOOD_OXYGEN, but its base Intent comes
        // from createActionIntent instead of a hand-built one.
        oxygenSaturationInfoToIntents();
        // Same flags and action as CALL_HISTORY, the final flag set again being NO_ANIMATION |
        // NEW_TASK because setFlags precedes addFlags.
        put(ComplicationBaseData.Complication.PHONE,
                new Intent()
                        .setAction("com.android.phone.action.RECENT_CALLS")
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // createActionIntent is given NEW_TASK and ACTION_VIEW and returns an Intent, which
        // setComponent then makes explicit before it is stored.
        put(ComplicationBaseData.Complication.PPT_CONTROLLER,
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                )
                        .setComponent(new ComponentName("com.samsung.android.watch.pptcontroller", "com.samsung.android.watch.pptcontroller.main.MainActivity"))
        );
        // The action is kept alongside the explicit component; NO_ANIMATION is added, not set, so
        // NEW_TASK survives.
        put(ComplicationBaseData.Complication.RECENT_ACTIVITY,
                new Intent()
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(Intent.ACTION_MAIN)
                        .setComponent(new ComponentName("com.samsung.android.apps.wearable.recent", "com.samsung.android.clockwork.recent.activity.RecentActivity"))
        );
        // Package-restricted like BATTERY, but with ACTION_MAIN and the clearing flags, so a
        // running task of that package is cleared before the activity starts.
        put(ComplicationBaseData.Complication.REMINDER,
                new Intent()
                        .setAction(Intent.ACTION_MAIN)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setPackage("com.samsung.android.app.reminder")
        );
        // SLEEP and SLEEP_COACHING share one sc_id and differ only in the destination value.
        sleepInfoToIntents();
        sleepCoachingInfoToIntents();
        // The setFlags call is first in its chain, so NEW_TASK ends up as the only flag.
        put(ComplicationBaseData.Complication.SGG,
                new Intent()
                        .setComponent(new ComponentName("com.samsung.sree", "com.samsung.sree.app.ui.screens.goals.GoalsActivity"))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // STEPS shares its sc_id with FLOORS and WEEKLY_STEPS; only the destination value differs
        // among the three.
        stepsInfoToIntents();
        // setPackage and setClassName name the same package; the explicit component from
        // setClassName picks the activity, and the package setting adds no further narrowing.
        put(ComplicationBaseData.Complication.STOPWATCH,
                new Intent()
                        .setAction(Intent.ACTION_MAIN)
                        .setPackage("com.samsung.android.watch.stopwatch")
                        .setClassName("com.samsung.android.watch.stopwatch", "com.samsung.android.watch.stopwatch.activity.StopwatchActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // STRESS shares its sc_id with BREATHE; the destination is "main" here and "breathe"
        // there.
        stressInfoToIntents();
        // Same DETAIL pattern; the selector is "sun".
        put(ComplicationBaseData.Complication.SUNSET_SUNRISE,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "sun")
        );
        // Explicit class with a boolean extra; only NEW_TASK is added, so an existing task of that
        // app is not cleared.
        put(ComplicationBaseData.Complication.TIMER,
                new Intent()
                        .setClassName("com.samsung.android.watch.timer", "com.samsung.android.watch.timer.activity.TimerHomeActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("isLaunchedFromComplication", true)
        );
        // TOGETHER is the only helper whose sc_id is not under tracker or app.
        togetherInfoToIntents();
        // Same DETAIL pattern with "uv".
        put(ComplicationBaseData.Complication.UV_INDEX,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "uv")
        );
        // Stores VITALITY_SCORE via its helper.
        vitalityScoreInfoToIntents();
        // Explicit class and NEW_TASK only; no action or extras are set.
        put(ComplicationBaseData.Complication.VOICE_MEMO,
                new Intent()
                        .setClassName("com.samsung.android.wear.voicerecorder", "com.samsung.android.wear.voicerecorder.view.MainActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        // Stores WATER via its helper.
        waterInfoToIntents();
        // Same DETAIL pattern with "weather"; DATE_AND_WEATHER below stores an equal Intent under
        // its own key.
        put(ComplicationBaseData.Complication.WEATHER,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "weather")
        );
        // Equal in content to WEATHER, so both keys open the same view, but each holds its own
        // Intent instance.
        put(ComplicationBaseData.Complication.DATE_AND_WEATHER,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "weather")
        );
        // Three helpers for WEEKLY_ACTIVITY, WEEKLY_STEPS and WEIGHT_MACHINES.
        weeklyActivityInfoToIntents();
        weeklyStepsInfoToIntents();
        weightSectionsInfoToIntents();
        // The last DETAIL-pattern entry, with "wind" as the selector.
        put(ComplicationBaseData.Complication.WIND,
                new Intent()
                        .setAction("com.samsung.android.weather.intent.action.DETAIL")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        .putExtra("externalFrom", 0x110)
                        .putExtra("type", "wind")
        );
        // These final two helpers complete the map; nothing is added after the constructor
        // returns.
        womensHealthInfoToIntents();
        workoutThisWeekInfoToIntents();
    }

    /**
     * Unlike the other helpers, this one passes a content-scheme URI string whose path carries an
     * "&method=" segment; how that string is applied to the Intent is left to
     * WatchFaceUtils.putComplicationIntent.
     */
    private void bixbyCaretInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/bixby_action&method=bixby_launch",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.BIXBY
        );
    }

    /**
     * The only helper that builds its base Intent by hand instead of calling createActionIntent;
     * setFlags on a fresh Intent gives just NEW_TASK.
     */
    private void bloodOxygenInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.spo2&destination=main",
                new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                this,
                ComplicationBaseData.Complication.BLOOD_OXYGEN
        );
    }

    /**
     * The sc_id here is tracker.weight, not a name matching the key, so this is the place to
     * change if the target screen for BODY_COMPOSITION moves.
     */
    private void bodyCompositionInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.weight&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.BODY_COMPOSITION
        );
    }

    /**
     * Same sc_id as the STRESS helper; destination=breathe is what sends the tap to a different
     * screen.
     */
    private void breatheInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.stress&destination=breathe",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.BREATHE
        );
    }

    /**
     * This URI string is repeated verbatim in weeklyActivityInfoToIntents; changing one does not
     * change the other.
     */
    private void dailyActivityInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.daily_activity&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.DAILY_ACTIVITY
        );
    }

    /**
     * Each call below uses the same sc_id and destination=workout and varies only the
     * exercise.type value, one key per call.
     */
    private void exerciseInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=exercise_bike",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_BIKE
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=circuit_training",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_CIRCUIT_TRAINING
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=cycling",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_CYCLING
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=elliptical",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_ELLIPTICAL
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=hiking",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_HIKING
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=running",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_RUNNING
        );
        // The running-coach key maps to exercise.type=pace_running rather than a value matching
        // its name.
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=pace_running",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_RUNNING_COACH
        );
        // EXERCISE_SWIMMING uses swimming_inside; the outdoor key on the next call uses
        // swimming_outside.
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=swimming_inside",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_SWIMMING
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=swimming_outside",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_SWIMMING_OUTDOOR
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=track_running",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_TRACK_RUN
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=treadmill",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_TREADMILL
        );
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=walking",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_WALKING
        );
        // This call has no exercise.type parameter, and its destination is "type" rather than
        // "workout".
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=type",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.EXERCISE_WORKOUT
        );
    }

    /**
     * destination=floor distinguishes this from STEPS, which uses destination=main with the same
     * sc_id.
     */
    private void floorsInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.pedometer&destination=floor",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.FLOORS
        );
    }

    /**
     * The sc_id here is tracker.food with destination main.
     */
    private void foodInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.food&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.FOOD
        );
    }

    /**
     * The sc_id here is tracker.heartrate with destination main.
     */
    private void heartRateInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.heartrate&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.HEART_RATE
        );
    }

    /**
     * Uses the exercise sc_id with destination=main and no exercise.type, unlike the workout
     * entries in exerciseInfoToIntents.
     */
    private void lastWorkoutInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.LAST_WORKOUT
        );
    }

    /**
     * The sc_id here is tracker.medication with destination main.
     */
    private void medicationInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.medication&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.MEDICATION
        );
    }

    /**
     * Adds an entry.point parameter that no other helper passes, alongside
     * destination=multi_sports.
     */
    private void multiSportInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=multi_sports&entry.point=watch.face",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.MULTI_SPORT
        );
    }

    /**
     * Uses the app.dashboard sc_id, the same string as workoutThisWeekInfoToIntents.
     */
    private void multiSportThisWeekInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=app.dashboard&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.MULTI_SPORT_THIS_WEEK
        );
    }

    /**
     * Although it uses the workout form with exercise.type=other_workout, this entry is stored by
     * its own helper rather than inside exerciseInfoToIntents.
     */
    private void otherWorkoutInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=other_workout",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.OTHER_WORKOUT
        );
    }

    /**
     * Same URI string as bloodOxygenInfoToIntents, but the base Intent comes from
     * createActionIntent.
     */
    private void oxygenSaturationInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.spo2&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.OXYGEN_SATURATION
        );
    }

    /**
     * Destination main; the coaching helper below differs only in its destination.
     */
    private void sleepInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.sleep&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.SLEEP
        );
    }

    /**
     * The same sc_id as SLEEP with destination=sleep_coaching.
     */
    private void sleepCoachingInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.sleep&destination=sleep_coaching",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.SLEEP_COACHING
        );
    }

    /**
     * destination=main for the pedometer sc_id; FLOORS and WEEKLY_STEPS use floor and week.
     */
    private void stepsInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.pedometer&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.STEPS
        );
    }

    /**
     * destination=main; BREATHE uses the same sc_id with destination=breathe.
     */
    private void stressInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.stress&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.STRESS
        );
    }

    /**
     * The sc_id here is social.together.
     */
    private void togetherInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=social.together&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.TOGETHER
        );
    }

    /**
     * The sc_id here is tracker.vitality.
     */
    private void vitalityScoreInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.vitality&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.VITALITY_SCORE
        );
    }

    /**
     * The sc_id here is tracker.water.
     */
    private void waterInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.water&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.WATER
        );
    }

    /**
     * This URI string is identical to the DAILY_ACTIVITY one, so both keys resolve to the same
     * screen.
     */
    private void weeklyActivityInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.daily_activity&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.WEEKLY_ACTIVITY
        );
    }

    /**
     * destination=week for the pedometer sc_id.
     */
    private void weeklyStepsInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.pedometer&destination=week",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.WEEKLY_STEPS
        );
    }

    /**
     * Uses the workout form with exercise.type=weight_machine, again outside
     * exerciseInfoToIntents.
     */
    private void weightSectionsInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=weight_machine",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.WEIGHT_MACHINES
        );
    }

    /**
     * The sc_id here is tracker.cycle, a name that differs from the key.
     */
    private void womensHealthInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.cycle&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.WOMENS_HEALTH
        );
    }

    /**
     * The last helper called by the constructor; it shares the dashboard URI string with
     * MULTI_SPORT_THIS_WEEK.
     */
    private void workoutThisWeekInfoToIntents() {
        WatchFaceUtils.putComplicationIntent(
                "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=app.dashboard&destination=main",
                WatchFaceUtils.createActionIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW
                ),
                this,
                ComplicationBaseData.Complication.WORKOUT_THIS_WEEK
        );
    }
}

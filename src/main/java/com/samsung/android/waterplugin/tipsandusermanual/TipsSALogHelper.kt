/*
 * Maps each TipsId to the two values used when logging a tip: an event id string and a readable
 * event name. The two methods are independent, stateless lookups over the same TipsId values. Each
 * is a single when expression with no else branch, so the compiler requires a branch for every
 * TipsId constant, and adding a constant to TipsId stops this file compiling until both methods
 * handle it. Constants in the shared fall-through group get "" from both methods.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId

/**
 * Holds no state, so one instance can serve any number of lookups, and both methods give the same
 * result for the same input on every call.
 */
class TipsSALogHelper {
    /**
     * Every non-empty event id is "TIP" followed by three digits, and each branch returns a fixed
     * literal. For example, TAKE_A_SCREENSHOT returns "TIP028". No branch throws, so every TipsId
     * yields a string, which is empty only for the grouped constants further down.
     */
    fun getTipsEventId(tipsId: TipsId): String {
        return when (tipsId) {
            TipsId.SWIPE_TO_NAVIGATE -> "TIP001"
            TipsId.SWIPE_OR_PRESS_TO_GO_BACK -> "TIP002"
            TipsId.SWIPE_BEZEL_TO_SCROLL -> "TIP003"
            TipsId.ROTATE_BEZEL_TO_SCROLL -> "TIP004"
            TipsId.SEE_WHAT_MATTERS_NOW -> "TIP005"
            TipsId.LOTS_OF_WAYS_TO_TYPE -> "TIP006"
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON -> "TIP007"
            TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE -> "TIP008"
            TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS -> "TIP009"
            TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE -> "TIP010"
            TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES -> "TIP011"
            TipsId.OPEN_APP_WITH_HOME_BUTTON -> "TIP012"
            TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON -> "TIP013"
            TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP -> "TIP014"
            TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL -> "TIP015"
            TipsId.PARENT_MANAGED_CONTACTS -> "TIP016"
            TipsId.SET_A_WATCH_FOR_YOUR_CHILD -> "TIP017"
            TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH -> "TIP018"
            TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP -> "TIP019"
            TipsId.CONTROL_CALLS_FROM_YOUR_WATCH -> "TIP020"
            TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI -> "TIP021"
            TipsId.USE_HOME_BUTTON_TO_DICTATE -> "TIP022"
            TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP -> "TIP023"
            TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING -> "TIP024"
            TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS -> "TIP025"
            TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH -> "TIP026"
            TipsId.GET_COMPANION_APPS_AUTOMATICALLY -> "TIP027"
            TipsId.TAKE_A_SCREENSHOT -> "TIP028"
            // The ids here jump from TIP028 to TIP030, because "TIP029" is returned by the two
            // branches at the end of this when.
            TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE -> "TIP030"
            TipsId.UNIVERSAL_GESTURES -> "TIP032"
            TipsId.TRACK_TRIATHLONS -> "TIP033"
            TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS -> "TIP034"
            TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE -> "TIP035"
            TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA -> "TIP036"
            TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL -> "TIP037"
            TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA -> "TIP038"
            TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE -> "TIP039"
            TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION -> "TIP040"
            TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT -> "TIP041"
            TipsId.FIND_YOUR_WAY_BACK_TO_THE_START -> "TIP042"
            TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON -> "TIP043"
            TipsId.GET_SLEEP_INSIGHT_AND_COACHING -> "TIP044"
            TipsId.MEASURE_BODY_COMPOSITION -> "TIP045"
            TipsId.CALIBRATE_THE_WATCH -> "TIP046"
            TipsId.TAKE_YOUR_BLOOD_PRESSURE -> "TIP047"
            TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU -> "TIP048"
            TipsId.KEEP_A_SNUG_FIT -> "TIP049"
            TipsId.GET_GOOD_MEASUREMENTS -> "TIP050"
            TipsId.START_SPEAKING_RIGHT_AWAY -> "TIP051"
            // This constant and QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON get different ids, TIP052
            // and TIP007, even though getTipsEventName gives both the same name.
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8 -> "TIP052"
            TipsId.CREATE_YOUR_OWN_TILES -> "TIP053"
            // The two low-mode constants get separate ids, TIP054 and TIP055, so logged events
            // keep the two variants apart.
            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA -> "TIP054"
            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC -> "TIP055"
            TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL -> "TIP056"
            TipsId.MAKE_MINDFULNESS_A_HABIT -> "TIP057"
            TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX -> "TIP058"
            TipsId.TRACK_YOUR_VASCULAR_LOAD -> "TIP059"
            TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI -> "TIP060"

            // All of these constants fall into one branch that returns an empty string. The result
            // is "" rather than null, so a null check alone does not catch them.
            TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING,
            TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH,
            TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA,
            TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS,
            TipsId.ALWAYS_ON_DISPLAY,
            TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES,
            TipsId.CONTROL_INTERRUPTIONS,
            TipsId.CHANGE_STOPWATCH_STYLE,
            TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP,
            TipsId.LEARN_MORE_ABOUT_SLEEP,
            TipsId.RECORD_YOUR_HEART_RHYTHM,
            TipsId.SMALL_TIP_WHATS_NEW,
            TipsId.SMALL_TIP_BASIC_FEATURES,
            TipsId.SMALL_TIP_WHATS_NEW_ONEUI6,
            TipsId.TIPS_BANNER,
            TipsId.UNKNOWN-> ""


            // SHAKE_TO_DISMISS_ALERTS and DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH both return "TIP029",
            // so this id alone does not tell the two tips apart. getTipsEventName does give them
            // different names.
            TipsId.SHAKE_TO_DISMISS_ALERTS -> "TIP029"

            // Returns the same "TIP029" as the branch above.
            TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH -> "TIP029"
        }
    }

    /**
     * Returns the English display name for a tip. The names are written here as literals rather
     * than read from resources, so they do not change with the device locale. Most names follow
     * the constant's wording, but some differ; for example, PARENT_MANAGED_CONTACTS gives "Manage
     * your child's contacts". The when already yields a String, and toString returns that same
     * text.
     */
    fun getTipsEventName(tipsId: TipsId): String {
        return when (tipsId) {
            // Each branch returns a fixed literal, so the name for a given tip is the same on
            // every call.
            TipsId.SWIPE_TO_NAVIGATE -> "Swipe to navigate"
            TipsId.SWIPE_OR_PRESS_TO_GO_BACK -> "Swipe or press to go back"
            TipsId.SWIPE_BEZEL_TO_SCROLL -> "Swipe bezel to scroll"
            TipsId.ROTATE_BEZEL_TO_SCROLL -> "Rotate bezel to scroll"
            TipsId.SEE_WHAT_MATTERS_NOW -> "See what matters now"
            TipsId.LOTS_OF_WAYS_TO_TYPE -> "Lots of ways to type"
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON -> "Quick actions at the press of a button"
            TipsId.ALWAYS_ON_DISPLAY_IS_TOUCH_SENSITIVE -> "Always On Display is touch sensitive"
            TipsId.LET_BIXBY_READ_YOUR_NOTIFICATIONS -> "Let Bixby read your watch notifications"
            TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE -> "Set an album or story as your watch face"
            TipsId.SAVE_YOUR_FAVOURITE_WATCHFACES -> "Save your favorite watch faces"
            TipsId.OPEN_APP_WITH_HOME_BUTTON -> "Open app with Home button"
            TipsId.SHOW_RECENT_APPS_WITH_BACK_BUTTON -> "Show recent apps with Back button"
            TipsId.SOUND_A_SIREN_WHEN_YOU_NEED_HELP -> "Sound a siren when you need help"
            TipsId.MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL -> "Make your child's watch distraction-free during school"
            TipsId.PARENT_MANAGED_CONTACTS -> "Manage your child's contacts"
            TipsId.SET_A_WATCH_FOR_YOUR_CHILD -> "Set up a watch for your child"
            TipsId.USING_SAMSUNG_WALLET_ON_YOUR_WATCH -> "Using Samsung Wallet on your watch"
            TipsId.YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP -> "Find your phone even when it's not nearby"
            TipsId.CONTROL_CALLS_FROM_YOUR_WATCH -> "Control calls from your watch"
            TipsId.RESPOND_TO_CHATS_WITH_AN_EMOJI -> "Respond to chats with an emoji"
            TipsId.USE_HOME_BUTTON_TO_DICTATE -> "Use home button to dictate"
            TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP -> "Make sure your watch data gets backed up"
            TipsId.TRANSFER_YOUR_WATCH_WITHOUT_RESETTING -> "Transfer your watch without resetting"
            TipsId.DO_THINGS_FASTER_WITH_QUICK_COMMANDS -> "Do things faster with Quick commands"
            TipsId.GET_AND_MAKE_CALLS_ON_YOUR_WATCH -> "Get and make calls on your watch"
            TipsId.GET_COMPANION_APPS_AUTOMATICALLY -> "Get companion apps automatically"
            TipsId.TAKE_A_SCREENSHOT -> "Take a screenshot"
            TipsId.QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE -> "Quick launch with Knock Knock"
            TipsId.UNIVERSAL_GESTURES -> "Universal gestures"
            TipsId.TRACK_TRIATHLONS -> "Track triathlons and much more"
            TipsId.GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS -> "Get more battery life during long workouts"
            TipsId.CREATE_CUSTOM_WORKOUT_ROUTINE -> "Create custom workout routines"
            TipsId.FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA -> "Find out if you should talk to your doctor about sleep apnea"
            TipsId.CHECK_YOUR_BODYS_BATTERY_LEVEL -> "Check your body's battery level before each day"
            TipsId.MONITOR_YOUR_CHILDS_HEALTH_DATA -> "Monitor your child's health data"
            TipsId.EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE -> "Exercise more effectively with heart rate zone guidance"
            TipsId.IRREGULAR_HEART_RHYTHM_NOTIFICATION -> "Irregular Heart Rhythm Notification\u00a0"
            TipsId.SET_A_ROUTE_FOR_YOUR_WORKOUT -> "Set route for your workout"
            TipsId.FIND_YOUR_WAY_BACK_TO_THE_START -> "Find your way back to the start"
            TipsId.CONTROL_WORKOUT_WITH_THE_BACK_BUTTON -> "Control workouts with the Back Button"
            TipsId.GET_SLEEP_INSIGHT_AND_COACHING -> "Get sleep insights and coaching"
            TipsId.MEASURE_BODY_COMPOSITION -> "Measure body composition"
            TipsId.CALIBRATE_THE_WATCH -> "Calibrate the watch"
            TipsId.TAKE_YOUR_BLOOD_PRESSURE -> "Take your blood pressure measurement"
            TipsId.CHOOSE_THE_WRIST_THAT_SUITS_YOU -> "Choose the wrist that suits you"
            TipsId.KEEP_A_SNUG_FIT -> "Keep a snug fit"
            TipsId.GET_GOOD_MEASUREMENTS -> "Get good measurements"
            TipsId.START_SPEAKING_RIGHT_AWAY -> "Start speaking right away"
            // This is the same name as QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON, so only the event
            // id tells the two apart.
            TipsId.QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8 -> "Quick actions at the press of a button"
            TipsId.CREATE_YOUR_OWN_TILES -> "Create your own tiles"
            // The ULTRA and CLASSIC constants differ in name only by the parenthetical suffix on
            // this one.
            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA -> "Try low light mode for easier viewing in the dark (X2 only)"
            TipsId.TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC -> "Try low light mode for easier viewing in the dark"
            TipsId.TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL -> "Take your running to the next level"
            TipsId.MAKE_MINDFULNESS_A_HABIT -> "Make mindfulness a habit"
            TipsId.TRACK_YOUR_ANTIOXIDANT_INDEX -> "Track your antioxidant index"
            TipsId.TRACK_YOUR_VASCULAR_LOAD -> "Monitor your vascular load"
            TipsId.SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI -> "Speak naturally and get more done with Gemini"
            // This is the same group as in getTipsEventId, so for these constants both lookups
            // return "".
            TipsId.TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING,
            TipsId.RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH,
            TipsId.USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA,
            TipsId.QUICK_ACCESS_TO_ONGOING_EVENTS,
            TipsId.ALWAYS_ON_DISPLAY,
            TipsId.CONTROL_YOUR_WATCH_WITH_GESTURES,
            TipsId.CONTROL_INTERRUPTIONS,
            TipsId.CHANGE_STOPWATCH_STYLE,
            TipsId.USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP,
            TipsId.LEARN_MORE_ABOUT_SLEEP,
            TipsId.RECORD_YOUR_HEART_RHYTHM,
            TipsId.SMALL_TIP_WHATS_NEW,
            TipsId.SMALL_TIP_BASIC_FEATURES,
            TipsId.SMALL_TIP_WHATS_NEW_ONEUI6,
            TipsId.TIPS_BANNER,
            TipsId.UNKNOWN-> ""

            // These two branches come after the empty-string group in both methods. Their position
            // does not change the result, because each TipsId constant appears in only one branch
            // of this when.
            TipsId.SHAKE_TO_DISMISS_ALERTS -> "Shake to dismiss alerts"

            TipsId.DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH -> "Double pinch to control your watch"
        }.toString()
    }
}

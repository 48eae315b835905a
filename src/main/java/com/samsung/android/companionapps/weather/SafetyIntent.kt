package com.samsung.android.companionapps.weather

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.util.Log
import android.view.Display
import android.view.WindowManager

/**
 * Utility class that helps to start activity for Weather.
 */
object SafetyIntent {
    /**
     * Category passed to DisplayManager.getDisplays to list only built-in panels.
     */
    private const val DISPLAY_CATEGORY_BUILTIN =
        "com.samsung.android.hardware.display.category.BUILTIN"

    /**
     * Start activity fine.
     */
    const val START_ACTIVITY_OK: Int = 0

    /**
     * Start activity fail due to wrong or illegal parameters.
     */
    const val START_ACTIVITY_ERROR_PARAMS: Int = -1

    /**
     * Start activity fail due to the start activity behavior violates the profile rules.
     */
    const val START_ACTIVITY_ERROR_PROFILE: Int = -2

    /**
     * Start activity fail due to no activity could handle the intent.
     */
    const val START_ACTIVITY_ERROR_NO_TARGET: Int = -3

    /**
     * Start activity fail due to unknown error.
     */
    const val START_ACTIVITY_ERROR_UNKNOWN: Int = -4

    /**
     * Start activity for the context.
     *
     * The return status are predefined, please [SafetyIntent.START_ACTIVITY_OK] and others.
     */
    fun startActivity(context: Context, intent: Intent): Int {
        // The profile check runs before anything else. Any non-OK status is returned without
        // looking up a display or launching.
        var status = checkProfileSafeIntent(context, intent)
        if (status != START_ACTIVITY_OK) return status

        try {
            val id = getDisplayId(context)
            // The default display gets a plain launch. Any other id goes through the
            // display-targeted overload, which repeats the profile check.
            if (Display.DEFAULT_DISPLAY == id) {
                context.startActivity(intent)
            } else {
                status = startActivity(context, intent, id)
            }
        } catch (anfe: ActivityNotFoundException) {
            Log.e("[WEATHER_PLUGIN]", anfe.localizedMessage)
            status = START_ACTIVITY_ERROR_NO_TARGET
        } catch (e: Exception) {
            Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
            status = START_ACTIVITY_ERROR_UNKNOWN
        }
        return status
    }

    // run intent on the given display
    fun startActivity(context: Context, intent: Intent, id: Int): Int {
        var status = checkProfileSafeIntent(context, intent)
        if (status != START_ACTIVITY_OK) return status

        try {
            val options = ActivityOptions.makeBasic()
            // An id of -1 (Display.INVALID_DISPLAY) falls back to the default display.
            options.launchDisplayId = if (-1 == id) Display.DEFAULT_DISPLAY else id
            context.startActivity(intent, options.toBundle())
        } catch (anfe: ActivityNotFoundException) {
            Log.e("[WEATHER_PLUGIN]", anfe.localizedMessage)
            return START_ACTIVITY_ERROR_NO_TARGET
        } catch (e: Exception) {
            Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
            return START_ACTIVITY_ERROR_UNKNOWN
        }
        return START_ACTIVITY_OK
    }

    // retrieve the id of the first built-in display that is on
    private fun getBuiltInDisplayId(context: Context): Int? {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = dm.getDisplays(DISPLAY_CATEGORY_BUILTIN)

        // Returns null when no built-in display is on, for example when every panel is off.
        // getDisplayId then uses the default display.
        return displays.firstOrNull { it.state == Display.STATE_ON }?.displayId
    }

    private fun getDefaultDisplayId(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Uses DEFAULT_DISPLAY when the window manager reports no default display.
        val id = windowManager.defaultDisplay?.displayId ?: Display.DEFAULT_DISPLAY
        return id
    }

    /**
     * Check if the intent conform to the specific profile.
     */
    fun checkProfileSafeIntent(context: Context, intent: Intent): Int {
        // A null resolution means no activity in the current profile handles the intent. This is
        // reported as ERROR_PROFILE before any launch is tried.
        if (intent.resolveActivity(context.packageManager) == null) {
            Log.w(
                "[WEATHER_PLUGIN]",
                "No handler to process the intent, + " + intent.action + ", in this profile!"
            )
            return START_ACTIVITY_ERROR_PROFILE
        }

        return START_ACTIVITY_OK
    }

    /**
     * Retrieve the id of debice display.
     */
    fun getDisplayId(context: Context): Int {
        // Prefers the first built-in display whose state is ON, otherwise the window manager's
        // default display.
        return getBuiltInDisplayId(context) ?: getDefaultDisplayId(context)
    }

    /**
     * Start activity with request code.
     *
     * The return status are predefined, please [SafetyIntent.START_ACTIVITY_OK] and others.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int): Int {
        var status = checkProfileSafeIntent(activity, intent)
        if (status != START_ACTIVITY_OK) return status

        try {
            // The display lookup uses the application context, but the launch goes through the
            // activity so that the result is delivered back to it.
            val context = activity.applicationContext
            val id = getDisplayId(context)
            if (Display.DEFAULT_DISPLAY == id) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                val options = ActivityOptions.makeBasic()
                // Launch options carry the target display, and the request code is still passed so
                // the result comes back.
                options.launchDisplayId = id
                activity.startActivityForResult(intent, requestCode, options.toBundle())
            }
        } catch (anfe: ActivityNotFoundException) {
            Log.e("[WEATHER_PLUGIN]", anfe.localizedMessage)
            status = START_ACTIVITY_ERROR_NO_TARGET
        } catch (e: Exception) {
            Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
            status = START_ACTIVITY_ERROR_UNKNOWN
        }
        return status
    }
}

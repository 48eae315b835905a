/*
 * Reads and writes the flags and timestamps that decide whether inline cue tips appear. Local
 * flags live in app SharedPreferences, with the file and key picked from an integer fromWhere
 * code. eSIM flags go through CompanionServiceClient into a per-device file named by EsimUtil.
 * Each eSIM setter pairs with a getter that maps the same codes to the same key, and the X-button
 * variants append "_close" to it. The time-based helpers compare stored millisecond stamps with
 * the current clock, and a stored 0 means nothing has been recorded yet.
 */
package com.samsung.android.waterplugin.activity.inlinecue.util

import android.content.Context

import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.utils.EsimUtil

object CardPreferenceUtils {
    /**
     * Both files are cleared before initialTime is written, so the new timestamp survives the
     * clear of the same tips_preference file. The deviceId argument is not read.
     */
    fun clearPreferences(context: Context, deviceId: String) {
        context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE).edit()
            .clear().apply()
        context.getSharedPreferences("is_first_sync", Context.MODE_PRIVATE).edit()
            .clear().apply()
        context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE).edit()
            .putLong(
                "initialTime", System.currentTimeMillis()
            ).apply()
    }

    /**
     * Codes 4, 5, 6, 10 and 13 each map to their own key, and any other code reads an empty key.
     * For example, code 5 reads simChangeDetectedTip from that device's pref_esim_inlinecue file.
     */
    fun getEsimFlag(deviceID: String?, fromWhere: Int): Boolean {
        val key =  when (fromWhere) {
            4 -> "noEsimTip"
            5 -> "simChangeDetectedTip"
            6 -> "networkNotAvailableTip"
            10 -> "esimDeactivatedTip"
            13 -> "key_tips_phone_switching"
            else -> ""
        }
        val res = CompanionServiceClient.instance.getPreferenceBooleanFromCe(
            EsimUtil.getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"), key
        )
        EsimLog.d("CardPreferenceUtils", "getEsimFlag () key name : " + key + " , value : " + res)
        return res
    }

    /**
     * Codes 9 and 12 default to false when unset, and the others default to true. So a cue for
     * code 8, 11 or 108 reads as enabled until setFlag stores false. Unmapped codes use an empty
     * file and key name and get the true default.
     */
    fun getFlag(context: Context, fromWhere: Int): Boolean {
        val sharedPreferences: String
        val flagName: String
        var flag = true
        when (fromWhere) {
            8 -> {
                sharedPreferences = "smart_things_find"
                flagName = "smart_things_find_flag"
            }
            9 -> {
                sharedPreferences = "tips_preference"
                flagName = "do_not_show_stf_inline_cue_again"
                flag = false
            }
            11 -> {
                sharedPreferences = "samsung_find_show"
                flagName = "samsung_find_show_flag"
            }
            12 -> {
                sharedPreferences = "tips_preference"
                flagName = "do_not_show_sf_inline_cue_again"
                flag = false
            }
            108 -> {
                sharedPreferences = "emergency_migration_inline_cue_key"
                flagName = "emergency_migration_inline_cue_key_flag"
            }
            else -> {
                sharedPreferences = ""
                flagName = ""
            }
        }
        return context.getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE)
            .getBoolean(flagName, flag)
    }

    /**
     * Returns 0 until saveOOBEFinishTime has stored a value.
     */
    fun getOOBEFinishTime(context: Context): Long {
        return context.getSharedPreferences(
            "tips_preference", Context.MODE_PRIVATE
        )?.getLong(
            "oobe_finish_time", 0L
        ) ?: 0L
    }

    /**
     * Uses the same code-to-key mapping as getEsimFlag with "_close" appended. For example, code 4
     * reads noEsimTip_close, and an unmapped code reads "_close" alone.
     */
    fun getXBtnEsimFlag(deviceID: String?, fromWhere: Int): Boolean {
        val key =  when (fromWhere) {
            4 -> "noEsimTip"
            5 -> "simChangeDetectedTip"
            6 -> "networkNotAvailableTip"
            10 -> "esimDeactivatedTip"
            13 -> "key_tips_phone_switching"
            else -> ""
        } + "_close"
        val res = CompanionServiceClient.instance.getPreferenceBooleanFromCe(
            EsimUtil.getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"), key
        )
        EsimLog.d("CardPreferenceUtils", "getXBtnEsimFlag () key name : " + key + " , value : " + res)
        return res
    }

    /**
     * Overwrites any earlier stamp with the current time in milliseconds on each call.
     */
    fun saveOOBEFinishTime(context: Context) {
        val sharedPreferences =
            context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        val oobeFinishTime = System.currentTimeMillis()
        editor?.putLong("oobe_finish_time", oobeFinishTime)
        editor?.apply()
    }

    /**
     * Writes the key that getEsimFlag reads for the same code and device, logging before the
     * write.
     */
    fun setEsimFlag(deviceID: String?, fromWhere: Int, flag: Boolean) {
        val key =  when (fromWhere) {
            4 -> "noEsimTip"
            5 -> "simChangeDetectedTip"
            6 -> "networkNotAvailableTip"
            10 -> "esimDeactivatedTip"
            13 -> "key_tips_phone_switching"
            else -> ""
        }
        EsimLog.d("CardPreferenceUtils", "setEsimFlag () key name : " + key + " , value : " + flag)
        CompanionServiceClient.instance.setPreferenceBooleanToCe(
            EsimUtil.getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"), key, flag
        )
    }

    /**
     * Uses getFlag's code-to-file mapping but stores the given value with no default involved. A
     * null context makes the call a no-op. The values for codes 9 and 12 sit in tips_preference,
     * which clearPreferences wipes.
     */
    fun setFlag(context: Context?, flag: Boolean, fromWhere: Int) {
        val sharedPreferences: String
        val flagName: String
        when (fromWhere) {
            8 -> {
                sharedPreferences = "smart_things_find"
                flagName = "smart_things_find_flag"
            }
            9 -> {
                sharedPreferences = "tips_preference"
                flagName = "do_not_show_stf_inline_cue_again"
            }
            11 -> {
                sharedPreferences = "samsung_find_show"
                flagName = "samsung_find_show_flag"
            }
            12 -> {
                sharedPreferences = "tips_preference"
                flagName = "do_not_show_sf_inline_cue_again"
            }
            108 -> {
                sharedPreferences = "emergency_migration_inline_cue_key"
                flagName = "emergency_migration_inline_cue_key_flag"
            }
            else -> {
                sharedPreferences = ""
                flagName = ""
            }
        }

        context?.apply {
            val editor = getSharedPreferences(
                sharedPreferences, Context.MODE_PRIVATE
            ).edit()
            editor.putBoolean(flagName, flag)
            editor.apply()
        }
    }

    /**
     * Writes under the "_close" key, so the close-button state is kept apart from the flag
     * setEsimFlag stores under the plain key.
     */
    fun setXBtnEsimFlag(deviceID: String?, fromWhere: Int, flag: Boolean) {
        val key =  when (fromWhere) {
            4 -> "noEsimTip"
            5 -> "simChangeDetectedTip"
            6 -> "networkNotAvailableTip"
            10 -> "esimDeactivatedTip"
            13 -> "key_tips_phone_switching"
            else -> ""
        } + "_close"
        EsimLog.d("CardPreferenceUtils", "setXBtnEsimFlag () key name : " + key + " , value : " + flag)
        CompanionServiceClient.instance.setPreferenceBooleanToCe(
            EsimUtil.getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue"), key, flag
        )
    }

    /**
     * Both keys are prefixed with deviceId, and Kotlin string concatenation turns a null id into
     * the prefix "null". The clicked flag is reset to false only when a click time is stored and
     * more than CardUtils.getUpdatePeriod(false, 1) milliseconds have passed since it. A stored 0
     * leaves everything unchanged.
     */
    fun updateFOTACanShowAfter48H(context: Context, deviceId: String?) {
        val sharedPreferences = context.getSharedPreferences(
            "tips_preference", Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        val lastUpdateClickedTime =
            sharedPreferences.getLong(deviceId + "_fota_view_update_clicked_time", 0L)
        val mDuration = CardUtils.getUpdatePeriod(false, 1)
        if (lastUpdateClickedTime != 0L && System.currentTimeMillis() - lastUpdateClickedTime > mDuration) {
            editor.putBoolean(
                deviceId + "_fota_view_update_button_clicked", false
            )
            editor.apply()
        }
    }

    /**
     * Tracks how long the package checked by CardPackageUtils.isInstalledHealthApp has been
     * missing. The first call that sees it missing stamps the time. Once it has been missing more
     * than seven days, the tip-show flag is set to true. When the package is present, both the
     * flag and the stamp are cleared.
     */
    fun updateSHealthAppInstalledTime(context: Context) {
        val sharedPreferences = context.getSharedPreferences(
            "tips_preference", Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        if (!CardPackageUtils.isInstalledHealthApp(context)) {
            val notInstalledTime =
                sharedPreferences.getLong("shelth_not_installed_time", 0L)
            ICLog.w(CardUtils.TAG, "updateSHealthAppInstalledTime", "not installed time  : $notInstalledTime")
            // The seven days come to 604,800,000 ms, which fits in an Int before the toLong. For
            // example, with a stamp at T, a call at T+8 days sets the flag, and the stamp is kept,
            // so later calls keep setting it.
            if (notInstalledTime != 0L && System.currentTimeMillis() - notInstalledTime > (1000 * 60 * 60 * 24 * 7).toLong()) {
                editor.putBoolean("samsung_health_tip_show", true)
            } else if (notInstalledTime == 0L) {
                editor.putLong("shelth_not_installed_time", System.currentTimeMillis())
            }
        } else {
            editor.putBoolean("samsung_health_tip_show", false)
            editor.putLong("shelth_not_installed_time", 0L)
        }
        // This runs on every branch. When the stamp is under seven days old, nothing was put, so
        // the apply stores no change.
        editor.apply()
    }
}

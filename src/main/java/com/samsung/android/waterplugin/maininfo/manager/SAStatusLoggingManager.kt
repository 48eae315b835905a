package com.samsung.android.waterplugin.maininfo.manager

import android.content.Context
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.utils.SALogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home screen's once-a-day status logging: the settings status preferences are reported and
 * the day is stored in "main_pref_key_sa_date", which the home screen compares with today before
 * it starts this again.
 */
class SAStatusLoggingManager(private val context: Context, private val btAddress: String?) {

    fun startSAStatusLogging() {
        HomeLog.i(TAG, "startSAStatusLogging() btAddress empty: ${btAddress.isNullOrEmpty()}")
        SALogUtil.registerStatusPreference(context)
        val today = SimpleDateFormat("dd-MM-yyyy", Locale.UK).format(Date())
        context.getSharedPreferences("main_pref_file_home_config", Context.MODE_PRIVATE).edit()
            .putString("main_pref_key_sa_date", today)
            .apply()
    }

    companion object {
        private const val TAG = "SAStatusLoggingManager"
    }
}

/*
 * Sends usage records for the voice recorder. insertSALog reports a screen together with an event
 * under that screen, and insertStatusLog reports one key/value setting. Callers reach a shared
 * instance through getInstance, and the class keeps no state beyond its two log strings.
 */
package com.samsung.android.companionapps.voicerecorder.util

import com.samsung.android.waterplugin.sos.v5.dfemergencycall.EmergencyCallHandler
import com.samsung.context.sdk.samsunganalytics.c
import com.samsung.context.sdk.samsunganalytics.d
import com.samsung.context.sdk.samsunganalytics.e_2

public class VoiceRecorderSALogProvider {

    private val mTag = "SALogProvider"
    private val setSALogScreenID = "set SALog ScreenID = "

    public fun insertSALog(screenID: String, event: String) {
        Log.d(mTag, "$setSALogScreenID$screenID , event = $event")
        val analytics = e_2.a()
        // Each insertSALog call builds two separate records and passes them to analytics.c in
        // turn: the first carries only screenID, and the second carries screenID and event.
        val sA_GLOBALS_FIELD_SCREEN_VIEW = d(8)
        sA_GLOBALS_FIELD_SCREEN_VIEW.g1(screenID)
        analytics.c(sA_GLOBALS_FIELD_SCREEN_VIEW.J0())
        val eventLog: c = c(8)
        eventLog.i1(screenID)
        eventLog.h1(event)
        analytics.c(eventLog.J0())
    }

    public fun insertStatusLog(key: String, value: String) {
        Log.d(mTag, "insertStatusLog key = $key , value = $value")
        // A new EmergencyCallHandler is made on every call, so each status record carries only
        // this one key and value.
        val emergencyCallHandler = EmergencyCallHandler(2)
        emergencyCallHandler.putSetting(key, value)
        e_2.a().c(emergencyCallHandler.buildStatsMap())
    }

    companion object {
        /** Backing field for getInstance(). */
        private var mInstance: VoiceRecorderSALogProvider? = null

        /**
         * Created on the first call and stored in mInstance. Later calls return
         * that same object.
         */
        public fun getInstance(): VoiceRecorderSALogProvider {
            if (mInstance == null) mInstance = VoiceRecorderSALogProvider()
            return mInstance!!
        }
    }
}

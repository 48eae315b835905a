/*
 * Reads and writes eSIM preferences in two stores. CE values go through the companion service
 * connector. The FBE variants use SharedPreferences files opened on what _COROUTINE.a_2.r(context)
 * returns. CE string reads turn a missing service or a RemoteException into an empty string, and
 * integer reads map that empty case to -1. Clear and remove only log and skip when no service is
 * bound, so callers get no sign that nothing changed.
 */
package com.samsung.android.waterplugin.esim.prefutil

import android.content.Context
import android.os.RemoteException
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.plugin.sharedlib.log.Log

object EsimPrefUtils {
    private val TAG = "[E]"

    /**
     * Stores the Int as its decimal string through the string CE setter, so getInteger can parse
     * it back with toInt.
     */
    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: Int) {
        Log.d(TAG, "setPreference prefName = $prefName, key = $key value=$value")
        CompanionServiceClient.hostManagerConnector.setPreferenceStringToCe(prefName, key, value.toString())
    }

    /**
    * @param prefFileName SharedPreference file name
    */
    @JvmStatic
    fun setPreferenceFBE(context: Context, prefFileName: String, key: String, value: String) {
        Log.d(TAG, "setPreferenceFBE prefFileName = $prefFileName, key = $key value=$value")

        // The !! throws NullPointerException if _COROUTINE.a_2.r returns null. apply() updates
        // memory at once and writes to disk in the background, so a read straight after sees the
        // new value.
        with(_COROUTINE.a_2.r(context)!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()) {
            putString(key, value)
            apply()
        }
    }

    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: Boolean) {
        Log.d(TAG, "setPreference prefName = $prefName, key = $key value=$value")

        CompanionServiceClient.hostManagerConnector.setPreferenceBooleanToCe(prefName, key, value)
    }

    /**
     * Client can read/write to FBE
     *
     * @param prefFileName SharedPreference file name
     */
    @JvmStatic
    fun setPreferenceFBE(context: Context, prefFileName: String, key: String, value: Boolean) {
        Log.d(TAG, "setPreferenceFBE prefFileName = $prefFileName, key = $key value=$value")

        // Follows the same path as the String variant, storing a boolean under the key.
        with(_COROUTINE.a_2.r(context)!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: String?) {
        Log.d(TAG, "setPreference prefName = $prefName, key = $key value=$value")
        CompanionServiceClient.hostManagerConnector.setPreferenceStringToCe(prefName, key, value)
    }

    @JvmStatic
    fun clearPreference(prefName: String?) {
        val connector: HostManagerConnector = CompanionServiceClient.hostManagerConnector
        try {
            // Reads companionService on each call. A null service skips the clear with only an
            // info log, and a RemoteException is printed and swallowed.
            val hostManager: ICompanionServiceInterface? = connector.companionService
            if (hostManager != null) {
                hostManager.clearPreferenceFromCe(prefName)
            } else {
                android.util.Log.i(CompanionServiceClient.TAG, "clearPreferenceFromCe()::mHostManager is null.")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // Logged as completed even when the clear was skipped or failed.
        Log.d(TAG, "clearPreference() completed - prefName = $prefName")
    }

    @JvmStatic
    fun getBoolean(prefName: String?, key: String?): Boolean {
        // There is no null check or RemoteException handling here, so defaults and failures depend
        // on the connector's getPreferenceBooleanFromCe.
        val data = CompanionServiceClient.hostManagerConnector.getPreferenceBooleanFromCe(prefName, key)
        Log.d(TAG, "getPreferenceBoolean - prefName = $prefName, key=$key value=$data")

        return data
    }

    @JvmStatic
    fun getInteger(prefName: String?, key: String?): Int {
        val hostManager: ICompanionServiceInterface? = CompanionServiceClient.hostManagerConnector.service
        // A missing service and a RemoteException both end as an empty string, the same as an
        // unset key.
        val isValue: String? = if (hostManager != null) {
            try {
                hostManager.getPreferenceStringFromCe(prefName, key)
            } catch (e: RemoteException) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        Log.d(TAG, "getPreferenceString() - prefName = $prefName, key : $key, value : $isValue")

        // Null or empty gives -1, and "3" gives 3. A non-numeric string makes toInt throw
        // NumberFormatException.
        return if(isValue?.isNotEmpty() == true) isValue.toInt() else -1
    }

    @JvmStatic
    fun getString(prefName: String?, key: String?): String? {
        val hostManager: ICompanionServiceInterface? = CompanionServiceClient.hostManagerConnector.service
        // Unlike getInteger, an empty string comes back as is, so callers must treat "" as absent.
        // A null from the service passes through.
        val isValue: String? = if (hostManager != null) {
            try {
                hostManager.getPreferenceStringFromCe(prefName, key)
            } catch (e: RemoteException) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        Log.d(TAG, "getPreferenceString() - prefName = $prefName, key : $key, value : $isValue")
        return isValue
    }

    /**
     * Client can read/write to FBE
     *
     * @param prefFileName SharedPreference file name
     */
    @JvmStatic
    fun getStringFBE(context: Context, prefFileName: String?, key: String?): String? {
        with(_COROUTINE.a_2.r(context)!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)) {
            // A missing key gives null here, not the empty string the CE getString yields.
            val data = getString(key, null)
            Log.d(TAG, "getPreferenceStringFBE prefFileName = $prefFileName, key = $key value=$data")
            // Because with is inline, this return leaves getStringFBE itself.
            return data
        }
    }
    
    @JvmStatic
    fun isTestMode(): Boolean {
        val automaticTestMode = getString("esim_test", "key_test_mode")
        EsimLog.d(TAG, "isAutomaticTestModeOn() - automaticTestMode : $automaticTestMode")

        // This is an exact, case-sensitive match, so null, "" or "ON" all mean test mode is off.
        return "on" == automaticTestMode
    }

    @JvmStatic
    fun removeValue(prefName: String?, key: String?) {
        Log.d(TAG, "removeValue = $prefName, key = $key")
        val connector: HostManagerConnector = CompanionServiceClient.hostManagerConnector
        try {
            // Mirrors clearPreference: a null service or a RemoteException leaves the value in
            // place, with only a log or a stack trace.
            val hostManager: ICompanionServiceInterface? = connector.companionService
            if (hostManager != null) {
                hostManager.removeValuePreference(prefName, key)
            } else {
                android.util.Log.i(CompanionServiceClient.TAG, "removeValuePreference()::mHostManager is null.")
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        Log.d(TAG, "removeValue() completed - prefName = $prefName")
    }
}

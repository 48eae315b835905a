/*
 * Wraps Wear companion SDK calls for Google Pay and Google Assistant setup on the watch whose node
 * id ConnectionCompanionLinker reports as activated. checkGooglePayAvailable launches a
 * main-thread coroutine that stores its answer in mGooglePayAvailable, and isGooglePayAvailable
 * only reads that stored flag, so a check must run and finish before the getter reflects the
 * watch. startGooglePay and startGoogleAssistantSetup call the SDK directly on the caller's
 * thread. Parcelling carries no state, so a recreated instance starts with the flag false.
 */
package com.samsung.android.companionservice.service

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.common.result.b
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.pay.GooglePayApi
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleServiceCompanion : BaseCompanion, Parcelable {
    val TAG = "GoogleServiceCompanion"

    /**
     * Stays false until a launched check completes with a true result; every failure path sets it
     * back to false.
     */
    var mGooglePayAvailable = false

    private var mLifeCycle: LifecycleOwner? = null

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    constructor(parcel: Parcel) : this() {}
    constructor() : super() {}

    override fun init(lifeCycle: LifecycleOwner) {
        Log.i(TAG, "init()")
        mLifeCycle = lifeCycle
    }

    override fun destroy() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun onConnectionStateChanged(_watch: Watch?, status: ConnectionState) {
    }

    fun checkGooglePayAvailable() {
        Log.i(TAG, "checkGooglePayAvailable()")

        val nodeId = ConnectionCompanionLinker.getActivatedNodeId()
        if (nodeId == null) {
            mGooglePayAvailable = false
        }

        // launch returns at once, so the flag is updated later on the main thread; when no node id
        // is active, nodeId!! throws inside the try and the catch leaves the flag false and logs a
        // warning.
        CoroutineScope(Dispatchers.Main).launch() {
            try {
                val result = CompanionSdk.getApiProvider().googlePayApi.isGooglePayAvailable(nodeId!!).c()
                Log.i(TAG, "checkGooglePayAvailable() - result : $result")
                mGooglePayAvailable = result
            } catch (e: Exception) {
                mGooglePayAvailable = false
                Log.w(TAG, "checkGooglePayAvailable() - error : ", e)
            }
        }
    }

    fun isGooglePayAvailable(): Boolean {
        Log.i(TAG, "isGooglePayAvailable() - mGooglePayAvailable : $mGooglePayAvailable")
        return mGooglePayAvailable
    }

    /**
     * Returns false before any SDK call when no node id is active; otherwise returns true only on
     * a successful result, and other results are logged as a GooglePayApi.ErrorCode before
     * returning false.
     */
    fun startGooglePay(): Boolean {
        Log.i(TAG, "startGooglePay()")
        val nodeId = ConnectionCompanionLinker.getActivatedNodeId() ?: return false

        val result = CompanionSdk.getApiProvider().googlePayApi.startPaySetup(nodeId).f()
        Log.d(TAG, "startGooglePay() - isSuccess : ${result.b()}, isFailure : ${result.a is b}")

        if (result.b()) return true

        val errorCode = result.a() as GooglePayApi.ErrorCode
        Log.d(TAG, "startGooglePay() - errorCode : $errorCode")
        return false
    }

    fun startGoogleAssistantSetup() {
        val activatedNodeId = ConnectionCompanionLinker.getActivatedNodeId() ?: ""
        HMLog.i(TAG, "startGoogleAssistantSetup() :: nodeID $activatedNodeId");

        // If the lookup yields no watch or the watch has no assistant model, the null-safe calls
        // skip setup; anything thrown by startAssistantSetup is caught and logged, not rethrown.
        val watch = CompanionSdk.getApiProvider().watchApi.getWatchByPeerId(activatedNodeId)
        HMLog.i(TAG, "startGoogleAssistantSetup() :: getMacAddress ${watch?.getMacAddress()}");

        try {
            watch?.googleAssistantModel?.startAssistantSetup()
        } catch (t: Throwable) {
            HMLog.e(TAG, "startGoogleAssistantSetup() : onFailure : $t")
        }

    }

    companion object CREATOR : Parcelable.Creator<GoogleServiceCompanion> {
        override fun createFromParcel(parcel: Parcel): GoogleServiceCompanion {
            return GoogleServiceCompanion(parcel)
        }

        override fun newArray(size: Int): Array<GoogleServiceCompanion?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Exposes watch RAM data from the companion service as LiveData. registerRamInfoListener hands the
 * service a binder stub, and each RamInfo it receives is posted to the main thread and stored in
 * mRamInfoData. requestRamInfo returns nothing itself; its answer comes back through that stub, so
 * registration has to happen first. When companionService is null, each call does nothing, because
 * of the safe call, and raises no error.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.browser.trusted.c
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo
import com.samsung.android.waterplugin.CompanionServiceClient

class RamViewModel : ViewModel() {

    private val TAG = RamViewModel::class.simpleName

    /**
     * Written only from the main-looper post below, and handed out read-only through
     * getRamInfoData.
     */
    private val mRamInfoData = MutableLiveData<RamInfo>()
    fun getRamInfoData(): LiveData<RamInfo> {
        return mRamInfoData
    }

    fun registerRamInfoListener() {
        val connector = CompanionServiceClient.instance

        Log.d(CompanionServiceClient.TAG, "registerRamInfoReceivedListener")
        try {
            // A new Stub object is created on every call, so each registration passes the service
            // a different listener instance.
            connector.companionService?.registerRamInfoReceivedListener(object : RamInfoReceivedListener.Stub() {
                override fun onRamInfoReceived(ramInfo: RamInfo) {
                    // Make sure callback runs on the UI thread.
                    val handler = Handler(Looper.getMainLooper())
                    // The binder calls onRamInfoReceived on a binder thread, and LiveData.setValue
                    // throws IllegalStateException off the main thread, so the assignment is
                    // posted to the main looper.
                    handler.post {
                        Log.d(TAG, "set Ram Info")
                        mRamInfoData.value = ramInfo
                    }
                }
            })
        } catch (e: Exception) {
            c.x("ERROR on registerRamInfoReceivedListener e = : ", e.message, CompanionServiceClient.TAG)
        }
    }

    fun requestRamInfo() {
        val connector = CompanionServiceClient.instance
        Log.d(CompanionServiceClient.TAG, "requestRamInfo")
        try {
            // The result is not returned here; it arrives later through onRamInfoReceived.
            connector.companionService?.requestRamInfo();
        } catch (e: Exception) {
            c.x("ERROR on requestRamInfo e = : ", e.message, CompanionServiceClient.TAG)
        }
    }

    fun unRegisterRamInfoListener() {
        val connector = CompanionServiceClient.instance
        Log.d(CompanionServiceClient.TAG, "unregisterRamInfoReceivedListener")
        try {
            connector.companionService?.unRegisterRamInfoReceivedListener()
        } catch (e: Exception) {
            c.x("ERROR on unregisterRamInfoReceivedListener e = : ", e.message, CompanionServiceClient.TAG)
        }
    }
}

/*
 * Finds which backup-and-restore tip card applies to the connected watch and publishes it through
 * the tipsType LiveData. startThread must run first, because checkBNRTipsType hands the thread's
 * looper to a family or general watch handler and does nothing while no thread exists. That
 * handler reports back through tipsTypeChangedObserver, which uses postValue so observers receive
 * the type on the main thread.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard

import android.content.Context
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.HostManagerUtils

class BNRTipsTypeHandler  (
    val context: Context
) {
    private val TAG = " [BackupRestore] BNRTipsTypeHandler"
    private var handlerThread: HandlerThread? = null
    private val tipsTypeChangedObserver = Observer<BnRConstants.SSBNRTipCardType> { type -> handleTipsTypeChanged(this, type) }

    val tipsType = MutableLiveData<BnRConstants.SSBNRTipCardType>()
    var isKidsMode: Boolean = false

    fun checkBNRTipsType() {
        Log.i(TAG, "checkBNRTipsType")
        var watchDeviceId = HostManagerUtils.getConnectedWearableDeviceID(context)
        // Falls back to the plugin device id. If both ids are empty, no type is posted.
        if (TextUtils.isEmpty(watchDeviceId)) {
            watchDeviceId = HostManagerUtils.getPluginDeviceId(context)
        }

        if (TextUtils.isEmpty(watchDeviceId)) {
            return
        }

        // The id is non-null here because TextUtils.isEmpty treats null as empty. A null kids-mode
        // answer counts as false.
        isKidsMode = CompanionServiceClient.getInstance().isSetupWizardKidsMode(watchDeviceId!!) == true
        handlerThread?.looper?.let {
            (if(isKidsMode) {
                FamilyWatchTipsTypeHandler(context, it)
            } else {
                GeneralWatchTipsTypeHandler(context, it)
            }).run {
                setTipsTypeChangedObserver(tipsTypeChangedObserver)
                checkBNRTipsType()
            }
        }
    }

    fun startThread(threadName: String) {
        // Any earlier thread is quit first, so only one thread is kept.
        stopThread()

        Log.i(TAG, "startThread - $threadName")
        handlerThread = HandlerThread(threadName).also {
            it.start()
        }
    }

    fun stopThread() {
        handlerThread?.let {
            if (it.isAlive) {
                it.quitSafely()
                Log.i(TAG, "stopThread - $it")
            }
        }
        handlerThread = null
    }

    companion object {
        /** The tip card type the watch's handler found (the tips type observer). */
        @JvmStatic
        fun handleTipsTypeChanged(handler: BNRTipsTypeHandler, type: BnRConstants.SSBNRTipCardType) {
            Log.i(handler.TAG, "tipsTypeChangedObserver - ${handler.tipsType}")
            handler.tipsType.postValue(type)
        }
    }
}

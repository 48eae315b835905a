/*
 * Fetches the watch's storage summary through the companion service and publishes it as LiveData.
 * A listener registered at construction posts each StorageInfo to the main looper. There it sets
 * the LiveData, clears mIsChecking and, when the request asked for it, announces an accessibility
 * string using mContext. requestWatchStorageInfo throttles repeated requests,
 * forceRequestStorageInfo always sends one, and onCleared unregisters the listener and drops the
 * Context.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.watchstatus.utils.setContentDescriptionForOperation

class StorageInfoViewModel : ViewModel() {

    private val TAG = "StorageInfoViewModel"

    private var mContext : Context? = null
    /**
     * Set on each request that gets sent; it decides whether the reply triggers the spoken
     * accessibility text.
     */
    private var mNeedNotiTalkback = false

    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime. Starting at 0 lets the first
     * request through.
     */
    private var lastRequestTime: Long = 0

    private val mStorageInfoData : MutableLiveData<StorageInfo> = MutableLiveData<StorageInfo>()
    private var mIsChecking = false

    private var storageInfoListener: StorageInfoReceivedListener? = object : StorageInfoReceivedListener.Stub() {
        override fun onStorageInfoReceived(storageInfo: StorageInfo) {
            Handler(Looper.getMainLooper()).post(Runnable {
                Log.i(TAG, "[StorageInfo] set StorageInfo")
                mStorageInfoData.value = storageInfo
                mIsChecking = false
                // mContext is needed to load the string, and it becomes null after onCleared.
                if (mNeedNotiTalkback && mContext != null) {
                    setContentDescriptionForOperation(mContext!!, mContext!!.getString(R.string.tips_accessibility_stopped))
                }
            })

        }
    }

    init {
        val connector = CompanionServiceClient.instance
        connector.registerStorageInfoReceivedListener(storageInfoListener)
    }

    /**
     * This bypasses the throttle and does not touch mIsChecking, lastRequestTime or
     * mNeedNotiTalkback, so a reply uses whatever flag the last throttled request set.
     */
    fun forceRequestStorageInfo(context : Context) {
        mContext = context
        CompanionServiceClient.instance.requestStorageInfo()
    }

    fun getStorageInfoData(): LiveData<StorageInfo> {
        return mStorageInfoData
    }

    override fun onCleared() {
        super.onCleared()
        if (null != storageInfoListener) {
            val connector = CompanionServiceClient.instance
            connector.unRegisterStorageInfoReceivedListener(storageInfoListener)
        }
        storageInfoListener = null
        mContext = null
    }

    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        mStorageInfoData.removeObservers(lifecycleOwner);
    }

    public fun requestWatchStorageInfo(context : Context, needNotiTalkback: Boolean = false) {
        mContext = context
        val currentTime = SystemClock.elapsedRealtime()
        val timeDiff: Long = currentTime - lastRequestTime

        // A request is sent when no reply is pending or 2000 ms have passed. For example, a
        // request at 10000 ms with no reply yet means a call at 11500 (diff 1500) is skipped,
        // while one at 12100 (diff 2100) is sent.
        if (!mIsChecking || timeDiff >= REQUEST_TIME_SHORT_DELTA) {
            mNeedNotiTalkback = needNotiTalkback
            CompanionServiceClient.instance.requestStorageInfo()
            mIsChecking = true
            lastRequestTime = currentTime
        } else {
            Log.d(TAG, "[StorageInfo] requestWatchStorageInfo - still checking or timeout: $timeDiff")
        }
    }

    companion object {
        private const val REQUEST_TIME_SHORT_DELTA = 2000L

    }
}

/*
 * Gathers Samsung account profile changes, SMP broadcasts and direct calls into coded Pairs on one
 * LiveData. The content-observer callback and the public update methods all post to that LiveData,
 * so observers get the values on the main thread. If several values are posted before delivery,
 * only the last one arrives. registerReceiver sets up the content observer (only on Samsung
 * devices) and the broadcast receiver, and unregisterReceiver removes them. unregisterReceiver
 * relies on registerReceiver having run first, because it reads the resolver field that
 * registration assigns.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionapps.samsungaccount.utils.ChildInfoUtil
import com.samsung.android.companionapps.samsungaccount.utils.PROFILE_DATA_SINGLE_URI
import com.samsung.android.companionservice.smp.SMPLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.companionapps.samsungaccount.utils.SALog

class MainInfoRepository(
    private val context: Context,
    private var btAddress: String
) {
    companion object {
        internal const val TAG = "MainInfoRepository"
    }

    private val _repoFlow = MutableLiveData<Pair<Int,String>>()
    val repoFlow: LiveData<Pair<Int,String>> get() = _repoFlow

    private lateinit var saContentResolver: ContentResolver
    /**
     * Callbacks run on the main looper, and each one posts code 1025 with an empty string,
     * whichever watched URI changed.
     */
    private val saContentObserver = object: ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            SALog.d(TAG, "MainInfoRepository :: Profile or Family Provider: onChange()")
            _repoFlow.postValue(Pair(1025, ""))
        }
    }

    /**
     * Receives SMP card update requests.
     */
    private val mainBroadcastReceiver = object : BroadcastReceiver() {
        // Only logs: the SMP update action posts nothing to repoFlow.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            HomeLog.d(TAG, "mainBroadcastReceiver():action = $action")
            if (action == "com.samsung.android.waterplugin.smp.SMP_REQUEST_UPDATE_CARD") {
                SMPLog.i(TAG, "SMP contents has arrived.")
            }
        }
    }

    /**
     * Posts the address under code 1024 but leaves the btAddress field unchanged, so the kids-mode
     * check keeps using the constructor value.
     */
    fun updateBtAddress(btAddress: String) {
        _repoFlow.postValue(Pair(1024, btAddress))
    }

    fun updatePrefSamsungAccountId() {
        _repoFlow.postValue(Pair(1029, ""))
    }

    fun finishActivity() {
        _repoFlow.postValue(Pair(1030, ""))
    }

    fun onBindService() {
        _repoFlow.postValue(Pair(1026, ""))
    }

    private fun isKidsMode(btAddress: String): Boolean {
        // Comparing with true gives false for a false or null result.
        return CompanionServiceClient.instance.isSetupWizardKidsMode(btAddress) == true
    }

    private fun registerBroadcastReceiver() {
        try {
            val intentFilter = IntentFilter().apply {
                addAction("com.samsung.android.waterplugin.smp.SMP_REQUEST_UPDATE_CARD")
            }
            // Runs before the broadcast registration inside the same try, so an exception here
            // also skips registering mainBroadcastReceiver and is only logged.
            registerSaProfileReceiver()
            // From API 33 an exported or not-exported flag is required; RECEIVER_EXPORTED lets
            // senders outside this app deliver the action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mainBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(mainBroadcastReceiver, intentFilter)
            }
        } catch (e: Exception) {
            HomeLog.i(TAG, "registerMainReceiver : ${e.localizedMessage}")
        }
    }

    private fun registerSaProfileReceiver() {
        if (!SharedCommonUtils.isSamsungDevice()) return
        // The lateinit resolver is assigned only on this path; unregisterSaProfileReceiver reads
        // it behind the same Samsung-device check.
        saContentResolver = context.contentResolver

        // Kids mode watches the family group member URI on any API level; otherwise the profile
        // URI is watched only above API 28, so a non-kids device on API 28 or lower registers no
        // observer.
        if (isKidsMode(btAddress)) {
            saContentResolver.registerContentObserver(ChildInfoUtil.FAMILY_GROUP_MEMBER_INFO_URI, true, saContentObserver)
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            saContentResolver.registerContentObserver(PROFILE_DATA_SINGLE_URI, true, saContentObserver)
        }

    }

    private fun unregisterBroadcastReceiver() {
        // The receiver is removed first, then the observer: if unregisterReceiver throws, e.g.
        // because nothing was registered, the observer removal is skipped and the exception is
        // only logged.
        try {
            context.unregisterReceiver(mainBroadcastReceiver)
            unregisterSaProfileReceiver()
        } catch (e: Exception) {
            HomeLog.i(
                TAG, "unregisterMainReceiver : ${e.printStackTrace()}"
            )
        }
    }

    private fun unregisterSaProfileReceiver() {
        if (!SharedCommonUtils.isSamsungDevice()) {
            return
        }
        SALog.d(TAG, "unregisterSAProfileInfoReceiver()")
        // Throws UninitializedPropertyAccessException if registerSaProfileReceiver never ran; the
        // try in unregisterBroadcastReceiver catches it.
        saContentResolver.unregisterContentObserver(saContentObserver)
    }

    fun registerReceiver(){
        registerBroadcastReceiver()
    }

    fun unregisterReceiver(){
        unregisterBroadcastReceiver()
    }
}

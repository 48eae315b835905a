/*
 * Base for the watch settings view models: it subscribes a screen to changes from the companion
 * service and hands them to subclass overrides. registerSettingsListener picks the URI paths to
 * watch from the concrete subclass, then registers a content observer for them and a message-event
 * listener, both keyed by className. The observer calls onChanged and the listener calls
 * onMessageReceived, which subclasses override or which forwards to one MessageCallback.
 * unregisterSettingsListener must get the same className to remove both registrations.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.settings.ISettingsMessageEventListener
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.watchface.common.util.WFLog

abstract class SettingsViewModel(application: Application) : AndroidViewModel(application),
    SettingsViewModelInterface {

    private val TAG = SettingsViewModel::class.java.simpleName

    /**
     * Re-read on every access, so it follows whichever watch is active at that moment; subclasses
     * read it while their property initializers run.
     */
    val deviceId: String
        get() = WatchConnectionManager.activeWatchDeviceId

    /**
     * Only one callback is kept: a later registration replaces the earlier one, and messages
     * arriving while it is null are dropped.
     */
    private var mMessageCallbackListener: MessageCallback? = null

    open fun onChanged(dataItem: SettingsDataItem) {
        Log.d(TAG, "onChanged")
    }

    open fun onMessageReceived(event: String, message: String?) {
        Log.v(TAG, "onMessageReceived($event)")
        mMessageCallbackListener?.onMessageReceived(event, message)
    }

    /**
     * Converts through toString, so only text equal to "true" ignoring case yields true; null and
     * any other text give false, e.g. "TRUE" is true and "1" is false. The catch covers a throwing
     * toString.
     */
    fun parseBoolean(value: Any?): Boolean? {
        return try {
            value.toString().toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Converts through toString and returns 0 when parsing fails, so null, "", " 5" and
     * out-of-range numbers all become 0, while "42" gives 42.
     */
    fun parseInt(value: Any?): Int {
        return try {
            value.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun registerMessageCallbackListener(listener: MessageCallback) {
        mMessageCallbackListener = listener
    }

    override fun registerSettingsListener(className: String) {
        Log.i(TAG, "registerSettingsListener($className)")
        // Filled according to the concrete type of this; a subclass not matched below registers
        // with an empty list.
        val filterList = arrayListOf<String>()
        when (this) {
            is SoundSettingsViewModel -> {
                for (item in SoundSettings.values()) {
                    filterList.add(item.uriPath)
                }
                filterList.add(Accessibility.TALKBACK.uriPath)
                filterList.add(SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED.uriPath)
                filterList.add(Accessibility.MUTE_ALL_SOUND.uriPath)
            }
            is DisplaySettingsViewModel -> {
                for (item in DisplaySettings.values()) {
                    filterList.add(item.uriPath)
                }
                // This path has no DisplaySettings entry; DisplaySettingsViewModel.onChanged
                // matches the same literal for psmStatus.
                filterList.add("/w_module_sec_watch_setting/psm")
            }
            is AdvancedViewModel -> {
                for (item in Advanced.values()) {
                    filterList.add(item.uriPath)
                }
                filterList.add(SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.uriPath)
            }
            is AccessibilityViewModel -> {
                for (item in Accessibility.values()) {
                    filterList.add(item.uriPath)
                }
            }
            is GeneralViewModel -> {
                for (item in GeneralSettings.values()) {
                    filterList.add(item.uriPath)
                }
                filterList.add("/w_module_sec_watch_setting/psm")
            }
            is SyncPhoneSettingsViewModel -> {
                filterList.add(SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.uriPath)
            }
        }

        // Not inside the try below, so an exception from this registration reaches the caller and
        // the message listener is never registered.
        CompanionServiceClient.getInstance()
            .registerWatchSettingsContentObserver2(className, filterList,
                object : IWatchSettingsContentObserver.Stub() {
                    override fun onChanged(dataItem: SettingsDataItem) {
                        Log.i(TAG, "onChanged()")
                        this@SettingsViewModel.onChanged(dataItem)
                    }
                })

        val messageEventListener = object : ISettingsMessageEventListener.Stub() {
            override fun onMessageReceived(event: String, message: String?) {
                Log.v(TAG, "onMessageReceived($event)")
                this@SettingsViewModel.onMessageReceived(event, message)
            }
        }
        // The message listener goes straight to the bound service. If the service is not bound,
        // only an error is logged and no messages arrive for this className, while the content
        // observer stays registered.
        try {
            val companionService: ICompanionServiceInterface? =
                CompanionServiceClient.getInstance().mICompanionService
            if (companionService != null) {
                companionService.registerSettingsMessageEventListener(className, messageEventListener)
            } else {
                Log.e(
                    CompanionServiceClient.TAG,
                    "registerSettingsMessageEventListener(), mICompanionService is null"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unregisterSettingsListener(className: String) {
        Log.d(TAG, "unregisterSettingsListener($className)")
        // The observer is removed first and outside the try; removing the message listener then
        // depends on the service being bound.
        CompanionServiceClient.getInstance().unregisterWatchSettingsContentObserver(className)
        try {
            val companionService: ICompanionServiceInterface? =
                CompanionServiceClient.getInstance().mICompanionService
            if (companionService != null) {
                companionService.unregisterSettingsMessageEventListener(className)
            } else {
                WFLog.e(
                    CompanionServiceClient.TAG,
                    "unregisterSettingsMessageEventListener mICompanionService is null"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface MessageCallback {
        fun onMessageReceived(event: String, message: String?)
    }
}

/*
 * Routes sticker broadcasts. A process-complete broadcast for the matching sticker type becomes an
 * add, update or delete callback on the listener, handed to inBackground on the process lifecycle
 * owner. A set-as-watchface broadcast sends a launch broadcast to the plugin carrying the sticker
 * id. register must run before any broadcast arrives, because it sets the context and listener
 * that the handlers read; unregister uses that same stored context.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground

class AREmojiStatusReceiver : BroadcastReceiver() {
    /**
     * Set only by register; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var providerEventListener: AREmojiProviderEventListener
    /**
     * Context from register, used by launchAREmojiActivity and unregister; inside onReceive the
     * parameter of the same name shadows it.
     */
    private lateinit var context: Context
    private lateinit var lifecycleOwner: LifecycleOwner

    override fun onReceive(context: Context, intent: Intent) {
        // Fetched on every broadcast; the work below is passed to inBackground on this owner.
        this.lifecycleOwner = ProcessLifecycleOwner.get()

        when (intent.action) {
            ACTION_AREMOJI_PROCESS_COMPLETE -> {
                val type = intent.getStringExtra(AREMOJI_EXTRA_TYPE)
                // Only a type extra equal to TypeD2, ignoring case, is handled; a missing or empty
                // type is skipped.
                if (!TextUtils.isEmpty(type) && type.equals(AREMOJI_STICKER_TYPE, ignoreCase = true)) {
                    val processNum =
                        intent.getIntExtra(AREMOJI_EXTRA_PROCESS, AREMOJI_STICKER_UNKNOWN_PROCESS)
                    // Without a package-name extra the broadcast is dropped; that extra serves as
                    // the sticker id.
                    val stickerId = intent.getStringExtra(AREMOJI_EXTRA_PACKAGE_NAME) ?: return
                    WFLog.d(
                        TAG,
                        AR_TAG,
                        "OnReceive - processNum : $processNum" + "stickerId : " + stickerId
                    )
                    lifecycleOwner.inBackground {
                        // Values 1, 2 and 3 reach the listener, -1 is only logged, and any other
                        // value does nothing.
                        when (processNum) {
                            AREMOJI_STICKER_UNKNOWN_PROCESS -> {
                                WFLog.d(TAG, AR_TAG, "AREMOJI_STICKER_UNKNOWN_PROCESS")
                            }

                            AREMOJI_STICKER_ADDED -> {
                                WFLog.d(TAG, AR_TAG, "AREMOJI_STICKER_ADDED $stickerId")
                                providerEventListener.onContentAdded(stickerId)
                                // Add and delete both mark the content list as changed, using
                                // onReceive's context parameter.
                                AREmojiSharedPreferenceHelper.setContentListUpdatedStatus(
                                    context,
                                    true
                                )
                            }

                            AREMOJI_STICKER_DELETED -> {
                                WFLog.d(TAG, AR_TAG, "AREMOJI_STICKER_DELETED $stickerId")
                                providerEventListener.onContentDeleted(stickerId)
                                AREmojiSharedPreferenceHelper.setContentListUpdatedStatus(
                                    context,
                                    true
                                )
                            }

                            // An update only notifies the listener and leaves the content-list
                            // flag as it is.
                            AREMOJI_STICKER_UPDATED -> {
                                WFLog.d(TAG, AR_TAG, "AREMOJI_STICKER_UPDATED $stickerId")
                                providerEventListener.onContentUpdated(stickerId)
                            }
                        }
                    }
                }
            }

            ACTION_AREMOJI_SET_AS_IDLE -> {
                val stickerId = intent.getStringExtra("sticker_id")
                // isEmpty is true for both a missing and an empty extra, so the !! in the else
                // branch cannot fail.
                if (TextUtils.isEmpty(stickerId)) {
                    WFLog.w(TAG, AR_TAG, "OnReceive :: Sticker Id is not exist")
                } else {
                    WFLog.w(
                        TAG, AR_TAG, LogHelper.buildMessage(
                            TAG,
                            "TAG",
                            "onReceive :: set_as_watchface ",
                            stickerId!!
                        )
                    )
                    launchAREmojiActivity(stickerId)
                }
            }
        }
    }

    private fun launchAREmojiActivity(stickerId: String) {
        // zt.e gets the target package and class as key/value pairs, and its result receives the
        // sticker id before being sent.
        val bundle = zt.e(
            "packageName", "com.samsung.android.watch.watchface.aremoji",
            "className", "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"
        ).apply {
            putString("sticker_id", stickerId)
        }

        // Uses the context stored by register, so register must have run first.
        WatchFaceFunctionUtil.sendBroadCastToPlugin("android.intent.action.ACTION_LAUNCH_AREMOJI_ACTIVATION", bundle, context)
    }

    fun register(context: Context, listener: AREmojiProviderEventListener) {
        WFLog.d(TAG, AR_TAG, "register AREmojiStatusReceiver")
        this.context = context
        this.providerEventListener = listener
        // Both actions go to this one receiver, and onReceive tells them apart by action.
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_AREMOJI_PROCESS_COMPLETE)
            addAction(ACTION_AREMOJI_SET_AS_IDLE)
        }
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // exported lets broadcasts from other apps arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    fun unregister() {
        // Unregistering a receiver that is not registered throws, and so does an uninitialized
        // context; both are caught and logged, so repeated calls do no harm.
        try {
            context.unregisterReceiver(this)
        } catch (E: Exception) {
            WFLog.e(TAG, AR_TAG, "AREmojiStatusReceiver is not registered")
        }
    }

    companion object {
        internal const val TAG = "AREmojiStatusReceiver"
        private const val AR_TAG = "[AR_WF]_"
        const val AREMOJI_STICKER_TYPE = "TypeD2"
        const val AREMOJI_EXTRA_TYPE = "extra_type"
        const val AREMOJI_EXTRA_PROCESS = "extra_process_no"
        const val AREMOJI_EXTRA_PACKAGE_NAME = "extra_package_name"
        /**
         * Values of the process extra, matched in onReceive; -1 below is the fallback when the
         * extra is absent.
         */
        const val AREMOJI_STICKER_ADDED = 1
        const val AREMOJI_STICKER_DELETED = 2
        const val AREMOJI_STICKER_UPDATED = 3
        const val AREMOJI_LOOPER = "AR_EMOJI_RECEIVER"
        const val AREMOJI_STICKER_UNKNOWN_PROCESS = -1
        const val ACTION_AREMOJI_PROCESS_COMPLETE =
            "samsung.stickercenter.intent.PROCESS_COMPLETE"
        const val ACTION_AREMOJI_SET_AS_IDLE = "com.samsung.android.aremoji.set_as_watchface"
    }
}

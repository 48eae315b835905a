/*
 * Watches the system setting show_notification_app_icon and, on each change, posts a
 * PhoneNotificationSettingInfoEvent for the paired watch on the default EventBus. The content
 * resolver and the single active observer live in object fields. initNotificationSettingObserver
 * must run first so the resolver is set, and unregisterShowAppIconObserver removes the observer.
 */
package com.samsung.android.companionservice.notificationbridge.utils

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneNotificationSettingInfoEvent
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.consant.notifications.MessageType
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object PhoneSettingUtils {
    internal val TAG = PhoneSettingUtils::class.simpleName
    /**
     * Set once from the first context given to initNotificationSettingObserver, and kept after
     * unregistering.
     */
    private var phoneSettingsContentResolver: ContentResolver? = null
    /**
     * At most one observer is registered at a time; null when none is.
     */
    private var showAppNotificationObserver: ContentObserver? = null

    private fun registerShowAppIconObserver(context: Context, watch: Watch) {
        try {
            NSLog.enter(TAG, "registerShowAppIconObserver")
            val uri: Uri? = Settings.System.getUriFor("show_notification_app_icon")
            // Any earlier observer is removed first so repeated init calls do not stack observers;
            // the new one uses the latest context and watch.
            showAppNotificationObserver?.let {
                phoneSettingsContentResolver?.unregisterContentObserver(it)
            }
            showAppNotificationObserver =
                object : ContentObserver(null) {
                    override fun onChange(selfChange: Boolean) {
                        // The current value is read on each change; -1 is returned when the
                        // setting is absent.
                        val showAppIconValue: Int = Settings.System.getInt(
                            context.getContentResolver(),
                            "show_notification_app_icon",
                            -1
                        )
                        NBLog.i(
                            TAG,
                            "registerShowAppIconObserver",
                            "value : $showAppIconValue"
                        )

                        // The event carries the watch's peerId, MessageType.Set, a fixed change
                        // key and the new value in JSON.
                        EventBus.getDefault().post(
                            PhoneNotificationSettingInfoEvent(
                                watch.peerId,
                                MessageType.Set.value,
                                "SHOW_NOTIFICATION_APP_ICON_CHANGED",
                                JSONObject().put(
                                    "show_notification_app_icon_value",
                                    showAppIconValue
                                )
                            )
                        )
                    }
                }
            // notifyForDescendants is false, so only this exact setting URI triggers onChange; if
            // the resolver was never set, nothing is registered.
            phoneSettingsContentResolver?.registerContentObserver(
                uri,
                false,
                showAppNotificationObserver!!
            )
        } catch (e: Exception) {
            // Any exception is logged and not rethrown.
            NBLog.w(TAG, "registerShowAppIconObserver", e.message)
            e.printStackTrace()
        }
    }

    fun initNotificationSettingObserver(context: Context, watch: Watch) {
        NSLog.enter(TAG, "initNotificationSettingObserver")
        if (phoneSettingsContentResolver == null) {
            phoneSettingsContentResolver = context.getContentResolver()
        }

        registerShowAppIconObserver(context, watch)
    }

    fun unregisterShowAppIconObserver() {
        NSLog.enter(TAG, "unregisterShowAppIconObserver")
        showAppNotificationObserver?.let {
            phoneSettingsContentResolver?.unregisterContentObserver(it)
            showAppNotificationObserver = null
        }
    }

}

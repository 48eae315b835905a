/*
 * Listens for the plugin's own notification broadcasts and turns each action into calls on the
 * NotificationDataRepositoryInterface it was built with. Registration happens in init, so
 * constructing the object is enough to start receiving on the given context. onReceive maps each
 * action to one or two repository callbacks. Install and removal actions first report the single
 * app from the appDetail extra and then ask for a full apps refresh.
 */
package com.samsung.android.waterplugin.notifications.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull

/**
* Receives broadcasts that request data updates and forwards them to NotificationDataRepositoryInterface.
*/
class RepositoryBroadcastReceiver(private val context: Context,
                                  private val dataRepositoryInterface: NotificationDataRepositoryInterface) :
    BroadcastReceiver() {

   private val tag = "RepositoryBroadcastReceiver"

   /**
    * Runs at construction, so the receiver is live as soon as the object exists. The
    * dataRepositoryInterface property is set earlier by the primary constructor, so callbacks can
    * already reach it.
    */
   init {
      registerReceiver()
   }

   /**
    * Register broadcast receiver.
    */
   private fun registerReceiver() {
      NULog.enter(tag, "registerReceiver")

      // Only these ten actions are delivered, so no other action reaches onReceive.
      val intentFilter = IntentFilter()
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.WATCH_CREATED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.APPS_UPDATED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.WATCH_APPS_READY")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.WATCH_APP_INSTALLED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.WATCH_APP_REMOVED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.PHONE_APP_INSTALLED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.PHONE_APP_REMOVED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.HISTORY_UPDATED")
      intentFilter.addAction("com.samsung.android.waterplugin.notifications.APP_BLOCK_STATE_CHANGED")

      // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so
      // broadcasts from other apps are not delivered. Older versions take no such flag and use the
      // two-argument overload.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
      } else {
         context.registerReceiver(this, intentFilter)
      }



   }

   override fun onReceive(context: Context?, intent: Intent?) {
      // A null intent throws here. A missing action is passed through emptyIfNull, and an empty
      // result skips every branch.
      val action: String = intent!!.action.emptyIfNull()

      if (action.isNotEmpty()) {
         NULog.d(tag, "onReceive", "action: $action")
         when (action) {

            "com.samsung.android.waterplugin.notifications.WATCH_CREATED" -> {
               // A newly created watch needs both lists refreshed: first the apps with the default
               // ALL package type, then the settings.
               dataRepositoryInterface.onAppsUpdated()
               dataRepositoryInterface.onSettingsUpdated()
               return
            }

            "com.samsung.android.waterplugin.notifications.WATCH_APPS_READY" -> {
               dataRepositoryInterface.onWatchAppsReady()
               return
            }

            "com.samsung.android.waterplugin.notifications.APPS_UPDATED" -> {
               dataRepositoryInterface.onAppsUpdated()
               return
            }

            "com.samsung.android.waterplugin.notifications.WATCH_APP_INSTALLED" -> {
                  // Android 13 adds the class-typed getParcelableExtra, and earlier versions use
                  // the untyped call. A missing extra yields null, which is passed on unchanged.
                  val appDetail: AppDetail? =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     intent.getParcelableExtra("appDetail", AppDetail::class.java)
                  } else {
                     intent.getParcelableExtra("appDetail")
                  }
                  // Watch events carry no userId, so the default 0 is used. After the single app
                  // is reported, onAppsUpdated refreshes the whole list with type ALL.
                  dataRepositoryInterface.onAppInstalled(NotificationConstants.PackageType.WATCH,appDetail)
                  dataRepositoryInterface.onAppsUpdated()

               return
            }

            "com.samsung.android.waterplugin.notifications.WATCH_APP_REMOVED" -> {
                  val appDetail: AppDetail? =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     intent.getParcelableExtra("appDetail", AppDetail::class.java)
                  } else {
                     intent.getParcelableExtra("appDetail")
                  }
                  dataRepositoryInterface.onAppUninstalled(NotificationConstants.PackageType.WATCH, appDetail)
                  dataRepositoryInterface.onAppsUpdated()

               return
            }

            "com.samsung.android.waterplugin.notifications.PHONE_APP_INSTALLED" -> {
                  val appDetail: AppDetail? =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     intent.getParcelableExtra("appDetail", AppDetail::class.java)
                  } else {
                     intent.getParcelableExtra("appDetail")
                  }
                  // Phone events read the user id from the intent and fall back to 0 when it is
                  // absent.
                  val userId = intent.getIntExtra("userId", 0)
                  dataRepositoryInterface.onAppInstalled(NotificationConstants.PackageType.PHONE, appDetail, userId)
                  dataRepositoryInterface.onAppsUpdated()
               return
            }

            "com.samsung.android.waterplugin.notifications.PHONE_APP_REMOVED" -> {
                  val appDetail: AppDetail? =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     intent.getParcelableExtra("appDetail", AppDetail::class.java)
                  } else {
                     intent.getParcelableExtra("appDetail")
                  }
                  val userId = intent.getIntExtra("userId", 0)
                  // Mirrors the install branch: it reports the removed app for that user, then
                  // refreshes all apps.
                  dataRepositoryInterface.onAppUninstalled(NotificationConstants.PackageType.PHONE, appDetail, userId)
                  dataRepositoryInterface.onAppsUpdated()

               return
            }

            "com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED" -> {
               dataRepositoryInterface.onSettingsUpdated()
               return
            }

            "com.samsung.android.waterplugin.notifications.HISTORY_UPDATED" -> {
               dataRepositoryInterface.onNotificationHistoryUpdated()
               return
            }

            "com.samsung.android.waterplugin.notifications.APP_BLOCK_STATE_CHANGED" -> {
               val packageName = intent.getStringExtra("packageName")
               // An absent isBlocked extra counts as not blocked. The value is passed as the
               // switchStatus argument, and packageName and packageType may be null.
               val isBlocked = intent.getBooleanExtra("isBlocked", false)
               val userId = intent.getIntExtra("userId", 0)
               val packageType = intent.getStringExtra("packageType")
               dataRepositoryInterface.onAppBlockStateChangedFromWatch(packageName, isBlocked, userId, packageType)
               return
            }
         }
      }
   }
}

package com.samsung.android.waterplugin.notifications.model

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants

/**
* This interface provides methods to deliver data update events
* of the notification repository.
*/
interface NotificationDataRepositoryInterface {


   /**
    * Apps have been updated.
    * @param packageType package type which is triggered : Watch apps, Phone apps or All apps.
    */
   fun onAppsUpdated(packageType: NotificationConstants.PackageType = NotificationConstants.PackageType.ALL)


   /**
    * Watch apps have been ready.
    */
   fun onWatchAppsReady()


   /**
    * Settings have been updated.
    */
   fun onSettingsUpdated()


   /**
    * Notification history has been updated.
    */
   fun onNotificationHistoryUpdated()


   /**
    * An app has been installed.
    */
   fun onAppInstalled(type : NotificationConstants.PackageType, appDetail: AppDetail?,
                                       userId: Int = 0)


   /**
    * An app has been uninstalled.
    */
   fun onAppUninstalled(type : NotificationConstants.PackageType, appDetail: AppDetail?,
                                         userId: Int = 0)

    fun onAppBlockStateChangedFromWatch(packageName: String?, switchStatus: Boolean, userId: Int, packageType: String?)
}

/*
 * Helpers for watch backup and restore that mostly forward to CompanionServiceClient.instance:
 * they request watch storage info, pick which restore notification to post, decide whether a
 * restore tip card is needed and read flags about the phone-side app. Remote calls through
 * companionService are skipped when it is null, and a RemoteException is printed and swallowed;
 * for two of the flags any Exception is, and the flag then defaults to false. The object also
 * registers a package broadcast receiver, opens a tips page chosen by the watch One UI version
 * string and reports the locale's layout direction. The public fields sCloudUpdateIntent and
 * watchAvailableStorage start null and are never read or written inside this object.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.android.waterplugin.utils.UIUtils
import java.util.Locale

object SSBNRUtils {

    private const val TAG = " [BackupRestore] [SSBNRUtils]"
    var sCloudUpdateIntent: Intent? = null
    var watchAvailableStorage: Long?=null

    /**
     * The listener is registered before the request is issued, so it is in place when the storage
     * info arrives; the result comes back through the listener, not as a return value.
     */
    fun requestWatchStorageInfo(storageInfoReceiver: StorageInfoReceivedListener) {
        Log.i(TAG, "requestWatchStorageInfo")
        CompanionServiceClient.instance.run {
            registerStorageInfoReceivedListener(storageInfoReceiver)
            requestStorageInfo()
        }
    }

    fun openTipsForSSBackupFailed(context: Context, deviceId: String) {
        val watchOneUIVersion =
            CompanionServiceClient.instance.getWatchOneUiVersion(deviceId)
        // An empty version string becomes "0.0" so that toFloat does not throw. A non-numeric
        // string still throws NumberFormatException. For example, "5.0" gives 5f and opens the
        // tip, "6" gives 6f and only logs, and "5.1" or "4.0" does nothing.
        var oneUIVersion =
            (if (watchOneUIVersion.isEmpty()) "0.0" else watchOneUIVersion).toFloat()
        Log.i(TAG, "openTipsForSSBackupFailed - oneUIVersion: $oneUIVersion")
        if (oneUIVersion == 5f) {
            val tipsList = ArrayList<TipsId>()
            tipsList.addAll(TipsAndUserManualUtilities.getWhatsNewTipsList(context, deviceId))
            // indexOf returns -1 when the tip is not in the list, and that -1 is passed to
            // showTipsPage unchanged.
            val index = tipsList.indexOf(TipsId.MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP)
            TipsAndUserManualActionHelper.showTipsPage(
                context,
                deviceId,
                false,
                TipsCategory.WHATS_NEW,
                index
            )
        } else if (oneUIVersion == 6f) {
            Log.i(TAG, "openTipsForSSBackupFailed - OneUI 6.0")
        }

    }

    fun getWatchInitialModelName(): String {
        return CompanionServiceClient.instance.watchInitialModelName
    }

    /**
     * When no same-model backup exists, this returns early if the watch was set up as new or the
     * restore notification was already shown. A failure reading either flag counts as false, so
     * the notification is still posted. Kids-mode devices get a family notification, and the
     * others get the general restore notification.
     */
    fun showNotificationForSSRestore(deviceId: String) {
        val client = CompanionServiceClient.instance
        if (!client.isSameModelBackupExists) {
            val isSetupAsNewWatch = try {
                client.companionService?.isSetupAsNewWatch ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isSetupAsNewWatch) {
                Log.i(TAG, "Quick Restore notification is ignored.")
                return
            }
            val isShowedRestoreNotification = try {
                client.companionService?.isShowedRestoreNotification ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isShowedRestoreNotification) {
                Log.i(TAG, "Quick Restore notification is ignored.")
                return
            }
        }
        if (CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId)) {
            // RESTORE_REPLACE_BACKUP is used when a same-model backup exists and plain RESTORE
            // otherwise.
            if (client.isSameModelBackupExists) {
                try {
                    client.companionService?.showFamilyWatchBNRNotification(FamilyWatchNotificationType.RESTORE_REPLACE_BACKUP)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    client.companionService?.showFamilyWatchBNRNotification(FamilyWatchNotificationType.RESTORE)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                CompanionServiceClient.instance.companionService?.showNotificationForSSRestore()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This does nothing when companionService is null, and a RemoteException is only printed.
     */
    fun showNotificationForDeleteBackup() {
        try {
            CompanionServiceClient.instance.companionService?.showNotificationForDeleteBackup()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun isSameModelBackupExists():Boolean{
        return CompanionServiceClient.instance.isSameModelBackupExists
    }

    /**
     * This returns true only when a same-model backup exists and replaceBackupStatus is not true.
     * If companionService is null or the remote call fails, isReplaceWatchBNR stays false, so a
     * missing service still yields true. For example, backup exists with status false gives true,
     * backup exists with status true gives false, and no backup gives false.
     */
    fun isRestoreTipCardNeeded(deviceId: String): Boolean {
        val client = CompanionServiceClient.instance
        if (!client.isSameModelBackupExists) {
            return false
        }
        var isReplaceWatchBNR = false
        client.companionService?.let {
            try {
                isReplaceWatchBNR = it.replaceBackupStatus
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        return !isReplaceWatchBNR
    }

    /**
     * With a null context nothing is registered. The caller must later unregister the receiver
     * with the same context.
     */
    fun registerSSInstallOrUpdateBroadcastReceiver(
        context: Context?,
        receiver: BroadcastReceiver
    ) {
        Log.i(TAG, "registerSSInstallOrUpdateBroadcastReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED")
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        // A scheme-specific part is only matched once the scheme matches, and package broadcasts
        // carry package: URIs, so both the scheme and the part are needed for the filter to match.
        intentFilter.addDataScheme("package")
        // 0 is PatternMatcher.PATTERN_LITERAL, so only broadcasts for exactly this package name
        // match.
        intentFilter.addDataSchemeSpecificPart("com.sec.android.easyMover", 0)
        context?.registerReceiver(receiver, intentFilter)
    }

    fun isSmartSwitchAppInstalledOnPhone():Boolean{
        return CompanionServiceClient.instance.isSmartSwitchAppInstalledOnPhone
    }

    fun isDeviceSamsung():Boolean{
        return SharedCommonUtils.isSamsungDevice()
    }

    fun isSmartSwitchAppUpdated():Boolean{
        return CompanionServiceClient.instance.isSmartSwitchAppUpdated
    }

    fun isSetupWizardKidsMode(deviceId: String):Boolean{
        return CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == true
    }
    /**
     * This reads the default locale at call time; an Arabic or Hebrew locale, for example, returns
     * true.
     */
    fun isLayoutDirectionRTL():Boolean{
        val locale = Locale.getDefault()
        val direction = TextUtils.getLayoutDirectionFromLocale(locale)
        return direction == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * This forwards to BNRUtil.showMessage with the same arguments.
     */
    fun showMessage(context: Context, activity: Activity, message: String) {
        BNRUtil.showMessage(context, activity, message)
    }

}

/*
 * Provides a shared base for the backup-and-restore broadcast receivers. A subclass calls
 * connectToCompanionService. That call runs the subclass's initAfterCompanionServiceBound at once
 * when the client is already available, or later from a connection callback. The other public
 * methods are navigation helpers. Each one starts its screen with FLAG_ACTIVITY_NEW_TASK, which
 * the platform needs when starting an activity from a non-activity context, and catches and logs
 * any exception instead of letting it leave the receiver. The private getTipsPageID and
 * getTipsCategory methods choose the tips extras from the watch's OneUI version.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.Gson
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment
import com.samsung.android.waterplugin.backuprestore.fragment.BackupRestoreMainFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity.SSAndScloudSetupFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity.SSBNRTransparentActivity
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSDeleteBackupFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SaveBackupToSamsungCloudFragment
import com.samsung.android.waterplugin.backuprestore.utils.SSBNRTipCardTypeWrapper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities

abstract class SSBNRBaseBroadcastReceiver : BroadcastReceiver() {
    private val TAG = " [BackupRestore] [SSBNRBaseBroadcastReceiver]"

    /**
     * Category values returned by getTipsCategory and sent as the tips category extra of the tips
     * page intent.
     */
    private val TIPS_TYPE_APPS_AND_FEATURES = "APPS_AND_FEATURES"
    private val TIPS_TYPE_WHATS_NEW = "WHATS_NEW"

    /**
     * Connect to CompanionService
     */
    fun connectToCompanionService(context: Context?, action: String?) {
        val companionServiceClient = CompanionServiceClient.instance
        // When the client is already available, the subclass init runs synchronously inside this
        // call. Otherwise it runs later, only when the registered callback fires.
        if(companionServiceClient.isAvailable()) {
            Log.i(TAG, "connectToCompanionService")
            initAfterCompanionServiceBound(context, action)
        } else {
            Log.i(TAG, "connectToCompanionService")
            // The callback is registered before init2 starts connecting, so it is in place when
            // the connection reports back. The lambda captures context and action, so the subclass
            // gets the same arguments on either path.
            companionServiceClient.addConnCallback {
                Log.i(TAG, "connectToCompanionService onConnected")
                initAfterCompanionServiceBound(
                    context,
                    action
                )
            }
            // init2 is given the application context from AppResourcesHolder, not the passed
            // context, which may be null.
            companionServiceClient.init2(AppResourcesHolder.getAppContext())
        }
    }

    /**
     * Implemented by subclasses. It is reached either directly or from the connection callback,
     * with the context and action given to connectToCompanionService.
     */
    abstract fun initAfterCompanionServiceBound(context: Context?, action: String?)

    /**
     * Open the Backup & Restore Main Fragment
     *
     * @param context Application context
     */
    fun openBackupRestoreMainFragment(context: Context?) {
        // With a null context no screen is started and only a log line is written. The same
        // pattern is used by the other fragment helpers below.
        context?.let { ctx ->
            try {
                // The lambda configures the intent that Navigator builds before starting it. The
                // intent is nullable, so every change uses a safe call.
                Navigator.startSecondLvlFragment(ctx, BackupRestoreMainFragment::class.java, {
                    it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                LogUtils.logException("openBackupRestoreMainFragment Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openBackupRestoreMainFragment context = null")
    }

    /**
     * Open the Backup Details Info Fragment
     *
     * @param context Application context
     * @param type Tip card type
     */
    fun openBackupDetailsInfoFragment(context: Context?, type: BnRConstants.SSBNRTipCardType) {
        context?.let { ctx ->
            try {
                Navigator.startSecondLvlFragment(ctx, BackupDetailsInfoFragment::class.java, {
                    it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The device list is serialized to a JSON string with Gson at call time. The
                    // fragment therefore receives the contents of backupDeviceList2 as they were
                    // when this method ran.
                    it?.putExtra(
                        "backup_device_list",
                        Gson().toJson(CompanionServiceClient.instance.backupDeviceList2)
                    )

                    // The tip card type is passed wrapped in SSBNRTipCardTypeWrapper rather than
                    // as the bare enum value.
                    it?.putExtra(
                        "SS_BNR_TIPS_TYPE",
                        SSBNRTipCardTypeWrapper(type)
                    )
                })
            } catch (e: Exception) {
                LogUtils.logException("openBackupDetailsInfoFragment Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openBackupDetailsInfoFragment context = null")
    }

    /**
     * Open the Save Backup to Samsung Cloud Fragment
     *
     * @param context Application context
     */
    fun openSaveBackupToCloudFragment(context: Context?) {
        context?.let { ctx ->
            try {
                Navigator.startSecondLvlFragment(
                    ctx,
                    SaveBackupToSamsungCloudFragment::class.java,
                    {
                        it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } catch (e: Exception) {
                LogUtils.logException("openSaveBackupToCloudFragment Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openSaveBackupToCloudFragment context = null")
    }

    /**
     * Open the Delete Backup Fragment
     *
     * @param context Application context
     */
    fun openDeleteBackupPage(context: Context?) {
        context?.let { ctx ->
            try {
                Navigator.startSecondLvlFragment(
                    ctx,
                    SSDeleteBackupFragment::class.java,
                    {
                        it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // This opens the same fragment as openSSDeleteBackupFragment, but also
                        // sets navigation_from_notification_or_inline_cue to true. Use this helper
                        // when the entry point is a notification or an inline cue.
                        it?.putExtra("navigation_from_notification_or_inline_cue", true)
                    }
                )
            } catch (e: Exception) {
                LogUtils.logException("openDeleteBackupPage Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openDeleteBackupPage context = null")
    }

    /**
     * Open the SmartSwitch and Samsung Cloud Setup Fragment
     *
     * @param context Application context
     */
    fun openSSAndScloudSetupFragment(context: Context?) {
        Log.i(TAG, "openSSAndScloudSetupFragment")
        context?.let { ctx ->
            try {
                Navigator.startSecondLvlFragment(
                    ctx,
                    SSAndScloudSetupFragment::class.java,
                    {
                        it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } catch (e: Exception) {
                LogUtils.logException("openSSAndScloudSetupFragment Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openSSAndScloudSetupFragment context = null")
    }

    /**
     * Open the Delete Backup Fragment
     *
     * @param context Application context
     */
    fun openSSDeleteBackupFragment(context: Context?) {
        // This opens SSDeleteBackupFragment without the notification/inline-cue extra that
        // openDeleteBackupPage adds.
        context?.let { ctx ->
            try {
                Navigator.startSecondLvlFragment(ctx, SSDeleteBackupFragment::class.java, {
                    it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                LogUtils.logException("openSSDeleteBackupFragment Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openSSDeleteBackupFragment context = null")
    }

    /**
     * Open the Restore Fragment
     *
     * @param context Application context
     */
    fun openSSRestoreFragment(context: Context?) {
        context?.let { ctx ->
            try {
                Navigator.startSecondLvlFragment(ctx, SSRestoreFragment::class.java, {
                    it?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                LogUtils.logException("openSSRestoreFragment Exception ", e.message, TAG, e)
            }
        } ?: Log.i(TAG, "openSSRestoreFragment context = null")
    }

    /**
     * Open the Smart Switch Transparent Activity
     *
     * @param context Application context
     */
    fun openSSTransparentActivity(context: Context?, action: String) {
        Log.i(TAG, "openSSTransparentActivity")

        try {
            val intent = Intent()
            // The flags, target class and action extra are set only when the context supplies a
            // package name.
            context?.packageName?.let { packageName ->
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // FLAG_ACTIVITY_NO_USER_ACTION stops the platform from calling onUserLeaveHint on
                // the activity that is moved to the background by this launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                intent.setClassName(packageName, SSBNRTransparentActivity::class.java.name)
                // The caller's action string reaches SSBNRTransparentActivity under the "action"
                // extra.
                intent.putExtra("action", action)
            }
            context?.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.logException("openSSTransparentActivity - Exception: ", e.message, TAG, e)
        }
    }

    /**
     * Open the SS agreement page.
     *
     * @param context
     * Context
     */
    fun openSSAgreementScreen(context: Context?) {
        Log.i(TAG, "openSSAgreementScreen.")
        context?.let { ctx ->
            try {
                // The intent is built by CompanionServiceClient and may be null. Flags are set
                // only on a non-null intent, and any exception from startActivity is caught below.
                val intent = CompanionServiceClient.instance.intentToOpenSsAgreementActivity
                intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ctx.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.logException(
                    "ACTION_OPEN_SS_BNR_PERMISSION_PAGE Exception ",
                    e.message, TAG, e
                )
            }
        } ?: Log.i(TAG, "onReceive context = null")
    }

    /**
     * Opens the Auto-Backup (Local and Cloud) Tips and User Manual Page
     *
     * @param context
     * Application context
     */
    fun openAutoBackupTipsAndManualPage(context: Context?, watchBTAddress: String?) {
        Log.i(TAG, "openAutoBackupTipsAndManualPage")
        context?.let { ctx ->
            try {
                Log.i(TAG, "Open tips and user manual page")
                // Nothing is started when watchBTAddress is null. The address is needed both for
                // the device_address extra and for the OneUI version lookups.
                watchBTAddress?.let {
                    // The intent is built and started with the application context from
                    // AppResourcesHolder. ctx is used here only as a null check.
                    AppResourcesHolder.getAppContext().packageName?.let { ctxPackage ->
                        val intent = Intent()
                        // With SINGLE_TOP and CLEAR_TOP together, an existing MainInfoActivity in
                        // the task has the activities above it cleared and receives this intent,
                        // instead of a second instance being created.
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        // The target is named by a string class name inside this app's own
                        // package, not through a class reference.
                        intent.component = ComponentName(
                            ctxPackage,
                            "com.samsung.android.waterplugin.maininfo.MainInfoActivity"
                        )

                        intent.putExtra("device_address", watchBTAddress)
                        intent.putExtra("is_oobe", false)

                        // The tips id and category both come from the watch's OneUI version via
                        // the private helpers below. Each helper performs its own version lookup.
                        intent.putExtra(
                            TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_TIPS_ID,
                            getTipsPageID(watchBTAddress)
                        )
                        intent.putExtra(
                            TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_TIPS_CATEGORY,
                            getTipsCategory(watchBTAddress)
                        )
                        intent.putExtra(TipsAndUserManualSharedUtility.TIPS_INTENT_KEY_FINISH_MAIN, false)
                        AppResourcesHolder.getAppContext()
                            .startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                LogUtils.logException("openAutoBackupTipsAndManualPage ", e.message, TAG, e)

            }
        }
    }

    /**
     * Dismisses the notification panel
     *
     * @param context
     * Application context
     */
    fun dismissNotificationPanel(context: Context?) {
        try {
            val closeDialog = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            // A null context sends nothing. Any exception raised while sending the broadcast is
            // logged rather than propagated.
            context?.sendBroadcast(closeDialog)
        } catch (e: Exception) {
            LogUtils.logException("dismissNotificationPanel Exception ", e.message, TAG, e)
        }
    }

    //---------------------------------------- Private Methods -------------------------------------------------------------//
    private fun getTipsPageID(btAddress: String?): String {
        // A null address yields an empty string, and that empty string is still placed in the
        // intent as the tips id.
        if (btAddress == null) {
            Log.e(TAG, "getTipsPageID: btAddress is null")
            return ""
        }

        // The version is looked up again for each comparison that is reached. A watch at or above
        // ONEUI6, and a watch at or above ONEUI5 but below ONEUI6, both get
        // MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP. Anything below ONEUI5 gets the third id.
        if (TipsAndUserManualUtilities.getWatchOneUIVersion(
                btAddress)
            >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
        ) {
            return "MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP"
        } else if (TipsAndUserManualUtilities.getWatchOneUIVersion(
                btAddress)
            >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
        ) {
            return "MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP"
        } else {
            return "USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA"
        }
    }

    private fun getTipsCategory(btAddress: String?): String {
        // As in getTipsPageID, a null address returns an empty string.
        if (btAddress == null) {
            Log.e(TAG, "getTipsPageID: btAddress is null")
            return ""
        }
        // Only a version at or above ONEUI6 maps to APPS_AND_FEATURES. A version at or above
        // ONEUI5 and any lower version both end in WHATS_NEW. For example, a version between the
        // ONEUI5 and ONEUI6 values takes the second branch and returns WHATS_NEW.
        if (TipsAndUserManualUtilities.getWatchOneUIVersion(
                btAddress)
            >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI6.version
        ) {
            return TIPS_TYPE_APPS_AND_FEATURES
        } else if (TipsAndUserManualUtilities.getWatchOneUIVersion(
                btAddress)
            >= TipsAndUserManualUtilities.WatchOneUIVersions.ONEUI5.version
        ) {
            return TIPS_TYPE_WHATS_NEW
        }
        return TIPS_TYPE_WHATS_NEW
    }
}

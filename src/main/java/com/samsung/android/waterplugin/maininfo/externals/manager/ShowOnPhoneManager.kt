/*
 * Routes a request to show a screen on the phone, carried as an "open" string extra on an Intent,
 * to the matching screen. startAction compares that extra against ShowOnPhone entries' open values
 * and a few literal strings, then starts a fragment through Navigator or SettingsNavigator,
 * launches an activity directly, or hands the work to a companion taken from CompanionFactory.
 * Many branches pass data to the new screen through Navigator.IntentHandler callbacks that add
 * extras to the outgoing intent. The SOS, fall detection and emergency contact flows first check
 * three contacts and SMS permissions, then read the watch's SOS version to choose between two SOS
 * fragments. Whenever an open value is present, the extra is removed from the activity's intent
 * afterwards, whether or not a branch matched.
 */
package com.samsung.android.waterplugin.maininfo.externals.manager

import android.Manifest
import android.content.Intent
import android.os.RemoteException
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.settings.data.ShowOnPhone
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment
import com.samsung.android.waterplugin.backuprestore.fragment.BackupFragment
import com.samsung.android.waterplugin.backuprestore.fragment.BackupRestoreMainFragment
import com.samsung.android.waterplugin.backuprestore.fragment.GoogleAccountTransferFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSDeleteBackupFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SaveBackupToSamsungCloudFragment
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.companion.CompanionFactory
import com.samsung.android.waterplugin.maininfo.companion.IMainInfoCompanion
import com.samsung.android.waterplugin.maininfo.companion.MainInfoEsim
import com.samsung.android.waterplugin.maininfo.companion.MainInfoHiddenMenu
import com.samsung.android.waterplugin.maininfo.companion.MainInfoSoS
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntent
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.notifications.utils.launchNotificationManage
import com.samsung.android.waterplugin.notifications.utils.launchNotificationManageFromWatch
import com.samsung.android.waterplugin.notifications.view.help.main.NotificationHelpMainFragment
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment
import com.samsung.android.waterplugin.settings.list.launchNotificationMenu
import com.samsung.android.waterplugin.settings.module.accessibility.AccessibilityMainFragment
import com.samsung.android.waterplugin.settings.module.accessibility.VisibilityEnhancementsFragment
import com.samsung.android.waterplugin.settings.module.advanced.DisconnectionAlertsFragment
import com.samsung.android.waterplugin.settings.module.general.ResetFragment
import com.samsung.android.waterplugin.sos.main.SOSMainFragment
import com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment
import com.samsung.android.waterplugin.tiles.util.TilesUtils
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

class ShowOnPhoneManager : ExternalIntent() {
    private val TAG = "ShowOnPhoneManager"

    /**
     * Returns false for every activity and deviceId and does nothing else; all of this class's
     * routing happens in startAction.
     */
    override fun handleIntentAction(activity: MainInfoActivity, deviceId: String?): Boolean {
        return false
    }

    /**
     * A missing "open" extra makes this a no-op, and the extra-removal step is skipped too. The
     * branches are tested in order and at most one runs. An unrecognised value runs no branch, but
     * the extra is still removed. deviceId is used only by the SOS, fall detection, emergency
     * contact and widget-editing branches.
     */
    override fun startAction(activity: MainInfoActivity, intent: Intent, deviceId: String?) {
        val value = intent.getStringExtra("open")
        if (value != null) {
            HomeLog.d(TAG, "startAction :: value > $value")
            if (value == ShowOnPhone.GW_BACKUP_DETAILS_SCREEN.open) {
                // Read here, outside the callback, so the value comes from the incoming intent;
                // inside addDataToIntent the parameter named intent is the new screen's intent and
                // shadows this one. If the extra is absent, a null value is passed on.
                val backupDialogIntent: Intent? = intent.getParcelableExtra("backupDialogIntent")
                Navigator.startSecondLvlFragment(activity, BackupDetailsInfoFragment::class.java, object: Navigator.IntentHandler {
                    override fun addDataToIntent(intent: Intent?) {
                        intent?.putExtra("navigation_from_sc_notification", true)
                        intent?.putExtra("backupDialogIntent", backupDialogIntent)
                    }
                }, false)
            } else if (value == ShowOnPhone.GW_BACKUP_AND_RESTORE.open) {
                handleBackupAndRestore(activity)
            } else if (value == ShowOnPhone.GW_QUICK_RESPONSES.open) {
                handleQuickResponse(intent, activity)
            } else if (value == ShowOnPhone.GW_NOTIFICATIONS.open) {
                launchNotificationMenu(activity)
            } else if (value == ShowOnPhone.GW_NOTIFICATION_APPS_MANAGE.open) {
                // When the version string is present and non-empty, it is parsed as a number, so
                // "4.0" becomes 4.0. A null or empty string falls back to
                // launchNotificationManage.
                val osVersion = intent.getStringExtra("watch_os_version")
                if (osVersion.isNullOrEmpty().not()) {
                    // The !! cannot fail here, because the check above has already excluded null.
                    launchNotificationManageFromWatch(activity, osVersion!!.toDouble())
                } else {
                    launchNotificationManage(activity)
                }
            } else if (value == ShowOnPhone.GW_HELP_NOTIFICATION.open) {
                Navigator.startFragmentWithNotificationActivity(activity, NotificationHelpMainFragment::class.java)
            } else if (value == ShowOnPhone.GW_SEND_SOS_INITIALIZE.open) {
                initializeSOS(activity, deviceId)
            } else if (value == ShowOnPhone.GW_FALL_DETECT_INITIALIZE.open) {
                initializeFallDetect(activity, deviceId)
            } else if (value == ShowOnPhone.GW_EMERGENCY_CONTACT_LIST_INITIALIZE.open) {
                initializeEmergencyContactList(activity, deviceId)
            } else if (value == ShowOnPhone.GW_OPEN_FMW.open) {
                Navigator.startSecondLvlFragment(activity, FMWMainFragment::class.java, null)
            } else if (value == ShowOnPhone.GW_ACCOUNT_AND_BACKUP.open) {
                Navigator.startSecondLvlFragment(activity, BackupRestoreMainFragment::class.java)
            } else if (value == ShowOnPhone.GW_GOOGLE_ACCOUNT.open) {
                Navigator.startSecondLvlFragment(activity, GoogleAccountTransferFragment::class.java)
            } else if (value == ShowOnPhone.GW_SAVE_BACKUP_TO_SAMSUNG_CLOUD.open) {
                backupToSamsungCloud(activity)
            } else if (value == ShowOnPhone.GW_SS_BNR_RESTORE.open) {
                Navigator.startSecondLvlFragment(activity, SSRestoreFragment::class.java)
            } else if (value == ShowOnPhone.GW_SS_BACKUP_LIST.open) {
                smartSwitchBackupList(activity)
            } else if (value == ShowOnPhone.GW_WATCHFACE_INITIALIZE.open) {
                MainInfoUtils.goToWatchFaceActivity(activity)
            } else if (value == "OPEN_ACCESSIBILITY_MAIN") {
                SettingsNavigator.startActivity(activity, AccessibilityMainFragment::class.java, null)
            } else if (value == ShowOnPhone.GW_BACKUP_AND_RESTORE_RESET.open) {
                SettingsNavigator.startActivity(activity, ResetFragment::class.java, null)
            } else if (value == ShowOnPhone.GW_DISCONNECTION_ALERTS_CUSTOMIZATION_SERVICE.open) {
                // The callback names its parameter i. It only adds a boolean flag for the
                // disconnection alerts screen.
                SettingsNavigator.startActivity(activity, DisconnectionAlertsFragment::class.java, object: Navigator.IntentHandler {
                    override fun addDataToIntent(i: Intent?) {
                        i?.putExtra("open_customization_service", true)
                    }
                })
            } else if (value == ShowOnPhone.GW_OPEN_MOBILE_PLAN.open) {
                // The as cast requires the factory to return a MainInfoEsim for the ESIM id; any
                // other type throws ClassCastException. The whole incoming intent is handed over
                // unchanged.
                val companion = CompanionFactory.getCompanion(IMainInfoCompanion.CompanionId.ESIM) as MainInfoEsim
                companion.handleIntentForEsim(intent)
            } else if (value == ShowOnPhone.GW_OPEN_HIDDEN_MENU_START_WATCH_DUMP.open) {
                // Same cast rule as the ESIM branch: the factory must return a MainInfoHiddenMenu
                // for this id.
                val companion = CompanionFactory.getCompanion(IMainInfoCompanion.CompanionId.HIDDEN_MENU) as MainInfoHiddenMenu
                companion.openHiddenMenuAndStartWatchDump()
            } else if (value == "edit_widget_on_phone") {
                editWidgetOnPhone(activity, deviceId)
            } else if (value == "add_quick_response_req") {
                addQuickResponse(activity)
            } else if (value == "apps_screen_show_on_phone") {
                WALog.i(TAG, "[launchSecondFragmentIfNeeded] MSG_ID_APPS_SCREEN_SHOW_ON_DEVICE")
                // Starts the activity directly on the calling activity rather than through
                // Navigator, and adds no extras.
                activity.startActivity(Intent(activity, AppsScreenActivity::class.java))
            } else if (value == ShowOnPhone.GW_ACCESSIBILITY_OPEN_VISION_ENHANCEMENT.open) {
                SettingsNavigator.startActivity(activity, VisibilityEnhancementsFragment::class.java, null)
            }

            // Acts on the activity's current intent, which may be a different object from the
            // intent parameter. If activity.intent is null, nothing happens.
            activity.intent?.removeExtra("open")
        }
    }

    /**
     * First opens the tile screen, then reports response code 0 to the watch for the given
     * deviceId. If deviceId or companionService is null, no report is sent. Any exception from
     * either step is logged and printed rather than rethrown. An exception during navigation
     * therefore also skips the report.
     */
    private fun editWidgetOnPhone(activity: MainInfoActivity, deviceId: String?) {
        TLSLog.d(TAG, "[editWidgetOnPhone] Launching tile fragment...")
        try {
            // MULTI_INFO_TILES
            val supportMultiInfo = TilesUtils.isSupportMultiInfoTiles(deviceId)
            navigateToTilesFragment(activity, supportMultiInfo)

            // Runs only after navigation has returned without throwing.
            deviceId?.also { id -> CompanionServiceClient.instance.companionService?.sendTilesLaunchResponseToWatch(id, 0) }
        } catch (e: Exception) {
            TLSLog.e(TAG, "[editWidgetOnPhone] Error at launchSecondFragmentIfNeeded")
            e.printStackTrace()
        }
    }

    /**
     * A true supportMultiInfo selects MultiInfoTileFragment and false selects TilesFragment2. The
     * chosen class's canonical name is logged before it is started.
     */
    private fun navigateToTilesFragment(activity: MainInfoActivity, supportMultiInfo: Boolean) {
        val fragment = if (supportMultiInfo) {
            MultiInfoTileFragment::class.java
        } else {
            TilesFragment2::class.java
        }
        TLSLog.i(TAG, "[navigateToTilesFragment] fragment: ${fragment.canonicalName} supportMultiInfo: $supportMultiInfo")
        Navigator.startSecondLvlFragment(activity, fragment)
    }

    /**
     * Opens QuickResponsesFragment with LAUNCH_ADD_QUICK_RESPONSES set to true, with no data taken
     * from the incoming intent.
     */
    private fun addQuickResponse(activity: MainInfoActivity) {
        WALog.i(TAG, "[launchSecondFragmentIfNeeded] ")
        Navigator.startSecondLvlFragment(activity, QuickResponsesFragment::class.java,object: Navigator.IntentHandler{
                override fun addDataToIntent(intent: Intent?) {
                    intent?.putExtra("LAUNCH_ADD_QUICK_RESPONSES",  true)
                }
            })
    }

    /**
     * Copies KEY_LAUNCH_GALAXY_AI_INTRO from the incoming intent to the quick responses screen.
     * When the extra is absent, false is forwarded.
     */
    private fun handleQuickResponse(intent: Intent, activity: MainInfoActivity) {
        //check if launch Galaxy AI is sent through intent

        val launchGalaxyAi = intent.getBooleanExtra("KEY_LAUNCH_GALAXY_AI_INTRO", false)
        QRLog.i(TAG, "[launchSecondFragmentIfNeeded] launching GeneralQuickResponseFragment: launchGalaxyAiIntro: $launchGalaxyAi")
        Navigator.startSecondLvlFragment(activity, QuickResponsesFragment::class.java, object: Navigator.IntentHandler{
                override fun addDataToIntent(intent: Intent?) {
                    intent?.putExtra("KEY_LAUNCH_GALAXY_AI_INTRO", launchGalaxyAi)
                }
            })
    }

    /**
     * Does nothing when BNRUtil reports no backup and restore support, and nothing is logged in
     * that case. When supported, the requested fragment value 4 is stored before BackupFragment is
     * started.
     */
    private fun handleBackupAndRestore(activity: MainInfoActivity) {
        val isBackupSupport = BNRUtil.isBNRSupported(activity)
        if (isBackupSupport) {
            BNRUtil.setCurrentRequestedFragmentForBackup(4)
            Navigator.startSecondLvlFragment(activity, BackupFragment::class.java)
        }
    }

    /**
     * Delegates the list of permissions not yet granted, with a request code, to the SOS
     * companion. Each caller passes its own code: 143 for SOS, 144 for fall detection and 145 for
     * emergency contacts. The as cast requires the factory to return a MainInfoSoS for the SOS id.
     */
    private fun handleSosWithoutPermission(permissions: List<String>, reqCode: Int) {
        val companion = CompanionFactory.getCompanion(IMainInfoCompanion.CompanionId.SOS)
        (companion as MainInfoSoS).handleSosWithoutPermission(permissions, reqCode)
    }

    /**
     * Opens SSDeleteBackupFragment only when the new Smart Switch backup flow is supported;
     * otherwise it only logs.
     */
    private fun smartSwitchBackupList(activity: MainInfoActivity) {
        // check if plugin supports smart switch
        if (CompanionServiceClient.instance.isNewSsBnrSupported) {
            Navigator.startSecondLvlFragment(activity, SSDeleteBackupFragment::class.java)
        } else {
            HomeLog.i(TAG, "[backup restore] Trigger to open GW_SS_BACKUP_LIST. Plugin does not support Smart Switch new Backup process.")
        }
    }

    /**
     * Opens the cloud backup screen only when two checks both pass: the new Smart Switch flow is
     * supported and the companion service reports cloud backup capability. Any other case ends at
     * the log line below.
     */
    private fun backupToSamsungCloud(activity: MainInfoActivity) {
        // check if plugin supports smart switch
        if (CompanionServiceClient.instance.isNewSsBnrSupported) {
            // A null companionService or a RemoteException counts as no cloud backup capability,
            // so this value is never null.
            val isSupportCloudBackup = try {
                CompanionServiceClient.instance.companionService?.isCapableCloudBackup ?: false
            } catch (e: RemoteException) {
                e.printStackTrace()
                false
            }
            if (isSupportCloudBackup) {
                Navigator.startSecondLvlFragment(activity, SaveBackupToSamsungCloudFragment::class.java)
                // Returns early so the log line below is written only when the screen was not
                // opened.
                return
            }
        }
        HomeLog.i(TAG, "[backup restore] Trigger to open GW_SAVE_BACKUP_TO_SAMSUNG_CLOUD. Plugin does not support Smart Switch new Backup process.")
    }

    /**
     * Collects whichever of READ_CONTACTS, WRITE_CONTACTS and SEND_SMS are not granted. For
     * example, if only SEND_SMS is denied, the list is [SEND_SMS] and it is handed off with code
     * 145 without opening any screen. The watch version is read only when all three are granted.
     */
    private fun initializeEmergencyContactList(activity: MainInfoActivity, deviceId: String?) {
        // open SOS screen with UI to add emergency contact list on watch
        val permission : ArrayList<String> = ArrayList()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.SEND_SMS)
        }
        if (permission.isEmpty()) {
            // If getSosData returns null, intData is not read and version stays null, which leads
            // to SOSMainFragment.
            val version = deviceId?.let { CompanionServiceClient.instance.getSosData(it,
                SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)?.intData
            }
            // A watch version of FOUR or FIVE gets SOSMainFragmentV4. Any other value, or a null
            // deviceId (no query is made), opens SOSMainFragment.
            if (version == null || (version != SOSConstants.SosVersion.FOUR.value && version != SOSConstants.SosVersion.FIVE.value)) {
                Navigator.startSecondLvlFragment(activity, SOSMainFragment::class.java, object : Navigator.IntentHandler{
                    override fun addDataToIntent(i: Intent?) {
                        // Both version branches set the same emergency list flag; only the
                        // fragment class differs.
                        i?.putExtra("watch_turn_on_emergency_list_page", true)
                    }
                })
            } else {
                Navigator.startSecondLvlFragment(activity, SOSMainFragmentV4::class.java, object : Navigator.IntentHandler{
                    override fun addDataToIntent(i: Intent?) {
                        i?.putExtra("watch_turn_on_emergency_list_page", true)
                    }
                })
            }
        } else {
            handleSosWithoutPermission(permission,145)
        }
    }

    /**
     * Follows the same permission and version steps as the emergency contact flow. The differences
     * are request code 144 and the fall detection flag on the opened screen.
     */
    private fun initializeFallDetect(activity: MainInfoActivity, deviceId: String?) {
        // open Fall Detect screen with UI to turn on Fall Detect
        val permission : ArrayList<String> = ArrayList()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.SEND_SMS)
        }
        if (permission.isEmpty()) {
            // No SOS data request is made when deviceId is null; version is then null.
            val version = deviceId?.let {
                CompanionServiceClient.instance.getSosData(it,
                    SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)?.intData
            }
            // Same version rule as the emergency contact flow: only FOUR or FIVE opens
            // SOSMainFragmentV4.
            if (version == null || (version != SOSConstants.SosVersion.FOUR.value && version != SOSConstants.SosVersion.FIVE.value)) {
                Navigator.startSecondLvlFragment(activity, SOSMainFragment::class.java, object : Navigator.IntentHandler{
                    override fun addDataToIntent(i: Intent?) {
                        // Both version branches set the same fall detection flag.
                        i?.putExtra("watch_turn_on_fall_detection", true)
                    }
                })
            } else {
                Navigator.startSecondLvlFragment(activity, SOSMainFragmentV4::class.java, object : Navigator.IntentHandler{
                    override fun addDataToIntent(i: Intent?) {
                        i?.putExtra("watch_turn_on_fall_detection", true)
                    }
                })
            }
        } else {
            handleSosWithoutPermission(permission,144)
        }
    }

    /**
     * Follows the same permission and version steps as the other two SOS flows. The differences
     * are request code 143 and the send SOS flag on the opened screen.
     */
    private fun initializeSOS(activity: MainInfoActivity, deviceId: String?) {
        // open SOS screen with UI to turn on SOS
        val permission : ArrayList<String>  = ArrayList()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_CONTACTS)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.SEND_SMS)
        }
        if (permission.isEmpty()) {
            // A null deviceId or a null getSosData result leaves version null.
            val version = deviceId?.let { CompanionServiceClient.instance.getSosData(it,
                SOSConstants.GetValueReqId.SOSCurrentVersion.ordinal)?.intData
            }
            // For example, a version equal to SosVersion.FOUR's value opens SOSMainFragmentV4. A
            // null version, or any value other than FOUR or FIVE, opens SOSMainFragment.
            if (version == null || (version != SOSConstants.SosVersion.FOUR.value && version != SOSConstants.SosVersion.FIVE.value)) {
                Navigator.startSecondLvlFragment(activity, SOSMainFragment::class.java, object : Navigator.IntentHandler{
                    override fun addDataToIntent(i: Intent?) {
                        i?.putExtra("watch_turn_on_send_sos", true)
                    }
                })
            } else {
                Navigator.startSecondLvlFragment(activity, SOSMainFragmentV4::class.java, object : Navigator.IntentHandler{
                    override fun addDataToIntent(i: Intent?) {
                        i?.putExtra("watch_turn_on_send_sos", true)
                    }
                })
            }
        } else {
            // Only the permissions found missing above are passed, never the full set of three
            // unless all were denied.
            handleSosWithoutPermission(permission,143)
        }
    }
}

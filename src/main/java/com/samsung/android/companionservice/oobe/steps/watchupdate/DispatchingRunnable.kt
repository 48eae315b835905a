/*
 * Runs one of thirty unrelated posted tasks: it picks the task by an integer index and casts a
 * stored untyped target to the type that task expects. Most indices pass the target to a static
 * helper on the target's own class. The rest are written inline: a call-log count, a media state
 * read, an altitude read, the lock-watch contact editor and the reset-watch task cleanup. The
 * content-provider reads at indices 6, 7 and 8 end by posting a Message to a Handler held by the
 * target model, so results reach that handler's thread rather than the thread that ran this task.
 * Index and target must match, because a target of the wrong type fails its cast with
 * ClassCastException.
 */
package com.samsung.android.companionservice.oobe.steps.watchupdate

import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.measurement.b1
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener
import com.samsung.android.companionservice.oobe.removeTaskHistory
import com.samsung.android.companionservice.receiver.ExternalDashboardReceiver
import com.samsung.android.companionservice.searchable.db.SearchProviderOperationHelper
import com.samsung.android.companionservice.sos.helpers.contactlist.SOSContentObserver
import com.samsung.android.companionservice.watchapps.handler.WatchAppsPackageSyncHelper
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.watch.watchface.data.AltitudeValue
import com.samsung.android.watch.watchface.data.CallLogsModel
import com.samsung.android.watch.watchface.data.ModelMediaController
import com.samsung.android.watch.watchface.data.ResourceInfo2
import com.samsung.android.watch.watchface.data.SensorDataModel
import com.samsung.android.watch.watchface.stylize.CustomizationByStyleManager
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.GalaxyStoreModeOnWatchHiddenFragment
import com.samsung.android.waterplugin.activity.HMLaunchActivity
import com.samsung.android.waterplugin.activity.OnSingleClickListener
import com.samsung.android.waterplugin.activity.connectivity.DiagnosisFragment
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.cmc.util.CompanionServiceConnectionHelper
import com.samsung.android.waterplugin.dashboard.devicebar.DeviceBar
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardBottomSheetActivity
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardListAdapter
import com.samsung.android.waterplugin.dashboard.tipCard.TipCardContainer
import com.samsung.android.waterplugin.esim.delta.EsimBesideController
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardEsimSetupController
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchFragment
import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchFragment
import com.samsung.android.waterplugin.maininfo.views.inlinecue.InlineCueAreaPresenter
import com.samsung.android.waterplugin.maininfo.views.inlinecue.view.InlineCueCardAdapter
import com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment

/**
 * Runs one of several posted tasks on [target], selected by [index].
 */
class DispatchingRunnable(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : Runnable {

    /**
     * The suppression covers the cast to Function0<Unit> at index 20, whose generic argument
     * cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only the index selects the branch; the target is never inspected first. Any index below
        // 0 or above 28, for example -1 or 29, falls to the notification settings task in the else
        // branch.
        when (index) {
            0 -> WatchUpdateSetupFragment.runPostedUpdateStep(target as WatchUpdateSetupFragment)
            1 -> ExternalDashboardReceiver.runPostedRequest(target as ExternalDashboardReceiver)
            2 -> SearchProviderOperationHelper.runPostedOperation(target as SearchProviderOperationHelper)
            3 -> SOSContentObserver.runPostedContactSync(target as SOSContentObserver)
            4 -> WatchAppsPackageSyncHelper.cancelSyncTimer(target as WatchAppsPackageSyncHelper)
            5 -> BaseFragment.unregisterListener(target as BaseFragment)
            6 -> {
                val callLogsModel = target as CallLogsModel
                // Without READ_CALL_LOG the query is skipped entirely and the count stays -1, a
                // value no real row count can take.
                val granted = ContextCompat.checkSelfPermission(
                    callLogsModel.context, "android.permission.READ_CALL_LOG"
                ) == PackageManager.PERMISSION_GRANTED
                var missedCallCount = -1
                if (!granted) {
                    AppLog.warn("ModelCallLogs", "permission not granted!!")
                } else {
                    // New missed calls (type 3) that have not been seen yet
                    callLogsModel.context.contentResolver
                        .query(CallLogsModel.CALL_LOG_URI, CallLogsModel.ID_PROJECTION, "new = 1 AND type = 3", null, null)
                        .use { cursor ->
                            if (cursor != null) {
                                // The count is the number of matching rows; for example, three
                                // unseen missed calls give 3. A null cursor leaves -1.
                                missedCallCount = cursor.count
                            } else {
                                AppLog.info("ModelCallLogs", "cursor is null!!")
                            }
                        }
                }
                // Message 100 is sent on every path, with arg1 set to -1 (no permission or null
                // cursor) or to the row count.
                val handler = callLogsModel.taskListener
                val message = handler.obtainMessage(100)
                message.arg1 = missedCallCount
                handler.sendMessage(message)
            }
            7 -> {
                // The target is cast to b1 and its b field to ModelMediaController; a target of
                // another type throws before any query runs.
                val mediaModel = (target as b1).b as ModelMediaController
                // The media state as the model's handler reads it: code is the status, level the
                // type and text the title.
                val info = ResourceInfo2()
                // These defaults are what gets sent when the provider returns no cursor or no
                // rows: code -1, level 2 and empty text.
                info.code = -1
                info.level = 2
                info.text = ""
                AppLog.info("ModelMediaController", "Begin fetching media controller data!!")
                mediaModel.context.contentResolver
                    .query(ModelMediaController.CONTENT_URI, null, null, null)
                    .use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            info.level = cursor.getInt(cursor.getColumnIndex("type"))
                            info.code = cursor.getInt(cursor.getColumnIndex("status"))
                            // Type 2 forces an empty title and status 0 whatever the row holds, so
                            // a row with type 2 and status 5 sends level 2 and code 0; any other
                            // type copies the title column.
                            if (info.level == 2) {
                                info.text = ""
                                info.code = 0
                            } else {
                                info.text = cursor.getString(cursor.getColumnIndex("title"))
                            }
                        }
                    }
                AppLog.info("ModelMediaController", "type = " + info.level + ", status = " + info.code + ", title = " + info.text)
                AppLog.info("ModelMediaController", "End fetching media controller data!!")
                val handler = mediaModel.updateTask
                // The info is sent on every path, so the handler always gets message 1 with a
                // ResourceInfo2.
                handler.sendMessage(handler.obtainMessage(1, info))
            }
            8 -> {
                // Same b1 cast as index 7, here with the b field taken as SensorDataModel.
                val sensorModel = (target as b1).b as SensorDataModel
                // Any exception from the query or the column reads is caught and logged as one
                // warning, and then no message is sent.
                try {
                    sensorModel.context.contentResolver
                        .query(SensorDataModel.getAltitudeUri(), null, null, null, null)
                        .use { cursor ->
                            if (cursor == null) {
                                AppLog.warn("ModelSensor", "cursor is null!!")
                                // This return exits run itself, since use takes an inline lambda.
                                // use still closes the cursor, and uiHandler receives nothing.
                                return
                            }
                            if (!cursor.moveToFirst()) {
                                AppLog.warn("ModelSensor", "cursor.moveToFirst failed!!")
                                return
                            }
                            val statusIndex = cursor.getColumnIndex("altitude_value_stats")
                            val valueIndex = cursor.getColumnIndex("altitude_value")
                            // Only the first row is read. Its status string and float value are
                            // packed into one AltitudeValue and posted as message 1.
                            val status = cursor.getString(statusIndex)
                            val value = cursor.getFloat(valueIndex)
                            AppLog.debug("ModelSensor", "altitudeValueStatus:" + status + " altitudeValue:" + value)
                            val altitude = AltitudeValue(status, value)
                            val handler = sensorModel.uiHandler
                            handler.sendMessage(handler.obtainMessage(1, altitude))
                            AppLog.info("ModelSensor", "send data to main thread!!")
                        }
                } catch (e: Exception) {
                    AppLog.warn("ModelSensor", "failed to get altitude value!!")
                }
            }
            9 -> CustomizationByStyleManager.runPostedStyleTask(target as CustomizationByStyleManager)
            // Indices 10 to 13 register the target as a listener with the companion service. The
            // !! throws NullPointerException if the service reference is null when the task runs,
            // whereas index 25 uses ?. and skips the call instead.
            10 -> CompanionServiceClient.companionService!!
                .registerProfileManageListener(target as IProfileManageListener)
            11 -> CompanionServiceClient.companionService!!
                .registerEsimWebviewListener(target as IEsimWebviewListener)
            12 -> CompanionServiceClient.companionService!!
                .registerEsimSetupListener(target as SetupWizardEsimSetupController)
            13 -> CompanionServiceClient.companionService!!
                .registerEsimBesideListener(target as EsimBesideController)
            14 -> AboutGalaxyWearableStartFragment.runPostedStartTask(target as AboutGalaxyWearableStartFragment)
            15 -> GalaxyStoreModeOnWatchHiddenFragment.runPostedModeTask(target as GalaxyStoreModeOnWatchHiddenFragment)
            16 -> HMLaunchActivity.runPostedLaunchTask(target as HMLaunchActivity)
            17 -> OnSingleClickListener.resetViewClicked(target as OnSingleClickListener)
            18 -> DiagnosisFragment.runPostedDiagnosisTask(target as DiagnosisFragment)
            19 -> InlineCue.runPostedCueTask(target as InlineCue)
            // The target is treated as a no-argument function and handed to the helper, which
            // receives it as a callback.
            20 -> CompanionServiceConnectionHelper.invokeCallback(target as Function0<Unit>)
            21 -> DeviceBar.runPostedBarUpdate(target as DeviceBar)
            22 -> DeviceDashboardBottomSheetActivity.runPostedDashboardTask(target as DeviceDashboardBottomSheetActivity)
            23 -> DeviceDashboardListAdapter.runPostedListUpdate(target as DeviceDashboardListAdapter)
            24 -> TipCardContainer.runPostedTipUpdate(target as TipCardContainer)
            25 -> {
                val fragment = target as FMWLockWatchFragment
                // The text is read before the keyboard is hidden or focus is cleared. binding!!
                // throws if the binding is null at the moment the posted task runs.
                val info = fragment.binding!!.editContactInfo.text.toString()
                fragment.logInfo("handleOwnerInfoEditorAction: info=[" + info + "]")
                // The manager is looked up through the fragment's context. When that context is
                // null, as it is for a fragment not attached to an activity, the lookup gives null
                // and hiding the keyboard is skipped.
                val manager = fragment.context?.getSystemService("input_method") as InputMethodManager?
                if (manager != null) {
                    manager.hideSoftInputFromWindow(fragment.binding!!.editContactInfo.windowToken, 0)
                }
                val viewModel = fragment.viewModel
                // The entered info is sent together with the view model's deviceId. With no
                // service reference the update is skipped silently, yet the field is still reset
                // by the lines below.
                CompanionServiceClient.companionService
                    ?.updateWatchContactInfo(viewModel.deviceId, info)
                fragment.binding!!.editContactInfo.clearFocus()
                fragment.binding!!.editContactInfo.setCursorVisible(false)
                // INVISIBLE hides the error message but keeps its layout space, unlike GONE, so
                // the surrounding views do not shift.
                fragment.binding!!.contactInfoErrorMsg.visibility = View.INVISIBLE
            }
            26 -> {
                val fragment = target as FMWResetWatchFragment
                // The context and its package name are both null when the fragment has no context
                // at the time the task runs.
                removeTaskHistory(fragment.context, fragment.context?.packageName)
            }
            27 -> InlineCueAreaPresenter.runPostedAreaUpdate(target as InlineCueAreaPresenter)
            28 -> InlineCueCardAdapter.runPostedCardUpdate(target as InlineCueCardAdapter)
            else -> NotificationAdvancedSettingsFragment.runPostedSettingsTask(target as NotificationAdvancedSettingsFragment)
        }
    }
}

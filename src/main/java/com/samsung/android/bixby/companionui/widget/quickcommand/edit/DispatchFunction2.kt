/*
 * Bundles many two-argument callbacks into one class: the constructor fixes a target object and an
 * integer kind, and invoke casts the target and both arguments to the types the chosen branch
 * needs. Any kind without its own branch, including a negative one, runs the battery usage limit
 * click handler in else. A mismatch between kind, target and arguments fails with
 * ClassCastException only when invoke runs. Results are Unit or whatever the called method
 * returns.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import com.samsung.android.bixby.companion.marketplace.search.Search
import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.EventSynchronizer
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp
import com.samsung.android.waterplugin.DispatchPredicate
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardBottomSheetActivity
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardData
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo
import com.samsung.android.waterplugin.maininfo.viewmodel.SettingViewModel
import com.samsung.android.waterplugin.maininfo.views.inlinecue.view.InlineCueAreaView
import com.samsung.android.waterplugin.settings.module.advanced.ModesFragment
import com.samsung.android.waterplugin.settings.module.advanced.RemoteConnectionFragment
import com.samsung.android.waterplugin.settings.module.general.Input.InitErrorHandler
import com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view.BackgroundUsageLimitActivity
import kotlin.jvm.internal.Ref

/**
 * Function of two arguments that runs one of several bodies, chosen by [kind],
 * on the object it was created with.
 */
class DispatchFunction2(
    val target: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val text = first as String
                val cursorPosition = second as Int
                val view = target as QuickCommandKeywordView
                // Before the binding exists the whole branch is skipped and Unit is returned.
                if (view.isBindingInitialized()) {
                    val quickcommandEditText = view.binding.quickcommandEditText
                    quickcommandEditText.setText(text)
                    // The cursor is set after the new text, so position is checked against it:
                    // "abc" with 3 puts the cursor at the end, while 4 throws
                    // IndexOutOfBoundsException.
                    quickcommandEditText.setSelection(cursorPosition)
                    // setTextSize with a bare float uses scaled pixels, so this is 18sp.
                    quickcommandEditText.setTextSize(18.0f)
                    // Posted to the main looper, the runnable runs only after this call, including
                    // setKeyword below, has returned when invoke itself runs on the main thread.
                    Handler(Looper.getMainLooper()).post(RunnableDispatcher(view, 2))
                    view.setKeyword(text)
                }
                Unit
            }
            1 -> {
                val search = first as Search
                val list = second as List<*>
                // The target view model goes first, ahead of both arguments.
                BixbySearchViewModel.searchResultLambda(target as BixbySearchViewModel, search, list)
            }
            2 -> {
                val text = first as String
                // The flag is set to true whatever the boolean is; the boolean only reaches the
                // log, and the branch returns Unit.
                val booleanValue = second as Boolean
                // A dismiss went to the watch: logged, and the flag the sender returns is set.
                CLogger.i("AlarmManager", "Sent dismiss : $booleanValue")
                (target as Ref.BooleanRef).element = true
            }
            3 -> {
                val text = first as String
                val booleanValue = second as Boolean
                (target as EventSynchronizer).onRequestSyncResult(text, booleanValue)
            }
            // The argument order differs here: the Int and String come first and the Context
            // target last.
            4 -> SaMainController.resultLambda(first as Int, second as String, target as Context)
            5 -> {
                val position = first as Int
                val data = second as DeviceDashboardData
                DeviceDashboardBottomSheetActivity.itemClickLambda(target as DeviceDashboardBottomSheetActivity, position, data)
            }
            6 -> {
                val text = first as String
                val otherText = second as String
                // The target here is a HomeSettingItemInfo, passed ahead of both strings.
                SettingViewModel.settingResultLambda(target as HomeSettingItemInfo, text, otherText)
            }
            7 -> {
                val booleanValue = first as Boolean
                val text = second as String
                InlineCueAreaView.cueResultLambda(target as InlineCueAreaView, booleanValue, text)
            }
            8 -> {
                val button = first as CompoundButton
                val booleanValue = second as Boolean
                ModesFragment.checkedChangeLambda(target as ModesFragment, button, booleanValue)
            }
            9 -> {
                val position = first as Int
                val text = second as String
                RemoteConnectionFragment.connectionResultLambda(target as RemoteConnectionFragment, position, text)
            }
            else -> {
                val position = first as Int
                val isLongClick = second as Boolean
                val activity = target as BackgroundUsageLimitActivity
                // A long click switches the activity to view mode 1001 and hides the description
                // before applyViewMode; a short click keeps the current mode.
                if (isLongClick) {
                    activity.viewMode = 1001
                    activity.binding.description.visibility = View.GONE
                    activity.applyViewMode()
                }
                Log.i(
                    "BackgroundUsageLimitActivity",
                    "batteryAppLimitAdapterOnItemClick: $position isLongClick: $isLongClick"
                )
                // refreshViews runs before the selection below changes.
                activity.refreshViews()
                // position indexes the adapter's items directly, so an out-of-range position
                // throws and a non-BatteryUsageLimitApp item throws ClassCastException.
                val app = activity.mBatteryAppLimitAdapter.items[position] as BatteryUsageLimitApp
                // Toggle the app in the selection list
                if (!activity.mBackgroundLimitViewModel.selectedApps.removeIf(DispatchPredicate(InitErrorHandler(app, 8), 7))) {
                    activity.mBackgroundLimitViewModel.selectedApps.add(app)
                }
                Unit
            }
        }
    }
}

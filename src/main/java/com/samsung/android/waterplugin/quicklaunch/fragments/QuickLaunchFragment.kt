package com.samsung.android.waterplugin.quicklaunch.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.quicklaunch.utils.QuickLaunchUtils
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/**
 * The quick launch (knock knock) screen for watches before One UI 8: the switch that turns the gesture on, and
 * the row that shows what it opens and leads to the page where that is chosen. The screen follows
 * the watch's quick launch data.
 */
class QuickLaunchFragment : SettingsFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    private var targetRow: SettingDoubleTextItem? = null
    private val listenerKey = "QuickLaunchFragment"
    private val quickLaunchListener = QuickLaunchScreenListener({ activity }, this, 1)

    override fun getClassName(): String = QuickLaunchFragment::class.java.name

    override fun getScreenId(): String = PageId.QUICK_LAUNCH.id

    override fun getTitle(): String = getString(R.string.quick_launch)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val context = requireContext()
        switchRow = SettingDoubleTextWithSwitchItem(context).apply {
            setText(getString(R.string.quick_launch))
            setSwitchClickable(false)
            setOnClickListener {
                toggle()
                CompanionServiceClient.setQuickLaunchOn(deviceId, isChecked)
            }
            container.addView(this)
        }
        targetRow = SettingDoubleTextItem(context).apply {
            setText(getString(R.string.quick_launch_opens))
            setOnClickListener { QuickLaunchUtils.showQuickLaunchSelectionPage(it.context) }
            container.addView(this)
        }
        CompanionServiceClient.registerQuickLaunchChangeListener(listenerKey, quickLaunchListener)
        CompanionServiceClient.getQuickLaunchData(deviceId)
    }

    override fun onDestroyView() {
        CompanionServiceClient.unregisterQuickLaunchChangeListener(listenerKey)
        switchRow = null
        targetRow = null
        super.onDestroyView()
    }

    /** The watch's quick launch data: the switch and the chosen app or feature follow it. */
    fun updateQuickLaunchData(data: QuickLaunchData) {
        switchRow?.isChecked = data.quickLaunchOn
        switchRow?.isEnabled = data.quickLaunchSupport
        targetRow?.subText = listOf(
            data.quickLaunchAppPackageName,
            data.quickLaunchFeaturePackageName,
            data.quickLaunchSHealthExercisePackageName
        ).getOrNull(data.quickLaunchSelected - 1).orEmpty()
    }

    /** The screen's open dialog; null when none shows. */
    var dialog: DialogInterface? = null

    companion object {
        /** The OK of the screen's dialog: it closes and quick launch stays as set. */
        @JvmStatic
        fun onPrimaryButtonClick(fragment: QuickLaunchFragment, view: View?) {
            fragment.dialog?.dismiss()
        }

        /** The dialog's Cancel: as Back, quick launch is turned off on the watch and the dialog closes. */
        @JvmStatic
        fun onSecondaryButtonClick(fragment: QuickLaunchFragment, view: View?) {
            fragment.deviceId?.let { CompanionServiceClient.setQuickLaunchOn(it, false) }
            fragment.dialog?.dismiss()
        }

        /** A row naming what the gesture opens (text) was tapped: the page where that is chosen opens. */
        @JvmStatic
        fun onTextItemClick(fragment: QuickLaunchFragment, text: String?, view: View?) {
            val context = view?.context ?: fragment.context ?: return
            QuickLaunchUtils.showQuickLaunchSelectionPage(context)
        }

        /** The row's own button: the choosing page opens on the watch's apps alone. */
        @JvmStatic
        fun onTextItemActionClick(fragment: QuickLaunchFragment, text: String?, view: View?) {
            val context = view?.context ?: fragment.context ?: return
            QuickLaunchUtils.showQuickLaunchSelectionPage(context, false)
        }

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: QuickLaunchFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /**
         * Back in the screen's dialog works as its Cancel: quick launch is turned off on the
         * watch (deviceId) and the dialog closes; the key is left to the dialog's own handling.
         */
        @JvmStatic
        fun onDialogKeyPressed(
            fragment: QuickLaunchFragment,
            deviceId: String,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                CompanionServiceClient.setQuickLaunchOn(deviceId, false)
                (fragment.dialog ?: dialog)?.dismiss()
            }
            return false
        }
    }
}

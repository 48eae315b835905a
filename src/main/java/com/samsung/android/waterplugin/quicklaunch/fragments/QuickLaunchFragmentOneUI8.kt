package com.samsung.android.waterplugin.quicklaunch.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist.QuickLaunchRadioItem
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist.QuickLaunchRadioItemsAdapter
import com.samsung.android.waterplugin.quicklaunch.enums.QuickLaunchOption
import com.samsung.android.waterplugin.quicklaunch.utils.QuickLaunchUtils
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/**
 * The quick launch (knock knock) screen for watches with One UI 8 or later: the switch that turns the gesture on, the
 * row that shows what it opens and leads to the page where that is chosen, and the choice of what
 * it opens (the watch's app, feature or exercise; [QuickLaunchRadioItemsAdapter] through
 * [QuickLaunchFragmentOneUI8Function]; the app and feature rows' buttons open their pages). The
 * screen follows the watch's quick launch data.
 */
class QuickLaunchFragmentOneUI8 : SettingsFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    private var targetRow: SettingDoubleTextItem? = null
    private var choices: RecyclerView? = null
    private val listenerKey = "QuickLaunchFragmentOneUI8"
    private val quickLaunchListener = QuickLaunchScreenListener({ activity }, this, 2)

    override fun getClassName(): String = QuickLaunchFragmentOneUI8::class.java.name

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
        choices = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            container.addView(this)
        }
        CompanionServiceClient.registerQuickLaunchChangeListener(listenerKey, quickLaunchListener)
        CompanionServiceClient.getQuickLaunchData(deviceId)
    }

    override fun onDestroyView() {
        CompanionServiceClient.unregisterQuickLaunchChangeListener(listenerKey)
        switchRow = null
        targetRow = null
        choices = null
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
        val options = listOf(
            Triple(QuickLaunchOption.APP, R.string.settings_quick_launch_app, data.quickLaunchAppPackageName),
            Triple(QuickLaunchOption.FEATURE, R.string.settings_quick_launch_feature, data.quickLaunchFeaturePackageName),
            Triple(QuickLaunchOption.EXERCISE, R.string.settings_quick_launch_exercise, data.quickLaunchSHealthExercisePackageName),
        )
        val items = options.map { (option, title, packageName) ->
            // The watch numbers its choice as QuickLaunchSelectedId does: nothing 0, app 1, feature 2, exercise 3.
            QuickLaunchRadioItem(
                getString(title), packageName, data.quickLaunchSelected == option.ordinal + 1, packageName, option,
                option != QuickLaunchOption.EXERCISE,
            )
        }
        choices?.adapter = QuickLaunchRadioItemsAdapter(
            items,
            { item -> QuickLaunchFragmentOneUI8Function(this, 0).invoke(item) },
            { item -> QuickLaunchFragmentOneUI8Function(this, 1).invoke(item) },
        )
    }

    /** The screen's open dialog; null when none shows. */
    var dialog: DialogInterface? = null

    companion object {
        /** A choice of the list was tapped: the gesture opens it from now on. */
        @JvmStatic
        fun onRadioItemClick(fragment: QuickLaunchFragmentOneUI8, item: QuickLaunchRadioItem): Unit? {
            val deviceId = fragment.deviceId
            when (item.optionType) {
                QuickLaunchOption.APP -> CompanionServiceClient.setQuickLaunchAppData(deviceId, item.packageName, true)
                QuickLaunchOption.FEATURE -> CompanionServiceClient.setQuickLaunchFeatureData(deviceId, item.packageName, true)
                QuickLaunchOption.EXERCISE -> CompanionServiceClient.setQuickLaunchSHealthExerciseData(deviceId, item.packageName)
            }
            item.selected = true
            return Unit
        }

        /** The settings button of a choice: the page where the app (or the feature) is picked opens. */
        @JvmStatic
        fun onRadioItemSettingClick(fragment: QuickLaunchFragmentOneUI8, item: QuickLaunchRadioItem): Unit? {
            val context = fragment.context ?: return Unit
            QuickLaunchUtils.showQuickLaunchSelectionPage(context, item.optionType != QuickLaunchOption.APP)
            return Unit
        }

        /** The link in the screen's text: the page where the gesture's target is chosen. */
        @JvmStatic
        fun onLinkClick(fragment: QuickLaunchFragmentOneUI8) {
            val context = fragment.context ?: return
            QuickLaunchUtils.showQuickLaunchSelectionPage(context)
        }

        /** Back from a page this screen opened: the watch's data is asked for again, so the screen shows the choice made there. */
        @JvmStatic
        fun onActivityResultReceived(fragment: QuickLaunchFragmentOneUI8, result: ActivityResult?) {
            fragment.deviceId?.let { CompanionServiceClient.getQuickLaunchData(it) }
        }

        /** The OK of the screen's dialog: it closes and quick launch stays as set. */
        @JvmStatic
        fun onPrimaryButtonClick(fragment: QuickLaunchFragmentOneUI8, view: View?) {
            fragment.dialog?.dismiss()
        }

        /** The dialog's Cancel: as Back, quick launch is turned off on the watch and the dialog closes. */
        @JvmStatic
        fun onSecondaryButtonClick(fragment: QuickLaunchFragmentOneUI8, view: View?) {
            fragment.deviceId?.let { CompanionServiceClient.setQuickLaunchOn(it, false) }
            fragment.dialog?.dismiss()
        }

        /** A row naming what the gesture opens (text) was tapped: the page where that is chosen opens. */
        @JvmStatic
        fun onTextItemClick(fragment: QuickLaunchFragmentOneUI8, text: String?, view: View?) {
            val context = view?.context ?: fragment.context ?: return
            QuickLaunchUtils.showQuickLaunchSelectionPage(context)
        }

        /** The row's own button: the choosing page opens on the watch's apps alone. */
        @JvmStatic
        fun onTextItemActionClick(fragment: QuickLaunchFragmentOneUI8, text: String?, view: View?) {
            val context = view?.context ?: fragment.context ?: return
            QuickLaunchUtils.showQuickLaunchSelectionPage(context, false)
        }

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: QuickLaunchFragmentOneUI8, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /**
         * Back in the screen's dialog works as its Cancel: quick launch is turned off on the
         * watch (deviceId) and the dialog closes; the key is left to the dialog's own handling.
         */
        @JvmStatic
        fun onDialogKeyPressed(
            fragment: QuickLaunchFragmentOneUI8,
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

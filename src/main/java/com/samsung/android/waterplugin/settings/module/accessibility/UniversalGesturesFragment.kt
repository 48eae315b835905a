/*
 * The universal gestures screen adds its rows in this order: the main switch, the tutorial row,
 * the quick launch row, the activation choices, the auto activation switch and the scan method
 * choices. The main switch cannot be tapped directly. A tap on its row goes to onSettingsClick,
 * which either toggles the switch and sends the new value, or first asks whether to turn quick
 * launch off. Confirming turns quick launch off and universal gestures on. The other controls send
 * their picks through putSetting, and the observers from initViewModel keep them in step with the
 * watch through the companion's update functions. Every view reference is held only between
 * initView and onDestroyView.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.advanced.addQuickLaunchRow
import com.samsung.android.waterplugin.settings.module.advanced.removeQuickLaunchRow
import com.samsung.android.waterplugin.settings.module.advanced.showQuickLaunchData
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities

/**
 * The universal gestures screen: its switch turns the watch's universal gestures on or off; the
 * quick launch row shows what the watch's quick launch opens, while it is supported.
 */
class UniversalGesturesFragment : AccessibilitySettingsFragment() {

    /**
     * onSettingsClick reads this switch's checked state to decide whether to toggle it or ask
     * first.
     */
    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    /**
     * Its options come from the view model's activationList, and its selection comes from the
     * watch's chosen index.
     */
    private var activation: WatchChoices? = null
    private var autoActivationRow: SettingDoubleTextWithSwitchItem? = null
    /**
     * Its options come from defaultScanMethodList, and its selection comes from the watch's chosen
     * default scan method.
     */
    private var scanMethod: WatchChoices? = null

    /**
     * Created by addQuickLaunchRow in initView and refreshed by onQuickLaunchDataChanged.
     */
    private var quickLaunchRow: SettingDoubleTextItem? = null

    /** The watch's quick launch state, which universal gestures exclude; null until reported. */
    private var quickLaunchData: QuickLaunchData? = null

    /** The confirmations asked before the switch turns universal gestures on. */
    enum class DialogType {
        /** Quick launch is on and goes off with it. */
        TURN_OFF_QUICK_LAUNCH
    }

    override fun getClassName(): String = UniversalGesturesFragment::class.java.name

    override fun getScreenId(): String = PageId.UNIVERSAL_GESTURE.id

    override fun getTitle(): String = getString(R.string.universal_gestures)

    override fun initView() {
        // Without a binding no rows are built, every view field stays null, and the observers and
        // tap handlers do nothing.
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.universal_gestures))
        // Because the switch takes no taps itself, every change goes through the row's click
        // listener, where the quick launch check can run.
        row.setSwitchClickable(false)
        row.setOnClickListener(UniversalGesturesClickListener(this, 1))
        container.addView(row)
        switchRow = row
        val tutorialRow = SettingSingleTextItem(requireContext())
        tutorialRow.id = R.id.universal_gesture_tutorial_menu
        tutorialRow.text = getString(R.string.settings_to_try_it_out_start_the_tutorial)
        tutorialRow.setOnClickListener(UniversalGesturesClickListener(this, 0))
        container.addView(tutorialRow)
        // The quick launch row sits between the tutorial row and the activation choices.
        quickLaunchRow = addQuickLaunchRow(this, 9)
        // The view model is captured once here, so the three tap handlers below use this instance
        // rather than reading accessibilityViewModel again.
        val vm = accessibilityViewModel
        activation = addWatchChoices(R.string.settings_universal_gestures_activation) { index ->
            putSetting(vm?.selectedActivation, Accessibility.SELECTED_ACTIVATION, index)
        }
        autoActivationRow = addSwitchRow(R.string.settings_universal_gestures_auto_activation) { on ->
            putSetting(vm?.autoActivation, Accessibility.AUTO_ACTIVATION, on)
        }
        scanMethod = addWatchChoices(R.string.settings_universal_gestures_scan_method) { index ->
            putSetting(vm?.selectedDefaultScanMethod, Accessibility.SELECTED_DEFAULT_SCAN_METHOD, index)
        }
    }

    /** The watch's quick launch data (WebStoreActionRunnable's kind 9). */
    fun onQuickLaunchDataChanged(data: QuickLaunchData?) {
        // The data is stored so onSettingsClick can test quickLaunchOn, then shown on the row. A
        // null value clears what onSettingsClick knows about quick launch.
        quickLaunchData = data
        showQuickLaunchData(quickLaunchRow, data)
    }

    /** Asks to turn quick launch off so that universal gestures can go on. */
    private fun showDialog(type: DialogType) {
        // With no context, no dialog is created and the switch stays as it was.
        val context = context ?: return
        val dialog = CommonDialog(context, 1, 0, 3)
        dialog.createDialog()
        // Both the title and the message are filled from format strings with the names of the two
        // features.
        dialog.setTitle(String.format(getString(R.string.turn_off_ps_q), getString(R.string.quick_launch)))
        dialog.setMessage(
            String.format(getString(R.string.exclusive_feature_dialog_content), getString(R.string.quick_launch), getString(R.string.universal_gestures))
        )
        dialog.setTextToOkBtn(getString(R.string.turn_off_button_text))
        // Both listeners carry the type, so the confirm and cancel handlers know which question
        // was answered.
        dialog.setOkBtnListener(UniversalGesturesDialogClickListener(type, this, dialog))
        dialog.setCancelBtnListener(UniversalGesturesDialogClickListener(dialog, type, this))
        dialog.setOnKeyListener(DialogKeyListener(dialog, 14))
    }

    override fun initViewModel() {
        // Without a view model nothing is observed, and the rows keep their initial states.
        val viewModel = accessibilityViewModel ?: return
        // The main switch follows the view model, and a null value counts as off.
        observe(viewModel.universalGestures) { on -> switchRow?.isChecked = on == true }
        observe(viewModel.selectedActivation, UniversalGesturesObserver(this, 1))
        observe(viewModel.autoActivation, UniversalGesturesObserver(this, 2))
        observe(viewModel.selectedDefaultScanMethod, UniversalGesturesObserver(this, 3))
        // The option lists are assigned as they arrive, independently of the selected indexes that
        // the other observers set.
        observe(viewModel.activationList) { list -> activation?.options = list }
        observe(viewModel.defaultScanMethodList) { list -> scanMethod?.options = list }
    }

    override fun onDestroyView() {
        // All view references are dropped, so late observer calls and taps find null and return
        // without doing anything.
        switchRow = null
        activation = null
        autoActivationRow = null
        scanMethod = null
        quickLaunchRow = null
        // This runs after quickLaunchRow is nulled, so onQuickLaunchDataChanged can no longer
        // reach the old row.
        removeQuickLaunchRow(this)
        super.onDestroyView()
    }

    companion object {
        /** The tutorial row: the universal gestures tip opens, among the gestures tips. */
        @JvmStatic
        fun onPreviewClick(fragment: UniversalGesturesFragment, view: View) {
            // The context is taken from the tapped view, so this works even if the fragment's
            // context is not used here.
            val context = view.context
            val tips = TipsAndUserManualUtilities.getGesturesTipsList(context, fragment.deviceId)
            // indexOf returns -1 when the tip is missing, and coerceAtLeast turns that into 0.
            // With [A, UNIVERSAL_GESTURES] the page is 1; with a list lacking the tip, the first
            // page opens.
            val page = tips.indexOf(TipsId.UNIVERSAL_GESTURES).coerceAtLeast(0)
            TipsAndUserManualActionHelper.showTipsPage(context, fragment.deviceId, false, TipsCategory.GESTURES, page)
        }

        /** The switch row: universal gestures go on or off, after asking to turn quick launch off when it is on. */
        @JvmStatic
        fun onSettingsClick(fragment: UniversalGesturesFragment, view: View) {
            // With no switch row, the tap is ignored.
            val row = fragment.switchRow ?: return
            // The question is asked only when turning on while quick launch is known to be on. If
            // quickLaunchData is null, null == true is false, so the switch toggles directly.
            // Turning off never asks.
            if (!row.isChecked && fragment.quickLaunchData?.quickLaunchOn == true) {
                fragment.showDialog(DialogType.TURN_OFF_QUICK_LAUNCH)
            } else {
                // The switch is toggled first, so isChecked already holds the new state when it is
                // passed on.
                row.toggle()
                onSwitchChanged(fragment, row.isChecked)
            }
        }

        /** Confirmed: quick launch goes off and universal gestures on. */
        @JvmStatic
        fun onDialogConfirmClick(type: DialogType, fragment: UniversalGesturesFragment, dialog: CommonDialog, view: View?) {
            // The dialog is closed before any setting changes.
            dialog.dismiss()
            if (type == DialogType.TURN_OFF_QUICK_LAUNCH) {
                // Quick launch is turned off only for this dialog type. Universal gestures are
                // turned on whatever the type.
                CompanionServiceClient.instance.setQuickLaunchOn(fragment.deviceId, false)
            }
            // The switch is set checked rather than toggled, so it ends on even if its state
            // changed while the dialog was open.
            fragment.switchRow?.isChecked = true
            onSwitchChanged(fragment, true)
        }

        /** Cancelled: both stay as they were. */
        @JvmStatic
        fun onDialogCancelClick(type: DialogType, fragment: UniversalGesturesFragment, dialog: CommonDialog, view: View?) {
            // Nothing is sent, and the switch keeps its state.
            dialog.dismiss()
        }

        /** Universal gestures on or off (kinds 0 and 4; the screen's own observer keeps the switch). */
        @JvmStatic
        fun updateUniversalGesturesEnabled(fragment: UniversalGesturesFragment, value: Boolean?) {
            // A null value leaves the switch off.
            fragment.switchRow?.isChecked = value == true
        }

        /** The watch's chosen activation. */
        @JvmStatic
        fun updateUniversalGesturesDelay(fragment: UniversalGesturesFragment, value: Int?) {
            // The value is passed as is, including null, and WatchChoices decides how to show it.
            fragment.activation?.selected = value
        }

        /** Auto activation on or off. */
        @JvmStatic
        fun updateUniversalGesturesVisibility(fragment: UniversalGesturesFragment, value: Boolean?) {
            // A null value leaves auto activation unchecked.
            fragment.autoActivationRow?.isChecked = value == true
        }

        /** The watch's chosen default scan method. */
        @JvmStatic
        fun updateUniversalGesturesMode(fragment: UniversalGesturesFragment, value: Int?) {
            fragment.scanMethod?.selected = value
        }

        @JvmStatic
        fun updateUniversalGesturesSwitch(fragment: UniversalGesturesFragment, value: Boolean?) {
            // This does the same as updateUniversalGesturesEnabled: null counts as off.
            fragment.switchRow?.isChecked = value == true
        }

        /** The switch was turned: the watch's universal gestures follow it. */
        @JvmStatic
        fun onSwitchChanged(fragment: UniversalGesturesFragment, isChecked: Boolean) {
            // The local view model is set first, then the watch's data item, both with the same
            // value.
            fragment.accessibilityViewModel?.universalGestures?.value = isChecked
            SettingsDataManager.putDataItem(fragment.deviceId, Accessibility.UNIVERSAL_GESTURES, isChecked)
        }

        /** Back closes the quick launch question, which leaves both as they were. */
        @JvmStatic
        fun onDialogKey(commonDialog: CommonDialog, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the release of back is consumed here. The back press itself and every other key
            // return false, so the dialog handles them as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                commonDialog.dismiss()
                return true
            }
            return false
        }
    }
}

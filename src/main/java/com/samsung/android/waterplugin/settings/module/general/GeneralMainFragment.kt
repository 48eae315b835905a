package com.samsung.android.waterplugin.settings.module.general

import android.content.DialogInterface
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.addSummaryRow
import com.samsung.android.waterplugin.settings.module.showSummary
import com.samsung.android.waterplugin.settings.module.general.TTS.PreferredEngineFragment
import kotlinx.coroutines.channels.ProducerScope

/**
 * The general settings screen: links to its sub-screens (keyboard, text-to-speech, orientation,
 * touch bezel, transfer, reset); the first three show the watch's default keyboard,
 * text-to-speech language and wrist ([GeneralMainObserver] kinds 4, 6 and 0).
 */
class GeneralMainFragment : GeneralSettings() {

    /** The dialog and popup the screen shows; null while none is up. */
    var resetDialog: DialogInterface? = null
    var popup: DialogInterface? = null

    /** The values its observers last reported; null until reported. */
    var touchBezelState: Int? = null
    var keyboardList: List<*>? = null
    var inputMethodList: ArrayList<*>? = null
    var touchFeedback: Int? = null
    var accessibilityState: Int? = null
    var touchSensitivity: Boolean? = null
    var dateTimeState: Int? = null
    var esimInstalled: Boolean? = null
    var resetState: Int? = null
    var connectionStatus: ConnectionStatus? = null

    override fun getClassName(): String = GeneralMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.GENERAL.id

    override fun getTitle(): String = getString(R.string.settings_list_general)

    /** The screen's rows in order, as search names them by index. */
    private var rows: List<View> = emptyList()

    /** The rows that show the watch's choice: the default keyboard, the text-to-speech language, the wrist. */
    private var keyboardRow: SettingDoubleTextItem? = null
    private var textToSpeechRow: SettingDoubleTextItem? = null
    private var orientationRow: SettingDoubleTextItem? = null

    override fun initView() {
        keyboardRow = addSummaryRow(R.string.settings_keyboard, KeyboardSettingsFragment::class.java)
        textToSpeechRow = addSummaryRow(R.string.preferred_engine_maintext, PreferredEngineFragment::class.java)
        orientationRow = addSummaryRow(R.string.settings_orientation, OrientationFragment::class.java)
        rows = listOfNotNull(keyboardRow, textToSpeechRow, orientationRow) + addLinkRows(
            R.string.settings_touch_bezel to TouchBezelFragment::class.java,
            R.string.settings_transfer_watch_to_new_phone to TransferWatchToNewPhoneFragment::class.java,
            R.string.reset to ResetFragment::class.java,
        )
        rows.firstOrNull()?.post(GeneralTaskRunnable(this, 0))
    }

    override fun initViewModel() {
        val vm = generalSettingsViewModel
        observe(vm.selectedWrist, GeneralMainObserver(this, 0))
        observe(vm.defaultKeyboardList, GeneralMainObserver(this, 4))
        observe(vm.defaultKeyboardSelectedPosition) { showDefaultKeyboard(this) }
        observe(vm.ttsAvailableLanguageList, GeneralMainObserver(this, 6))
        observe(vm.ttsSelectedLanguage) { showTextToSpeechLanguage(this) }
    }

    override fun onDestroyView() {
        keyboardRow = null
        textToSpeechRow = null
        orientationRow = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Opened at a row (search's "index" extra, read once so a recreated view does not repeat
         * it): the row is scrolled into view.
         */
        @JvmStatic
        fun scrollToHighlightedItem(fragment: GeneralMainFragment) {
            val intent = fragment.activity?.intent ?: return
            val index = intent.getIntExtra("index", -1)
            intent.putExtra("index", -1)
            val row = fragment.rows.getOrNull(index) ?: return
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height))
        }

        /** A flow the screen started closed; nothing is left to do ([GeneralInitViewSupplier] hands on the Unit). */
        @JvmStatic
        fun onFlowClosed(): Any = Unit

        /** A click of a view the screen listens to goes into the screen's flow of clicks. */
        @JvmStatic
        fun onViewClicked(scope: ProducerScope<View>, view: View) {
            scope.trySend(view)
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onDialogKey(fragment: GeneralMainFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onPopupKey(fragment: GeneralMainFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        @JvmStatic
        fun onResetDialogDismissed(fragment: GeneralMainFragment, dialog: DialogInterface?) {
            fragment.resetDialog = null
        }

        @JvmStatic
        fun onPopupDismissed(fragment: GeneralMainFragment, dialog: DialogInterface?) {
            fragment.popup = null
        }

        /** The keyboard row opens the keyboard settings. */
        @JvmStatic
        fun onKeyboardClicked(fragment: GeneralMainFragment, view: View) {
            if (fragment.isViewClickable) SettingsNavigator.startActivity(view.context, KeyboardSettingsFragment::class.java)
        }

        /** The reset row opens the reset screen, the one for a watch with an eSIM when it has one. */
        @JvmStatic
        fun onResetClicked(fragment: GeneralMainFragment, view: View) {
            if (!fragment.isViewClickable) return
            val target = if (fragment.esimInstalled == true) ReseteSIMInstalled::class.java else ResetFragment::class.java
            SettingsNavigator.startActivity(view.context, target)
        }

        @JvmStatic
        fun onTransferClicked(fragment: GeneralMainFragment, view: View) {
            if (fragment.isViewClickable) SettingsNavigator.startActivity(view.context, TransferWatchToNewPhoneFragment::class.java)
        }

        /** The wrist the watch is worn on (0 left, 1 right): the orientation row shows it. */
        @JvmStatic
        fun onOrientationChanged(fragment: GeneralMainFragment, value: Int?) {
            val wrist = OrientationFragment.WRISTS.getOrNull(value ?: -1)
            fragment.orientationRow?.showSummary(wrist?.let { fragment.getString(it) })
        }

        private fun showDefaultKeyboard(fragment: GeneralMainFragment) {
            val vm = fragment.generalSettingsViewModel
            fragment.keyboardRow?.showSummary(vm.defaultKeyboardList.value?.getOrNull(vm.defaultKeyboardSelectedPosition.value ?: -1))
        }

        private fun showTextToSpeechLanguage(fragment: GeneralMainFragment) {
            val vm = fragment.generalSettingsViewModel
            fragment.textToSpeechRow?.showSummary(vm.ttsAvailableLanguageList.value?.getOrNull(vm.ttsSelectedLanguage.value ?: -1))
        }

        @JvmStatic
        fun onTouchBezelStateChanged(fragment: GeneralMainFragment, value: Int?) {
            fragment.touchBezelState = value
        }

        @JvmStatic
        fun onKeyboardListChanged(fragment: GeneralMainFragment, value: List<*>?) {
            fragment.keyboardList = value
        }

        @JvmStatic
        fun onInputMethodListChanged(fragment: GeneralMainFragment, value: ArrayList<*>?) {
            fragment.inputMethodList = value
        }

        /** The watch's keyboards: the keyboard row shows the default one. */
        @JvmStatic
        fun onDefaultKeyboardChanged(fragment: GeneralMainFragment, value: List<*>?) {
            showDefaultKeyboard(fragment)
        }

        @JvmStatic
        fun onTouchFeedbackChanged(fragment: GeneralMainFragment, value: Int?) {
            fragment.touchFeedback = value
        }

        /** The watch's text-to-speech languages: the text-to-speech row shows the chosen one. */
        @JvmStatic
        fun onLanguageListChanged(fragment: GeneralMainFragment, value: ArrayList<*>?) {
            showTextToSpeechLanguage(fragment)
        }

        @JvmStatic
        fun onAccessibilityStateChanged(fragment: GeneralMainFragment, value: Int?) {
            fragment.accessibilityState = value
        }

        @JvmStatic
        fun onTouchSensitivityChanged(fragment: GeneralMainFragment, value: Boolean?) {
            fragment.touchSensitivity = value
        }

        @JvmStatic
        fun onDateTimeStateChanged(fragment: GeneralMainFragment, value: Int?) {
            fragment.dateTimeState = value
        }

        @JvmStatic
        fun onEsimInstalledChanged(fragment: GeneralMainFragment, value: Boolean?) {
            fragment.esimInstalled = value
        }

        @JvmStatic
        fun onResetStateChanged(fragment: GeneralMainFragment, value: Int?) {
            fragment.resetState = value
        }

        /** The watch's connection changed (GoogleSetupObserver kind 6). */
        @JvmStatic
        fun onConnectionStatusChanged(fragment: GeneralMainFragment, activity: FragmentActivity?, status: ConnectionStatus?) {
            fragment.connectionStatus = status
        }
    }
}

/*
 * Builds the watch keyboard's settings screen from three switch rows and seven link rows, and
 * keeps the switches in step with the view model. Each switch tap passes its new state, with a
 * view model value and a data item key, to putSetting, and the three switch callbacks set the rows
 * back from reported values. Each link row carries the fragment class it opens in its tag, which
 * onItemClicked reads. The other callbacks only store what they are given in the public fields.
 * The row fields are cleared in onDestroyView, so a callback after that changes no view.
 */
package com.samsung.android.waterplugin.settings.module.general

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting
import android.view.View
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.general.Input.AutoReplaceFragment
import com.samsung.android.waterplugin.settings.module.general.Input.AutoSpacingFragment
import com.samsung.android.waterplugin.settings.module.general.Input.KeyboardLanguagesFragment
import com.samsung.android.waterplugin.settings.module.general.Input.TextShortcutsFragment
import kotlinx.coroutines.channels.ProducerScope

/**
 * The watch keyboard's settings screen of the general settings: the predictive text, auto
 * capitalise and auto punctuate switches follow the watch ([KeyboardSettingsObserver] kinds 2, 4
 * and 6) and a tap sends the change; rows open its sub-screens (key-tap sound and vibration are
 * on the touch feedback screen).
 */
class KeyboardSettingsFragment : GeneralSettings() {

    /** The dialog the screen shows; null while none is up. */
    var dialog: DialogInterface? = null

    /** The values its observers last reported; null until reported. */
    var keyboardList: List<*>? = null
    /**
     * Each of these fields is written only by the callback of its name below.
     */
    var autoReplace: Boolean? = null
    var autoSpacing: Boolean? = null
    var keyboardSwipe: Boolean? = null
    var smartTyping: Boolean? = null
    var suggestions: Boolean? = null
    var keyTapFeedback: Boolean? = null
    var languageList: List<*>? = null
    var selectedLanguages: List<*>? = null
    var shortcutList: List<*>? = null
    var textShortcuts: List<*>? = null

    override fun getClassName(): String = KeyboardSettingsFragment::class.java.name

    override fun getScreenId(): String = PageId.SAMSUNG_KEYBOARD.id

    override fun getTitle(): String = getString(R.string.settings_keyboard)

    /** The switches for predictive text, auto capitalise and auto punctuate (double tap space for a period). */
    private var predictiveTextRow: SettingDoubleTextWithSwitchItem? = null
    private var autoCapitalizeRow: SettingDoubleTextWithSwitchItem? = null
    private var autoPunctuateRow: SettingDoubleTextWithSwitchItem? = null

    /** The keyboard's switches, then its sub-screens, each row tagged with the screen it opens. */
    override fun initView() {
        val vm = generalSettingsViewModel
        predictiveTextRow = addSwitchRow(R.string.settings_predictive_text) { on -> putSetting(vm.predictiveText, GeneralSettingsItem.PREDICTIVE_TEXT, on) }
        autoCapitalizeRow = addSwitchRow(R.string.settings_auto_capitalize) { on -> putSetting(vm.autoCapitalize, GeneralSettingsItem.AUTO_CAPITALIZE, on) }
        // The auto punctuate switch is tied to doubleTap and DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD,
        // not to a value named after it, so its observer, kind 6, watches doubleTap too.
        autoPunctuateRow = addSwitchRow(R.string.settings_auto_punctuate) { on ->
            putSetting(vm.doubleTap, GeneralSettingsItem.DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD, on)
        }
        // The pairs' order is the rows' order, and the tag loop below looks up a row's target by
        // its index here, so it needs addLinkRows to return one row per pair, in this order.
        val targets = listOf(
            R.string.settings_keyboard_list_wp_face to KeyboardListAndDefaultFragment::class.java,
            R.string.settings_keyboard_languages_wp_face to KeyboardLanguagesFragment::class.java,
            R.string.settings_swipe_controls_wp_face to KeyboardSwipeControlsFragment::class.java,
            R.string.settings_auto_replace_wp_face to AutoReplaceFragment::class.java,
            R.string.settings_auto_spacing_wp_face to AutoSpacingFragment::class.java,
            R.string.settings_text_shortcuts to TextShortcutsFragment::class.java,
            R.string.settings_touch_feedback_wp_face to TouchFeedbackFragment::class.java,
        )
        // setOnClickListener replaces any listener already on the row, so a tap goes to
        // SettingsClickListener kind 0 for this fragment.
        addLinkRows(*targets.toTypedArray()).forEachIndexed { index, row ->
            row.tag = targets[index].second
            row.setOnClickListener(SettingsClickListener(this, 0))
        }
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.predictiveText, KeyboardSettingsObserver(this, 2))
        observe(generalSettingsViewModel.autoCapitalize, KeyboardSettingsObserver(this, 4))
        observe(generalSettingsViewModel.doubleTap, KeyboardSettingsObserver(this, 6))
    }

    override fun onDestroyView() {
        // Nulling the rows turns the switch callbacks into no-ops until initView builds new ones.
        predictiveTextRow = null
        autoCapitalizeRow = null
        autoPunctuateRow = null
        super.onDestroyView()
    }

    companion object {
        /** A row was tapped: the screen it is tagged with opens. */
        @JvmStatic
        fun onItemClicked(fragment: KeyboardSettingsFragment, view: View) {
            // A row without a tag, or with a tag that is not a Class, is ignored, since the safe
            // cast gives null.
            val target = view.tag as? Class<*> ?: return
            // While isViewClickable is false, the tap is dropped, not queued; the view's own
            // context starts the screen.
            if (fragment.isViewClickable) SettingsNavigator.startActivity(view.context, target)
        }

        /** A flow the screen started closed; nothing is left to do ([GeneralInitViewSupplier] hands on the Unit). */
        @JvmStatic
        fun onFlowClosed(): Any = Unit

        /** A click of a view the screen listens to goes into the screen's flow of clicks. */
        @JvmStatic
        fun onViewClicked(scope: ProducerScope<View>, view: View) {
            // trySend does not suspend: when the channel is full or closed, the click is dropped
            // and the failed result is ignored.
            scope.trySend(view)
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onDialogKey(fragment: KeyboardSettingsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the release counts. A back press sends ACTION_DOWN, which returns false and
            // goes on, then ACTION_UP, which dismisses. A null event never matches.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                // The key is consumed even when dialog is null and nothing was dismissed.
                return true
            }
            return false
        }

        /**
         * The dismissed dialog is not compared with the field, so any dismissal clears it.
         */
        @JvmStatic
        fun onDialogDismissed(fragment: KeyboardSettingsFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /**
         * The list is kept as reported; this screen shows no row for it.
         */
        @JvmStatic
        fun onKeyboardListChanged(fragment: KeyboardSettingsFragment, value: List<*>?) {
            fragment.keyboardList = value
        }

        @JvmStatic
        fun onPredictiveTextChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            // value == true maps both null and false to unchecked; the same holds for the other
            // two switch callbacks.
            fragment.predictiveTextRow?.isChecked = value == true
        }

        /**
         * Like onKeyboardListChanged, this stores the value as given, null included, and changes
         * no row.
         */
        @JvmStatic
        fun onAutoReplaceChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.autoReplace = value
        }

        @JvmStatic
        fun onAutoCapitalizeChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.autoCapitalizeRow?.isChecked = value == true
        }

        @JvmStatic
        fun onAutoSpacingChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.autoSpacing = value
        }

        @JvmStatic
        fun onAutoPunctuateChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.autoPunctuateRow?.isChecked = value == true
        }

        @JvmStatic
        fun onKeyboardSwipeChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.keyboardSwipe = value
        }

        @JvmStatic
        fun onSmartTypingChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.smartTyping = value
        }

        @JvmStatic
        fun onSuggestionsChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.suggestions = value
        }

        @JvmStatic
        fun onKeyTapFeedbackChanged(fragment: KeyboardSettingsFragment, value: Boolean?) {
            fragment.keyTapFeedback = value
        }

        @JvmStatic
        fun onLanguageListChanged(fragment: KeyboardSettingsFragment, value: List<*>?) {
            fragment.languageList = value
        }

        @JvmStatic
        fun onSelectedLanguagesChanged(fragment: KeyboardSettingsFragment, value: List<*>?) {
            fragment.selectedLanguages = value
        }

        @JvmStatic
        fun onShortcutListChanged(fragment: KeyboardSettingsFragment, value: List<*>?) {
            fragment.shortcutList = value
        }

        @JvmStatic
        fun onTextShortcutsChanged(fragment: KeyboardSettingsFragment, value: List<*>?) {
            fragment.textShortcuts = value
        }
    }
}

/*
 * Runs a settings screen for voice wake-up. A switch bar in the host activity turns wake-up on or
 * off, and a preference category lists the selectable wake-up phrases as radio rows. Both parts
 * follow LiveData from a view model shared with the activity. Observers registered in
 * onViewCreated and onActivityCreated update the switch, its label and the phrase list, and switch
 * turns and phrase clicks are logged and written back through the view model. The isLoaded flag
 * keeps switch turns from reaching the view model until the first wake-up state has arrived.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import androidx.appcompat.widget.SwitchCompat
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.contract.WakeupCommand
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.toLoggingString
import com.samsung.android.companionapps.bixby.ui.settings.data.WakeupPhraseItem
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyWakeUpViewModel
import com.samsung.android.companionapps.bixby.ui.widget.BixbyWakeUpSwitchBar
import com.samsung.android.companionapps.bixby.ui.widget.NotSelectablePreference
import com.samsung.android.companionapps.bixby.ui.widget.RadioButtonPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

class BixbyWakeUpFragment : Hilt_BixbyWakeUpFragment() {

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun getDefaultPreferenceResourceId(): Int = R.xml.bixby_wakeup_preferences

        /** The switch bar's label follows the wake-up phrase (ResultDispatcher 1). */
        @JvmStatic
        fun onWakeupPhraseLabelChanged(fragment: BixbyWakeUpFragment, wakeUpPhrase: String): Any {
            // The phrase key is mapped to a string resource id, and that string is read in the
            // Bixby locale rather than the app locale before it goes into the label.
            fragment.setLabelSwitchBar(fragment.viewModel.getStringByBixbyLocale(WakeupCommand.getWakeupPhraseStringId(wakeUpPhrase)))
            return Unit
        }

        // The phrase list's observers (WakeUpPreferenceAction 0 and 1, PreferenceCategoryCallback 2).
        @JvmStatic
        fun onWakeUpStateChanged(fragment: BixbyWakeUpFragment, phrasesCategory: PreferenceCategory, isWakeUp: Boolean): Any {
            // From the first value on, switch changes are forwarded to the view model.
            fragment.isLoaded = true
            fragment.switchBar.isChecked = isWakeUp
            // The category is disabled rather than hidden while wake-up is off. Its visibility is
            // set only by updateCategory.
            phrasesCategory.isEnabled = isWakeUp
            return Unit
        }

        @JvmStatic
        fun updateCategory(phrasesCategory: PreferenceCategory, isSupported: Boolean): Any {
            // This hides the whole category, header included, and rows rebuilt later stay hidden
            // with it.
            phrasesCategory.isVisible = isSupported
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onWakeupPhrasesChanged(fragment: BixbyWakeUpFragment, phrasesCategory: PreferenceCategory, wakeupPhrases: List<*>): Any {
            fragment.updateWakeUpPhraseList(phrasesCategory, wakeupPhrases as List<WakeupPhraseItem>)
            return Unit
        }

        private const val TAG = "BixbyWakeUpFragment"

        /** The main switch of the screen was turned; SettingsSwitchListener hands it here. */
        @JvmStatic
        fun onSwitchChanged(fragment: BixbyWakeUpFragment, switchView: SwitchCompat, isChecked: Boolean) {
            with(fragment) {
                // Turns that come before the first isWakeUp value are dropped, so the switch's
                // initial state is never written to the view model.
                if (!isLoaded) return
                BLog.i(TAG, "onSwitchChanged : $isChecked")
                BixbySaLogger.sendLog("540", "MAIN00015446", isChecked.toLoggingString())
                BixbySaLogger.sendStatusLog("540", "SRCH00015446", isChecked.toLoggingString())
                viewModel.setWakeUp(isChecked)
            }
        }
    }

    override val preferenceResourceId: Int by lazy {
        getDefaultPreferenceResourceId()
    }

    // Indicates whether the SwitchBar's status is set using the viewmodel's live data.
    private var isLoaded: Boolean = false

    /**
     * The view model is scoped to the activity, so other fragments of the same activity share this
     * wake-up state.
     */
    private val viewModel: BixbyWakeUpViewModel by activityViewModels()

    /**
     * The switch bar sits in the activity's layout, not in this fragment's view, so it is looked
     * up through the activity.
     */
    private lateinit var switchBar: BixbyWakeUpSwitchBar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no activity, the switch bar stays unset and configureSwitchBar is skipped.
        val activity = activity ?: return
        switchBar = activity.findViewById(R.id.bixby_voice_wakeup_options_switch_bar)
        configureSwitchBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.bixby_voice_wake_up_title)
        configureWakeUpPhraseList()
    }

    private fun configureSwitchBar() {
        if (!::switchBar.isInitialized) return

        // This reads the title that onViewCreated set, because onViewCreated runs before
        // onActivityCreated.
        switchBar.setSessionDescription(activity?.title.toString())

        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and does not pile up when the view is recreated.
        viewModel.wakeUpPhrase.observe(viewLifecycleOwner) { wakeUpPhrase -> onWakeupPhraseLabelChanged(this, wakeUpPhrase) }
        switchBar.addOnSwitchChangeListener(SettingsSwitchListener(this, 1))
    }

    private fun configureWakeUpPhraseList() {
        (findPreference(R.string.bixby_pref_key_voice_wake_up_phrase_list) as? PreferenceCategory)?.let { phrasesCategory ->
            viewModel.isWakeUp.observe(viewLifecycleOwner) { onWakeUpStateChanged(this, phrasesCategory, it) }
            viewModel.isWakePhraseSupported.observe(viewLifecycleOwner) { updateCategory(phrasesCategory, it) }
            viewModel.wakeupPhrases.observe(viewLifecycleOwner) { wakeupPhrases ->
                onWakeupPhrasesChanged(this, phrasesCategory, wakeupPhrases)
            }
        }
    }

    private fun setLabelSwitchBar(wakeUpPhrase: String) {
        // The localized phrase fills the format argument of the label string.
        val switchBarLabel = getString(R.string.bixby_settings_voice_wakeup_with_hi_bixby, wakeUpPhrase)
        switchBar.label = switchBarLabel
        switchBar.setTextViewLabel(true)
    }

    private fun updateWakeUpPhraseList(wakeUpPhrasesCategory: PreferenceCategory, wakeUpPhrases: List<WakeupPhraseItem>) {
        val context = preferenceManager.context
        wakeUpPhrasesCategory.run {
            // The list is rebuilt on every emission: old rows and the header are removed, then the
            // header is added back first. For example, two phrases give a header plus two radio
            // rows.
            removeAll()
            addHeaderPreference(this)
            var pref: RadioButtonPreference? = null
            for (item in wakeUpPhrases) {
                pref = RadioButtonPreference(context).apply {
                    title = viewModel.getStringByBixbyLocale(WakeupCommand.getWakeupPhraseStringId(item.command))
                    // Each row's key is its phrase command.
                    key = item.command
                    summary = getString(R.string.bixby_voice_wake_up_phrase_summary_without_hd)
                    // Check marks come only from item.selected. A click does not check the row
                    // here; it only asks the view model to change the phrase.
                    isChecked = item.selected
                    setOnPreferenceClickListener {
                        LogHelper.infoBLog("Select wakeup phrase: ", item.command, TAG)
                        BixbySaLogger.sendLog("540", "MAIN00015449", item.command)
                        BixbySaLogger.sendStatusLog("540", "SRCH00015449", item.command)
                        viewModel.setWakeupPhrase(item.command)
                        // Returning true tells the preference framework that the click was
                        // handled.
                        true
                    }
                }
                addPreference(pref)
            }
            // Only the last row loses its divider. For an empty list, pref stays null and the
            // category holds just the header.
            pref?.dividerVisibility = View.GONE
        }
    }

    private fun addHeaderPreference(wakeUpPhrasesCategory: PreferenceCategory) {
        val context = preferenceManager.context
        NotSelectablePreference(context).also {
            it.title = getString(R.string.bixby_voice_wake_up_phrase_title)
            // The description string takes the common Bixby name as its format argument.
            it.summary = getString(R.string.bixby_voice_wake_up_phrase_description, getString(R.string.common_bixby))
            wakeUpPhrasesCategory.addPreference(it)
        }
    }
}

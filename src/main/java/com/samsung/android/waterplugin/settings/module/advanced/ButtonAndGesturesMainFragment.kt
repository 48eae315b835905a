package com.samsung.android.waterplugin.settings.module.advanced

import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.quicklaunch.utils.QuickLaunchUtils
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.addSummaryRow
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.advanced.data.DoublePressFeature
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.showSummary
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.LongPressFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake.ShakeFragment

/**
 * The buttons and gestures screen: what a double press and a press and hold of the key open (each
 * row shows the watch's choice and opens its screen), the switches for the back key's recent apps,
 * answering calls and dismissing alerts, then links to the gesture screens (double pinch, shake,
 * siren) and quick launch. [ButtonAndGesturesObserver] reports the watch's values into the rows
 * and [ButtonAndGesturesCheckedListener] sends a switch's change to the watch.
 */
class ButtonAndGesturesMainFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var handledFirstBoolean: Boolean? = null
    var handledFirstString: String? = null
    var handledSecondString: String? = null
    var handledSecondBoolean: Boolean? = null
    var thirdInteger: Int? = null

    private var doublePressRow: SettingDoubleTextItem? = null
    private var pressAndHoldRow: SettingDoubleTextItem? = null

    /** The recent apps (back key), answer calls and dismiss alerts switches, in CheckedListener's order. */
    private val switches = arrayOfNulls<SettingDoubleTextWithSwitchItem>(3)

    override fun getClassName(): String = ButtonAndGesturesMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.BUTTON_AND_GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_list_buttons_and_gestures)

    private var quickLaunchRow: SettingDoubleTextItem? = null

    /** The screen's rows in order: the four link rows, then quick launch. */
    private var rows: List<View> = emptyList()

    override fun initView() {
        doublePressRow = addSummaryRow(R.string.double_press_title_text, DoublePressListFragment::class.java)
        pressAndHoldRow = addSummaryRow(R.string.settings_long_press_wp_face)
        pressAndHoldRow?.setOnClickListener { view -> if (isViewClickable) view.post(ButtonAndGesturesRunnable(3, this)) }
        intArrayOf(R.string.settings_recents_key, R.string.settings_answer_calls, R.string.settings_dismiss_alerts).forEachIndexed { kind, title ->
            switches[kind] = addSwitchRow(title) { }
            switches[kind]?.setSwitchCheckedChangeListener(ButtonAndGesturesCheckedListener(kind, this))
        }
        val links = addLinkRows(
            R.string.settings_double_pinch to DoublePinchFragment::class.java,
            R.string.shake to ShakeFragment::class.java,
            R.string.settings_siren to SirenFragment::class.java,
        )
        links.forEachIndexed { index, row ->
            val task = intArrayOf(1, 2, 4)[index]
            row.setOnClickListener { view -> if (isViewClickable) view.post(ButtonAndGesturesRunnable(task, this)) }
        }
        quickLaunchRow = addQuickLaunchRow(this, 12)
        quickLaunchRow?.setOnClickListener { view -> view.post(ButtonAndGesturesRunnable(5, this)) }
        rows = listOfNotNull(doublePressRow, pressAndHoldRow) + switches.filterNotNull() + links + listOfNotNull(quickLaunchRow)
        rootBinding?.root?.post(ButtonAndGesturesRunnable(0, this))
    }

    override fun initViewModel() {
        val vm = advancedViewModel
        observe(vm.selectedDoublePress, ButtonAndGesturesObserver(0, this))
        observe(vm.selectedPressAndHold, ButtonAndGesturesObserver(1, this))
        observe(vm.pressAndHoldList) { onFirstIntegerChanged(this, vm.selectedPressAndHold.value) }
        observe(vm.selectedRecentsKey, ButtonAndGesturesObserver(2, this))
        observe(vm.answerCalls, ButtonAndGesturesObserver(4, this))
        observe(vm.dismissAlertsAndRejectCalls, ButtonAndGesturesObserver(5, this))
    }

    /** Back on the screen: the quick launch data is asked for again. */
    override fun onResume() {
        super.onResume()
        rootBinding?.root?.post(ButtonAndGesturesRunnable(6, this))
    }

    override fun onDestroyView() {
        quickLaunchRow = null
        doublePressRow = null
        pressAndHoldRow = null
        switches.fill(null)
        rows = emptyList()
        runEighthTask(this)
        super.onDestroyView()
    }

    /** The watch's quick launch data: the quick launch row shows while it is supported, with what it opens. */
    /** The count last posted to the screen (WebStoreActionRunnable 10 and 13); null until posted. */
    var count: Int? = null

    fun updateCount(count: Int) {
        this.count = count
    }

    fun updateQuickLaunchData(data: QuickLaunchData?) {
        showQuickLaunchData(quickLaunchRow, data)
    }

    companion object {
        private fun open(fragment: ButtonAndGesturesMainFragment, target: Class<*>) {
            val context = fragment.context ?: return
            SettingsNavigator.startActivity(context, target)
        }

        /** Opened from search: the row the intent's "index" names comes into view (once). */
        @JvmStatic
        fun runFirstTask(fragment: ButtonAndGesturesMainFragment) {
            val intent = fragment.activity?.intent ?: return
            val index = intent.getIntExtra("index", -1)
            intent.putExtra("index", -1)
            val row = fragment.rows.getOrNull(index) ?: return
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height))
        }

        /** The link rows, in order: double pinch, shake, press and hold, siren. */
        @JvmStatic
        fun runSecondTask(fragment: ButtonAndGesturesMainFragment) = open(fragment, DoublePinchFragment::class.java)

        /** Shake: its screen, or the gestures screen that older watches have instead. */
        @JvmStatic
        fun runThirdTask(fragment: ButtonAndGesturesMainFragment) = open(fragment, ShakeFragment.getShakeFragmentClass(fragment.deviceId))

        @JvmStatic
        fun runFourthTask(fragment: ButtonAndGesturesMainFragment) = open(fragment, LongPressFragment::class.java)

        @JvmStatic
        fun runFifthTask(fragment: ButtonAndGesturesMainFragment) = open(fragment, SirenFragment::class.java)

        /** The quick launch row: the quick launch screen opens. */
        @JvmStatic
        fun runSixthTask(fragment: ButtonAndGesturesMainFragment) {
            val context = fragment.context ?: return
            QuickLaunchUtils.showQuickLaunch(context, fragment.deviceId)
        }

        /** Asks the watch for its quick launch data again; it comes back through updateQuickLaunchData. */
        @JvmStatic
        fun runSeventhTask(fragment: ButtonAndGesturesMainFragment) {
            CompanionServiceClient.getQuickLaunchData(fragment.deviceId)
        }

        /** The screen's view is gone: it stops hearing the quick launch data. */
        @JvmStatic
        fun runEighthTask(fragment: ButtonAndGesturesMainFragment) {
            removeQuickLaunchRow(fragment)
        }

        /** Asks the watch for the screen's settings again. */
        @JvmStatic
        fun runNinthTask(fragment: ButtonAndGesturesMainFragment) {
            SettingsFragment.refreshSettings(fragment)
        }

        /** Help: the gestures tips open. */
        @JvmStatic
        fun runTenthTask(fragment: ButtonAndGesturesMainFragment) {
            val context = fragment.context ?: return
            TipsAndUserManualActionHelper.showTipsPage(context, fragment.deviceId, false, TipsCategory.GESTURES, 0)
        }

        /** The back key's recent apps switch: the watch's recents key follows it (1 on, 0 off); a value the watch sent is not sent back. */
        @JvmStatic
        fun onFirstSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            val value = if (isChecked) 1 else 0
            if (fragment.advancedViewModel.selectedRecentsKey.value != value) fragment.putSetting(fragment.advancedViewModel.selectedRecentsKey, Advanced.SELECTED_RECENTS_KEY, value)
        }

        /** The answer calls switch. */
        @JvmStatic
        fun onSecondSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            if (fragment.advancedViewModel.answerCalls.value != isChecked) fragment.putSetting(fragment.advancedViewModel.answerCalls, Advanced.ANSWER_CALLS, isChecked)
        }

        /** The dismiss alerts and reject calls switch. */
        @JvmStatic
        fun onThirdSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            val vm = fragment.advancedViewModel
            if (vm.dismissAlertsAndRejectCalls.value != isChecked) fragment.putSetting(vm.dismissAlertsAndRejectCalls, Advanced.DISMISS_ALERTS_AND_REJECT_CALLS, isChecked)
        }

        @JvmStatic
        fun onFourthSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            onThirdSwitchChecked(fragment, button, isChecked)
        }

        @JvmStatic
        fun handleFirstBoolean(fragment: ButtonAndGesturesMainFragment, value: Boolean?): Unit? {
            fragment.handledFirstBoolean = value
            return Unit
        }

        @JvmStatic
        fun handleFirstString(fragment: ButtonAndGesturesMainFragment, value: String?): Unit? {
            fragment.handledFirstString = value
            return Unit
        }

        @JvmStatic
        fun handleSecondString(fragment: ButtonAndGesturesMainFragment, value: String?): Unit? {
            fragment.handledSecondString = value
            return Unit
        }

        @JvmStatic
        fun handleSecondBoolean(fragment: ButtonAndGesturesMainFragment, value: Boolean?): Unit? {
            fragment.handledSecondBoolean = value
            return Unit
        }

        /** What a double press opens: a feature by its name, else the app the watch names. */
        @JvmStatic
        fun onFirstStringChanged(fragment: ButtonAndGesturesMainFragment, value: String?) {
            fragment.doublePressRow?.showSummary(DoublePressFeature.from(value)?.let { fragment.getString(it.stringRes) } ?: value)
        }

        /** What a press and hold opens (its index in the watch's list). */
        @JvmStatic
        fun onFirstIntegerChanged(fragment: ButtonAndGesturesMainFragment, value: Int?) {
            fragment.pressAndHoldRow?.showSummary(fragment.advancedViewModel.pressAndHoldList.value?.getOrNull(value ?: -1)?.toString())
        }

        /** The back key's recent apps (1 on). */
        @JvmStatic
        fun onSecondIntegerChanged(fragment: ButtonAndGesturesMainFragment, value: Int?) {
            fragment.switches[0]?.isChecked = value == 1
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: ButtonAndGesturesMainFragment, value: Int?) {
            fragment.thirdInteger = value
        }

        /** Answer calls. */
        @JvmStatic
        fun onFirstBooleanChanged(fragment: ButtonAndGesturesMainFragment, value: Boolean?) {
            fragment.switches[1]?.isChecked = value == true
        }

        /** Dismiss alerts and reject calls. */
        @JvmStatic
        fun onSecondBooleanChanged(fragment: ButtonAndGesturesMainFragment, value: Boolean?) {
            fragment.switches[2]?.isChecked = value == true
        }
    }
}

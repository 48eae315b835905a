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
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.LongPressFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake.ShakeFragment

/** The buttons and gestures screen: links to the gesture and key screens (double pinch, shake, press and hold, siren) and quick launch. */
class ButtonAndGesturesMainFragment : AdvancedFragment() {

    /** The switches' states as last set on the screen; null until set. */
    var firstSwitchChecked: Boolean? = null
    var secondSwitchChecked: Boolean? = null
    var thirdSwitchChecked: Boolean? = null
    var fourthSwitchChecked: Boolean? = null

    /** The values its observers last reported; null until reported. */
    var handledFirstBoolean: Boolean? = null
    var handledFirstString: String? = null
    var handledSecondString: String? = null
    var handledSecondBoolean: Boolean? = null
    var firstString: String? = null
    var firstInteger: Int? = null
    var secondInteger: Int? = null
    var thirdInteger: Int? = null
    var firstBoolean: Boolean? = null
    var secondBoolean: Boolean? = null

    override fun getClassName(): String = ButtonAndGesturesMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.BUTTON_AND_GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_list_buttons_and_gestures)

    private var quickLaunchRow: SettingDoubleTextItem? = null

    /** The screen's rows in order: the four link rows, then quick launch. */
    private var rows: List<View> = emptyList()

    override fun initView() {
        val links = addLinkRows(
            R.string.settings_double_pinch to DoublePinchFragment::class.java,
            R.string.shake to ShakeFragment::class.java,
            R.string.settings_long_press_wp_face to LongPressFragment::class.java,
            R.string.settings_siren to SirenFragment::class.java,
        )
        links.forEachIndexed { index, row ->
            row.setOnClickListener { view -> if (isViewClickable) view.post(ButtonAndGesturesRunnable(index + 1, this)) }
        }
        quickLaunchRow = addQuickLaunchRow(this, 12)
        quickLaunchRow?.setOnClickListener { view -> view.post(ButtonAndGesturesRunnable(5, this)) }
        rows = links + listOfNotNull(quickLaunchRow)
        rootBinding?.root?.post(ButtonAndGesturesRunnable(0, this))
    }

    /** Back on the screen: the quick launch data is asked for again. */
    override fun onResume() {
        super.onResume()
        rootBinding?.root?.post(ButtonAndGesturesRunnable(6, this))
    }

    override fun onDestroyView() {
        quickLaunchRow = null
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

        @JvmStatic
        fun runThirdTask(fragment: ButtonAndGesturesMainFragment) = open(fragment, ShakeFragment::class.java)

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

        @JvmStatic
        fun onFirstSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.firstSwitchChecked = isChecked
        }

        @JvmStatic
        fun onSecondSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.secondSwitchChecked = isChecked
        }

        @JvmStatic
        fun onThirdSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.thirdSwitchChecked = isChecked
        }

        @JvmStatic
        fun onFourthSwitchChecked(fragment: ButtonAndGesturesMainFragment, button: CompoundButton?, isChecked: Boolean) {
            fragment.fourthSwitchChecked = isChecked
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

        @JvmStatic
        fun onFirstStringChanged(fragment: ButtonAndGesturesMainFragment, value: String?) {
            fragment.firstString = value
        }

        @JvmStatic
        fun onFirstIntegerChanged(fragment: ButtonAndGesturesMainFragment, value: Int?) {
            fragment.firstInteger = value
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: ButtonAndGesturesMainFragment, value: Int?) {
            fragment.secondInteger = value
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: ButtonAndGesturesMainFragment, value: Int?) {
            fragment.thirdInteger = value
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: ButtonAndGesturesMainFragment, value: Boolean?) {
            fragment.firstBoolean = value
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: ButtonAndGesturesMainFragment, value: Boolean?) {
            fragment.secondBoolean = value
        }
    }
}

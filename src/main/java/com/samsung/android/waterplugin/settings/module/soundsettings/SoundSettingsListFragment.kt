/*
 * Everything here branches on the menu argument: the title, the stream observed and the names that
 * showChoices draws all come from it, and a missing or unknown menu falls to the ringtone branch.
 * Each observed value goes to a companion function that stores it. For the first three integers,
 * the ValueFrom and the list, that function also rebuilds every row from the view model. The
 * stored values are not read when drawing; the adapter receives the view model, the menu and the
 * screen id. rows is created in initView and cleared in onDestroyView, and drawing waits for it.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import android.widget.LinearLayout
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom

/**
 * The choice list that the sound and vibration screen opens for one of its list rows (ringtone,
 * notification sound, ringtone vibration, notification vibration), named by the "menu" argument:
 * the watch's choices through [SoundSettingsListFragmentAdapter], the watch's choice checked; a
 * tap makes another choice the watch's. [SoundSettingsListObserver] reports the watch's choices
 * (kinds 0, 2, 5 and 6) and ringtones (kind 8), and the rows follow; its icon takes the press
 * effect ([SoundTouchListener] 0).
 */
class SoundSettingsListFragment : SoundSettingsFragment() {

    /**
     * Holds one row view per choice; it is null outside the view's lifetime, which showChoices
     * checks.
     */
    private var rows: LinearLayout? = null

    /**
     * Read afresh on every access; missing arguments, or anything that is not a ListTypeMenu, give
     * null.
     */
    private val menu: SettingsConstant.ListTypeMenu?
        get() = arguments?.getSerializable("menu") as? SettingsConstant.ListTypeMenu

    /** The integer streams in the order the observer numbers them; null until reported. */
    val integerValues = arrayOfNulls<Int>(5)

    /** The boolean streams in the observer's order; null until reported. */
    val booleanValues = arrayOfNulls<Boolean>(5)

    /**
     * Kept only; the rows do not read these.
     */
    var stringValue: String? = null
    var valueFrom: ValueFrom<*>? = null
    var listValue: List<*>? = null

    override fun getClassName(): String = SoundSettingsListFragment::class.java.name

    override fun getScreenId(): String = PageId.SOUND_AND_VIBRATION_MAIN.id

    /**
     * A null menu and RINGTONE both take the else branch and show the ringtone title.
     */
    override fun getTitle(): String = getString(
        when (menu) {
            SettingsConstant.ListTypeMenu.NOTIFICATION_SOUND -> R.string.notification_sound
            SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION -> R.string.settings_ringtone_vibration
            SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION -> R.string.notification_vibration
            else -> R.string.settings_ringtone
        }
    )

    override fun initView() {
        // A new column is made each time the view is built, so a rebuilt view starts empty until
        // the next value redraws it.
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rootBinding?.settingsContainer?.addView(rows)
    }

    override fun initViewModel() {
        val vm = soundSettingsViewModel
        // Only the ringtone case also observes the list itself, because its names come from
        // ringtoneList while the other menus read plain lists from the view model.
        when (menu) {
            SettingsConstant.ListTypeMenu.NOTIFICATION_SOUND -> observe(vm.notificationSoundIndex, SoundSettingsListObserver(this, 2))
            SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION -> observe(vm.ringtoneVibrationIndex, SoundSettingsListObserver(this, 5))
            SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION -> observe(vm.notificationVibrationIndex, SoundSettingsListObserver(this, 6))
            else -> {
                observe(vm.ringtoneListIndex, SoundSettingsListObserver(this, 0))
                observe(vm.ringtoneList, SoundSettingsListObserver(this, 8))
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so that a value arriving after the view is gone makes showChoices return early.
        rows = null
        super.onDestroyView()
    }

    /** The menu's choices as the watch names them, a row each; the adapter checks the watch's. */
    private fun showChoices() {
        val rows = rows ?: return
        val vm = soundSettingsViewModel
        // Each menu draws its own list; ringtone names are mapped from the current ringtoneList
        // value, and a missing list draws no rows.
        val names: List<String?> = when (menu) {
            SettingsConstant.ListTypeMenu.NOTIFICATION_SOUND -> vm.notificationSoundList.orEmpty()
            SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION -> vm.ringtoneVibrationList.orEmpty()
            SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION -> vm.notificationVibrationList.orEmpty()
            else -> vm.ringtoneList.value.orEmpty().map { it.name }
        }
        // Null names become empty strings: names A and null give a row A and an empty row.
        val list = ArrayList(names.map { it.orEmpty() })
        val adapter = SoundSettingsListFragmentAdapter(requireContext(), deviceId, R.layout.settings_listview_item, list, menu, screenId, vm)
        // All rows are removed first, so each call redraws the whole list rather than adding to
        // it.
        rows.removeAllViews()
        // Asks the adapter for a fresh view at each position, with no old view to reuse.
        for (position in list.indices) rows.addView(adapter.getView(position, null, rows))
    }

    companion object {
        @JvmStatic
        fun onFirstIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[0] = value
            fragment.showChoices()
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[1] = value
            fragment.showChoices()
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[2] = value
            fragment.showChoices()
        }

        /**
         * The fourth and fifth integers, the booleans and the string are only stored; unlike the
         * others, they do not redraw the rows.
         */
        @JvmStatic
        fun onFourthIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[3] = value
        }

        @JvmStatic
        fun onFifthIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[4] = value
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: SoundSettingsListFragment, value: Boolean?) {
            fragment.booleanValues[0] = value
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: SoundSettingsListFragment, value: Boolean?) {
            fragment.booleanValues[1] = value
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: SoundSettingsListFragment, value: Boolean?) {
            fragment.booleanValues[2] = value
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: SoundSettingsListFragment, value: Boolean?) {
            fragment.booleanValues[3] = value
        }

        @JvmStatic
        fun onFifthBooleanChanged(fragment: SoundSettingsListFragment, value: Boolean?) {
            fragment.booleanValues[4] = value
        }

        @JvmStatic
        fun onStringChanged(fragment: SoundSettingsListFragment, value: String?) {
            fragment.stringValue = value
        }

        @JvmStatic
        fun onValueFromChanged(fragment: SoundSettingsListFragment, value: ValueFrom<*>?) {
            fragment.valueFrom = value
            fragment.showChoices()
        }

        @JvmStatic
        fun onListChanged(fragment: SoundSettingsListFragment, value: List<*>?) {
            fragment.listValue = value
            fragment.showChoices()
        }

        /**
         * Hands the touch to pressIcon with kind 0 and returns its result as the listener's
         * answer.
         */
        @JvmStatic
        fun onIconTouch(isOpaque: Boolean, view: View?, event: MotionEvent?): Boolean =
            SoundSettingsFragment.pressIcon(isOpaque, view, event, 0)

        /**
         * Passes the animation's current value to drawIconFrame, which draws the icon's frame.
         */
        @JvmStatic
        fun onIconAnimationUpdate(view: ImageView?, animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            SoundSettingsFragment.drawIconFrame(view, value)
        }
    }
}

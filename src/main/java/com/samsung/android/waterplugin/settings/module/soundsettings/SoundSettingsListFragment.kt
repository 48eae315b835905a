package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom

/**
 * The sound and vibration list of the sound settings. [SoundSettingsListObserver] reports the
 * watch's values into it, each stream to its own slot; its icon takes the press effect
 * ([SoundTouchListener] 0).
 */
class SoundSettingsListFragment : SoundSettingsFragment() {

    /** The integer streams in the order the observer numbers them; null until reported. */
    val integerValues = arrayOfNulls<Int>(5)

    /** The boolean streams in the observer's order; null until reported. */
    val booleanValues = arrayOfNulls<Boolean>(5)

    var stringValue: String? = null
    var valueFrom: ValueFrom<*>? = null
    var listValue: List<*>? = null

    override fun getClassName(): String = SoundSettingsListFragment::class.java.name

    override fun getScreenId(): String = PageId.SOUND_AND_VIBRATION_MAIN.id

    override fun getTitle(): String = getString(R.string.settings_sound_and_vibration)

    companion object {
        @JvmStatic
        fun onFirstIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[0] = value
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[1] = value
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: SoundSettingsListFragment, value: Int?) {
            fragment.integerValues[2] = value
        }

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
        }

        @JvmStatic
        fun onListChanged(fragment: SoundSettingsListFragment, value: List<*>?) {
            fragment.listValue = value
        }

        @JvmStatic
        fun onIconTouch(isOpaque: Boolean, view: View?, event: MotionEvent?): Boolean =
            SoundSettingsFragment.pressIcon(isOpaque, view, event, 0)

        @JvmStatic
        fun onIconAnimationUpdate(view: ImageView?, animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            SoundSettingsFragment.drawIconFrame(view, value)
        }
    }
}

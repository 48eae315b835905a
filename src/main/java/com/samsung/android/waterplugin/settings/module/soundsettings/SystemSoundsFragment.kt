package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import com.samsung.android.heartplugin.R

/**
 * The system sounds screen of the sound settings. [SystemSoundsObserver] reports the watch's
 * values into it, each stream to its own slot; its icon takes the press effect
 * ([SoundTouchListener] 1).
 */
class SystemSoundsFragment : SoundSettingsFragment() {

    /** The boolean streams in the order the observer numbers them; null until reported. */
    val booleanValues = arrayOfNulls<Boolean>(8)

    var stringValue: String? = null
    var integerValue: Int? = null

    override fun getClassName(): String = SystemSoundsFragment::class.java.name

    override fun getTitle(): String = getString(R.string.settings_system_sounds)

    companion object {
        @JvmStatic
        fun onStringChanged(fragment: SystemSoundsFragment, value: String?) {
            fragment.stringValue = value
        }

        @JvmStatic
        fun onIntegerChanged(fragment: SystemSoundsFragment, value: Int?) {
            fragment.integerValue = value
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[0] = value
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[1] = value
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[2] = value
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[3] = value
        }

        @JvmStatic
        fun onFifthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[4] = value
        }

        @JvmStatic
        fun onSixthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[5] = value
        }

        @JvmStatic
        fun onSeventhBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[6] = value
        }

        @JvmStatic
        fun onEighthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.booleanValues[7] = value
        }

        @JvmStatic
        fun onIconTouch(isOpaque: Boolean, view: View?, event: MotionEvent?): Boolean =
            SoundSettingsFragment.pressIcon(isOpaque, view, event, 1)

        @JvmStatic
        fun onIconAnimationUpdate(view: ImageView?, animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            SoundSettingsFragment.drawIconFrame(view, value)
        }
    }
}

package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/**
 * The volume screen of the sound settings. [VolumeObserver] reports the watch's values into it,
 * each stream to its own slot; its two icons take the press effect ([SoundTouchListener] 2 and 3).
 */
class VolumeFragment : SoundSettingsFragment() {

    /** The integer streams (the volumes) in the order the observer numbers them; null until reported. */
    val integerValues = arrayOfNulls<Int>(6)

    /** The boolean streams in the observer's order; null until reported. */
    val booleanValues = arrayOfNulls<Boolean>(4)

    var stringValue: String? = null

    override fun getClassName(): String = VolumeFragment::class.java.name

    override fun getScreenId(): String = PageId.VOLUME.id

    override fun getTitle(): String = getString(R.string.settings_volume_wp_face)

    companion object {
        @JvmStatic
        fun onFirstIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.integerValues[0] = value
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.integerValues[1] = value
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.integerValues[2] = value
        }

        @JvmStatic
        fun onFourthIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.integerValues[3] = value
        }

        @JvmStatic
        fun onFifthIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.integerValues[4] = value
        }

        @JvmStatic
        fun onSixthIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.integerValues[5] = value
        }

        @JvmStatic
        fun onStringChanged(fragment: VolumeFragment, value: String?) {
            fragment.stringValue = value
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: VolumeFragment, value: Boolean?) {
            fragment.booleanValues[0] = value
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: VolumeFragment, value: Boolean?) {
            fragment.booleanValues[1] = value
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: VolumeFragment, value: Boolean?) {
            fragment.booleanValues[2] = value
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: VolumeFragment, value: Boolean?) {
            fragment.booleanValues[3] = value
        }

        @JvmStatic
        fun onFirstIconTouch(isOpaque: Boolean, view: View?, event: MotionEvent?): Boolean =
            SoundSettingsFragment.pressIcon(isOpaque, view, event, 2)

        @JvmStatic
        fun onSecondIconTouch(isOpaque: Boolean, view: View?, event: MotionEvent?): Boolean =
            SoundSettingsFragment.pressIcon(isOpaque, view, event, 2)

        @JvmStatic
        fun onIconAnimationUpdate(view: ImageView?, animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            SoundSettingsFragment.drawIconFrame(view, value)
        }
    }
}

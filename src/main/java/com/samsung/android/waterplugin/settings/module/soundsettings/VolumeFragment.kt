/*
 * Builds six volume sliders and keeps each one at the value of one Int LiveData of the shared
 * sound view model. Moving a slider goes through putSetting with that LiveData and its data item.
 * Each volume observer gets a kind from VOLUME_KINDS. A seventh observer watches soundMode, and
 * onStringChanged enables or disables three sliders. The static callbacks write into sliders by
 * index and skip null slots, so reports before initView or after onDestroyView do nothing.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import com.samsung.android.companionservice.settings.analytics.PageId
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.addSliderRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The volume screen of the sound settings: a slider (0 to [MAX_VOLUME]) for each of the watch's
 * volumes (ringtone, accessibility, media, notifications, system, Bixby), at the watch's value
 * ([VolumeObserver]); a change is sent to the watch. The ringtone, notification and system
 * volumes are off unless the sound mode is sound. Its two icons take the press effect
 * ([SoundTouchListener] 2 and 3).
 */
class VolumeFragment : SoundSettingsFragment() {

    /**
     * Slot i is the slider for titles[i], items[i] and values()[i], so all four must stay in that
     * order.
     */
    private val sliders = arrayOfNulls<SeekBar>(6)

    /** The boolean streams in the observer's order; null until reported. */
    val booleanValues = arrayOfNulls<Boolean>(4)

    /**
     * Holds the last value given to onStringChanged, kept after it has been applied to the
     * sliders.
     */
    var stringValue: String? = null

    override fun getClassName(): String = VolumeFragment::class.java.name

    override fun getScreenId(): String = PageId.VOLUME.id

    override fun getTitle(): String = getString(R.string.settings_volume_wp_face)

    /** The watch's volumes in the order of the sliders. */
    private fun values(): List<MutableLiveData<Int?>> = with(soundSettingsViewModel) {
        listOf(ringtoneVolume, accessibilityVolume, mediaVolume, notificationsVolume, systemVolume, bixbyVolume)
    }

    override fun initView() {
        val titles = intArrayOf(
            R.string.settings_ringtone, R.string.settings_volume_accessibility, R.string.settings_volume_media,
            R.string.settings_volume_notifications, R.string.settings_volume_system, R.string.settings_volume_bixby,
        )
        val items = arrayOf(
            SoundSettings.VOLUME_RINGTONE, SoundSettings.ACCESSIBILITY_VOLUME, SoundSettings.MEDIA_VOLUME,
            SoundSettings.NOTIFICATIONS_VOLUME, SoundSettings.SYSTEM_VOLUME, SoundSettings.BIXBY_VOLUME,
        )
        titles.forEachIndexed { index, title ->
            sliders[index] = addSliderRow(title, MAX_VOLUME) { volume -> putSetting(values()[index], items[index], volume) }
        }
    }

    override fun initViewModel() {
        // The kinds jump from 3 to 9: the system slider at index 4 is observed with kind 9, and
        // the last slider with kind 10.
        values().forEachIndexed { index, value -> observe(value, VolumeObserver(this, VOLUME_KINDS[index])) }
        // Kind 4 here watches soundMode rather than a volume.
        observe(soundSettingsViewModel.soundMode, VolumeObserver(this, 4))
    }

    override fun onDestroyView() {
        // Cleared so that callbacks arriving after the view is gone find null slots and change
        // nothing.
        sliders.fill(null)
        super.onDestroyView()
    }

    companion object {
        /** The highest volume a slider sets (the tree gives no maximum). */
        const val MAX_VOLUME = 15

        /** VolumeObserver's kinds of the six volumes, in the sliders' order. */
        private val VOLUME_KINDS = intArrayOf(0, 1, 2, 3, 9, 10)

        @JvmStatic
        fun onFirstIntegerChanged(fragment: VolumeFragment, value: Int?) {
            // A null volume puts the slider at 0.
            fragment.sliders[0]?.progress = value ?: 0
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.sliders[1]?.progress = value ?: 0
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.sliders[2]?.progress = value ?: 0
        }

        @JvmStatic
        fun onFourthIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.sliders[3]?.progress = value ?: 0
        }

        @JvmStatic
        fun onFifthIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.sliders[4]?.progress = value ?: 0
        }

        @JvmStatic
        fun onSixthIntegerChanged(fragment: VolumeFragment, value: Int?) {
            fragment.sliders[5]?.progress = value ?: 0
        }

        @JvmStatic
        fun onStringChanged(fragment: VolumeFragment, value: String?) {
            fragment.stringValue = value
            // Only sliders 0, 3 and 4 depend on the mode. They are enabled when the value equals
            // SettingsConstant.SOUNDMODE[0], and disabled for any other value, null included. The
            // other three sliders are left as they are.
            for (index in intArrayOf(0, 3, 4)) fragment.sliders[index]?.isEnabled = value == SettingsConstant.SOUNDMODE[0]
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: VolumeFragment, value: Boolean?) {
            // These values are only stored; no slider reads them.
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
            // Only the current animated value is used. The animation and the velocity are ignored.
            SoundSettingsFragment.drawIconFrame(view, value)
        }
    }
}

package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SoundSettingsViewModel
import com.samsung.android.waterplugin.utils.SALogUtil

abstract class SoundSettingsFragment: SettingsFragment() {
    override fun getNavigationFragmentClass(): Class<out Fragment> {
        return SoundSettingsMainFragment::class.java
    }

    internal lateinit var soundSettingsViewModel: SoundSettingsViewModel

    override fun setViewModel() {
        activity?.run {
            // The model is scoped to the activity, so fragments in the same activity share one
            // instance. If no activity is attached, the field stays uninitialized.
            soundSettingsViewModel = ViewModelProvider(this).get(SoundSettingsViewModel::class.java)
        }
    }

    /**
     * Returns null until setViewModel has run, which avoids UninitializedPropertyAccessException.
     */
    override fun getViewModel(): SettingsViewModel? =
        if (::soundSettingsViewModel.isInitialized) soundSettingsViewModel else null

    override fun setUpButtonListener(screenId: String) {
        navigationListener = View.OnClickListener { onUpButtonClick(screenId, this, it) }
    }

    companion object {
        /**
         * A sound icon's press effect: pressing springs the icon down to 90% of its size (and,
         * unless it stays opaque, half its alpha), releasing springs it back; [type] picks the
         * screen whose [SoundAnimationUpdateListener] branch draws the frames. The touch is not
         * consumed, so the row's click still runs.
         */
        internal fun pressIcon(isOpaque: Boolean, view: View?, event: MotionEvent?, type: Int): Boolean {
            val icon = view as? ImageView ?: return false
            val target = when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> 0.9f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1f
                else -> return false
            }
            if (!isOpaque) icon.alpha = if (target < 1f) 0.5f else 1f
            val spring = SpringAnimation(FloatValueHolder(icon.scaleX))
            spring.addUpdateListener(SoundAnimationUpdateListener(icon, type))
            spring.animateToFinalPosition(target)
            return false
        }

        /** One frame of [pressIcon]'s spring: the icon's scale. */
        internal fun drawIconFrame(view: ImageView?, value: Float) {
            view?.scaleX = value
            view?.scaleY = value
        }

        /** The up button: logged under the screen's id, then up. */
        @JvmStatic
        fun onUpButtonClick(screenId: String, fragment: SoundSettingsFragment, view: View?) {
            SALogUtil.insertSALog(screenId, "1000", "Up button")
            fragment.navigateUp()
        }
    }
}

package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The keyboard's swipe controls screen; [SwipeControlsObserver] 2 reports whether they are on. */
class KeyboardSwipeControlsFragment : GeneralSettings() {

    var swipeControlsOn: Boolean? = null

    override fun getClassName(): String = KeyboardSwipeControlsFragment::class.java.name

    override fun getScreenId(): String = PageId.KEYBOARD_SWIPE_CONTROLS.id

    override fun getTitle(): String = getString(R.string.settings_swipe_controls_wp_face)

    companion object {
        @JvmStatic
        fun onSwipeControlsChanged(fragment: KeyboardSwipeControlsFragment, value: Boolean?) {
            fragment.swipeControlsOn = value
        }
    }
}

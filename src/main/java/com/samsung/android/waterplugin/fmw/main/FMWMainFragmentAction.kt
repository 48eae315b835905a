/*
 * Applies view-model updates to the find-watch screen, and actionType picks which update an
 * instance handles. A searching flag starts or cancels the reset countdown and switches the
 * ringing image, description, start/stop button and menu items between their searching and idle
 * looks. A connection state dims and disables the controls, and any other type only builds a
 * SimpleSafeRunner. Each branch reaches views through the fragment's nullable binding with !!, so
 * it must run only while the binding is set.
 */
package com.samsung.android.waterplugin.fmw.main

import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.a_2
import com.samsung.android.companionservice.aidl.fmw.SimpleSafeRunner
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.fmw.resetwatch.ResetCountDownTimer

// actionType 0 handles the searching state, 1 the connection state, any other value the remaining updates
class FMWMainFragmentAction(val fragment: FMWMainFragment, val actionType: Int) : Function1<Any?, Unit> {
    /**
     * with(fragment) lets binding, resetWatchHandler, searchMenuItem and logTag resolve directly.
     * Each branch casts p1 to the type it expects, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Unit = with(fragment) {
        when (actionType) {
            0 -> {
                val isSearching = p1 as Boolean
                if (isSearching) {
                    // Any running countdown is cancelled before a new one is created, so an
                    // earlier timer is not left running beside the new one.
                    resetWatchHandler?.cancel()
                    resetWatchHandler = ResetCountDownTimer(this)
                    resetWatchHandler?.start()
                    binding!!.fmwMainRingingImage.apply {
                        setAnimation(R.raw.fmw_main_icon_animation)
                        playAnimation()
                    }
                    binding!!.apply {
                        searchingStateTextView.text =
                            searchingStateTextView.resources.getString(R.string.find_watch_off_description)
                    }

                    // The button restyling is wrapped in try/catch, so an exception here is
                    // printed and the menu items below are still updated.
                    try {
                        binding!!.fmwStartStopButton.apply {
                            background = null
                            this.setBackgroundResource(R.drawable.fmw_main_button_bg_stop)
                            text = resources.getString(R.string.find_watch_btn_stop)
                            setTextColor(resources.getColor(R.color.fmw_main_start_stop_button_text_color_stop, null))
                            // The accessibility label is the button text just set, followed by the
                            // button_tts string.
                            contentDescription = "${binding!!.fmwStartStopButton.text.toString()} ${resources.getString(R.string.button_tts)}"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // While searching, the security menu item stops taking clicks and drops to 0.4
                    // alpha. The search menu item is disabled and its icon alpha drops to 80 of
                    // 255.
                    binding!!.fmwSetSecurityMenuItem.apply {
                        isClickable = false
                        alpha = 0.4f
                    }
                    searchMenuItem?.apply {
                        isEnabled = false
                        icon?.alpha = 80
                    }
                } else {
                    // Stopping cancels the countdown and clears the reference, so the next start
                    // creates a fresh timer.
                    resetWatchHandler?.cancel()
                    resetWatchHandler = null
                    binding!!.fmwMainRingingImage.apply {
                        // The static ring drawable, tinted with the off colour, replaces the
                        // animation.
                        setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.fmw_feature_find_my_watch_ring,
                                null
                            )
                        )
                        setColorFilter(
                            resources.getColor(
                                R.color.fmw_main_ringing_image_color_off,
                                null
                            )
                        )
                    }
                    binding!!.apply {
                        searchingStateTextView.text =
                            searchingStateTextView.resources.getString(R.string.find_watch_on_description)
                    }

                    try {
                        binding!!.fmwStartStopButton.apply {
                            background = null
                            this.setBackgroundResource(R.drawable.fmw_main_button_bg_start)
                            text = resources.getString(R.string.find_watch_btn_start)
                            setTextColor(resources.getColor(R.color.fmw_main_start_stop_button_text_color_start, null))
                            contentDescription = "${binding!!.fmwStartStopButton.text.toString()} ${resources.getString(R.string.button_tts)}"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Restores the full opacity and clickability that were taken away while
                    // searching.
                    binding!!.fmwSetSecurityMenuItem.apply {
                        isClickable = true
                        alpha = 1F
                    }
                    searchMenuItem?.apply {
                        isEnabled = true
                        icon?.alpha = 255
                    }
                }
            }
            1 -> {
                val connectionState = p1 as Int
                // Controls are dimmed and disabled while the connection state is 2
                val alphaValue = if (connectionState == 2) 0.4f else 1.0f
                binding!!.fmwMainRingingImage.alpha = alphaValue
                binding!!.searchingStateTextView.alpha = alphaValue
                binding!!.fmwStartStopButton.alpha = alphaValue
                binding!!.fmwStartStopButton.isEnabled = connectionState != 2
                binding!!.fmwSetSecurityMenuItem.apply {
                    isClickable = connectionState != 2
                    alpha = alphaValue
                }
                SimpleSafeRunner(logTag, a_2(this, 0, 12))
            }
            else -> {
                // Any actionType other than 0 or 1 ignores p1 and only builds the runner, passing
                // a_2 different arguments from the connection branch.
                SimpleSafeRunner(logTag, a_2(this, 1, 12))
            }
        }
    }

}

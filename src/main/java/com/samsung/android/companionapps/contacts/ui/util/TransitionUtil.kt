/*
 * Animates fields expanding or collapsing. A single transition set fades new views in, fades old
 * views out and animates bounds changes inside a scene root. The set must be started before the
 * caller changes the views, because only changes made after that point are animated.
 */
package com.samsung.android.companionapps.contacts.ui.util

import android.app.Activity
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.samsung.android.companionapps.R

/**
 * Util class to help with view animations.
 */
object TransitionUtil {
    /**
     * The fade-in delay equals the fade-out duration, so new content starts appearing as old
     * content finishes fading. The fade-in then ends at 300ms, inside the 400ms bounds change.
     */
    private const val EDIT_FIELD_FADE_IN_DELAY = 100L
    private const val EDIT_FIELD_FADE_IN_DURATION = 200L
    private const val EDIT_FIELD_FADE_OUT_DURATION = 100L
    const val EDIT_FIELD_CHANGE_BOUNDS_DURATION = 400L

    /**
     * Sets transitions to be applied on field expand or collapse.
     *
     * @param activity The activity used to load the interpolator
     * @param sceneRoot The root in which the transition should take place
     */
    fun setFieldExpandOrCollapseTransition(activity: Activity?, sceneRoot: ViewGroup?) {
        val fadeInTrans: Transition = Fade(Fade.IN)
        fadeInTrans.duration = EDIT_FIELD_FADE_IN_DURATION
        fadeInTrans.startDelay = EDIT_FIELD_FADE_IN_DELAY
        fadeInTrans.interpolator = LinearInterpolator()

        val fadeOutTrans: Transition = Fade(Fade.OUT)
        fadeOutTrans.duration = EDIT_FIELD_FADE_OUT_DURATION
        fadeOutTrans.interpolator = LinearInterpolator()

        val changeBoundsTrans: Transition = ChangeBounds()
        changeBoundsTrans.duration = EDIT_FIELD_CHANGE_BOUNDS_DURATION
        // The bounds curve is loaded as a resource through the activity, unlike the linear fades.
        changeBoundsTrans.interpolator = AnimationUtils.loadInterpolator(activity,
            R.anim.editor_custom_interpolator
        )

        // A TransitionSet plays its children together by default, so only startDelay staggers
        // them.
        val transitionSet = TransitionSet()
        transitionSet.addTransition(fadeInTrans)
        transitionSet.addTransition(fadeOutTrans)
        transitionSet.addTransition(changeBoundsTrans)
        // With a null root the set is built but nothing starts. Otherwise, changes made under
        // sceneRoot after this call are animated on the next frame.
        if (sceneRoot != null) {
            TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)
        }
    }
}

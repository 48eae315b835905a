package com.samsung.android.bixby.companionui.widget

import android.view.View

/**
 * One click listener for several screens; kind picks the job and the types its arguments have.
 * 0: the click on one star of a StarRating (target the rating, first the star's 0-based position,
 * second its button): the rating takes that star's number (position plus one) as its score.
 * 15: a tap on a row of a list (target the screen, a [Target]; first the list's adapter, second
 * the row's position), which the screen handles (the SOS recipient list opens the contact's edit
 * screen).
 */
class StarClickListener(
    private val target: Any,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : View.OnClickListener {

    /** A screen that handles the taps on its list's rows (kind 15). */
    interface Target {
        fun onRowClick(adapter: Any?, position: Int)
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as StarRating).score = ((first as Int) + 1).toFloat()
            15 -> (target as Target).onRowClick(first, second as Int)
        }
    }
}

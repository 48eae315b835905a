package com.samsung.android.bixby.companionui.widget

import android.view.View

/**
 * The click on one star of a StarRating (kind 0): the rating takes that star's number (its
 * 0-based position plus one) as its score.
 */
class StarClickListener(
    private val starRating: StarRating,
    private val position: Int,
    private val button: StarRatingButton,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> starRating.score = (position + 1).toFloat()
        }
    }
}

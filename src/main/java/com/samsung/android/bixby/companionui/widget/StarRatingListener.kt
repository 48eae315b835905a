package com.samsung.android.bixby.companionui.widget

/**
 * What StarRating.setListener takes. StarRating keeps no listener, so nothing is called on it.
 */
interface StarRatingListener

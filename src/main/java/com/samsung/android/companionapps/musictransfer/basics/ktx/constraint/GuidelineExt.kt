package com.samsung.android.companionapps.musictransfer.basics.ktx.constraint

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/**
 * The guideline's distance from the parent's start (or top) edge, as its layout params hold it;
 * -1 when it is placed from the end or by percent.
 */
internal val Guideline.guideBegin: Int
    get() = (layoutParams as ConstraintLayout.LayoutParams).guideBegin

/**
 * The guideline's distance from the parent's end (or bottom) edge; -1 when it is placed from the
 * start or by percent.
 */
internal val Guideline.guideEnd: Int
    get() = (layoutParams as ConstraintLayout.LayoutParams).guideEnd

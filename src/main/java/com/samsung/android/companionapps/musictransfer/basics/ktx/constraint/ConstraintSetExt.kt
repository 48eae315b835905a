/*
 * Makes one view fill another in a ConstraintSet by pinning all four edges to the matching edges
 * of the target.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.constraint

import androidx.constraintlayout.widget.ConstraintSet

internal fun ConstraintSet.connect(startId: Int, endId: Int) {
    // A size of 0 means match constraints, so the view stretches between the edges set below.
    constrainWidth(startId, 0)
    constrainHeight(startId, 0)
    connect(startId, ConstraintSet.START, endId, ConstraintSet.START)
    connect(startId, ConstraintSet.TOP, endId, ConstraintSet.TOP)
    connect(startId, ConstraintSet.END, endId, ConstraintSet.END)
    connect(startId, ConstraintSet.BOTTOM, endId, ConstraintSet.BOTTOM)
}

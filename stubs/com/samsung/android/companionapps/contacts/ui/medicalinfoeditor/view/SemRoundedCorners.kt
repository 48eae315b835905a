// Stand-in for the vendor platform's View members that draw a view's corners rounded in a given
// colour (framework members no registry serves), in the package of their caller. Stock views draw
// no such corners, so the view keeps its square corners.
@file:JvmName("SemRoundedCorners")
@file:Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")

package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.view

import android.view.View

fun View.semSetRoundedCorners(corners: Int) {
}

fun View.semSetRoundedCornerColor(corners: Int, color: Int) {
}

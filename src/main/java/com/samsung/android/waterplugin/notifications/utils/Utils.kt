package com.samsung.android.waterplugin.notifications.utils

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.bixby.companion.quickcommand.IndexedFunction2
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import kotlin.math.abs

/** Two notification items in the order the comparing function gives (its result as a number). */
fun compareNotifications(compare: IndexedFunction2, first: Any?, second: Any?): Int =
    (compare.invoke(first, second) as Number).toInt()

/** The permission dialog's settings button: this app's App info page opens and the dialog is cancelled. */
fun handleDialogClick(dialog: AlertDialog, view: View) {
    val context = dialog.context
    AboutGalaxyWearableUtilities.openAppInfoPage(context.packageName, context)
    dialog.cancel()
}

/** The large title under a collapsing app bar fades out as the bar collapses. */
fun onAppBarOffsetChanged(title: TextView, appBarLayout: AppBarLayout, verticalOffset: Int) {
    val range = appBarLayout.totalScrollRange
    title.alpha = if (range == 0) 1f else 1f - abs(verticalOffset).toFloat() / range
}

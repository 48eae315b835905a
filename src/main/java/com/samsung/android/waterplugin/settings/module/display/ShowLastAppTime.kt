package com.samsung.android.waterplugin.settings.module.display

import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment

/** Seconds in a minute and in an hour: how the display screens show a time (seconds, minutes, hours). */
const val A_MIN = 60
const val A_HOUR = 60 * A_MIN

/** Whole minutes in the seconds, rounded down. */
fun getMin(seconds: Int): Int = seconds / A_MIN

/** Whole hours in the seconds, rounded down. */
fun getHour(seconds: Int): Int = seconds / A_HOUR

/** The plural text for the quantity, from the fragment's resources. */
fun getQuantityString(fragment: Fragment, @PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    fragment.resources.getQuantityString(id, quantity, *formatArgs)

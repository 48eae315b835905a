/*
 * Helpers for running fragment transactions and guarding navigation against a stale current
 * destination.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.app

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController

fun FragmentManager.commit(
    now: Boolean,
    allowStateLoss: Boolean = false,
    body: FragmentTransaction.() -> Unit
) {
    // now picks the synchronous commitNow variants; allowStateLoss picks variants that do not
    // throw after the state has been saved.
    if (now) {
        beginTransaction().apply(body).apply {
            if (allowStateLoss) commitNowAllowingStateLoss()
            else commitNow()
        }
    } else {
        beginTransaction().apply(body).apply {
            if (allowStateLoss) commitAllowingStateLoss()
            else commit()
        }
    }
}

internal fun NavController.safeNavigate(
    @IdRes currentDestinationId: Int,
    @IdRes actionId: Int,
    args: Bundle? = null
) {
    // Navigates only when currentDestinationId is the current destination; a null destination
    // never matches, so a repeated tap is ignored.
    if (currentDestinationId == currentDestination?.id) {
        navigate(actionId, args)
    }
}

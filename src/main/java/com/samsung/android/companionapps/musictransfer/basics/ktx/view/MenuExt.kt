/*
 * Reports whether the menu holds an item for any given id: true at the first match, false when
 * none match or a lookup throws.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.view

import android.view.Menu

fun Menu.hasMenu(vararg ids: Int): Boolean {
    return try {
        var hasMenu = false
        try {
            for (id in ids) {
                findItem(id)?.let {
                    hasMenu = true
                    return hasMenu
                }
            }
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }

        return hasMenu
    } catch (e: Throwable) {
        false
    }
}

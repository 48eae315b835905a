/*
 * Declares the calls that start and finish an action mode.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit

interface ActionModeController {
    fun startActionMode()
    fun finishActionMode()
}

/*
 * Declares a single hook that starts an AppCompat support action mode from a callback.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit

import androidx.appcompat.view.ActionMode

interface SupportActionModeInvoker {
    fun startSupportActionMode(callback: ActionMode.Callback): ActionMode?
}

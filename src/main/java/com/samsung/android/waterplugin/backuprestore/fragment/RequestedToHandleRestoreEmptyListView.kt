/*
 * Delegates a request for the empty restore list view to handleEmptyList.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

fun RestoreFragment.requestedToHandleRestoreEmptyListView() {
    handleEmptyList()
}

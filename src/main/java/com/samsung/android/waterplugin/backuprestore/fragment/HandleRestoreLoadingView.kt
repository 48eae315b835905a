/*
 * Handles the restore loading view by calling loadRestoreItemSearching on the fragment.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

fun RestoreFragment.handleRestoreLoadingView() {

    loadRestoreItemSearching()
}

/*
 * Forwards the enable flag unchanged to the fragment's itemFetchingLoadingProgressBar.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

fun SSDeleteBackupHelperFragment.handleItemFetchingLoadingProgressBar(enable: Boolean) {
    itemFetchingLoadingProgressBar(enable)
}

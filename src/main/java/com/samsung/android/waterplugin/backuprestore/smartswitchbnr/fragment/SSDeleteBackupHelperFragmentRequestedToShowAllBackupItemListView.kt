/*
 * Hands the backup item list, long-press flag and position, in the same order and unchanged, to
 * the fragment's showAllBackupItemListView.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem
import java.util.ArrayList

fun SSDeleteBackupHelperFragment.requestedToShowAllBackupItemListView(
    ssBackupItemList: ArrayList<SSBackupItem>,
    isLongButtonPressed: Boolean,
    position: Int
) {
    showAllBackupItemListView(
        ssBackupItemList,
        isLongButtonPressed,
        position
    )
}

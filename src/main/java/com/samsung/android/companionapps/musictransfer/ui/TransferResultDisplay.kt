/*
 * Shows the transfer result as a dialog, passing the reason, the total count and the sent count
 * from the result info.
 */
package com.samsung.android.companionapps.musictransfer.ui

import com.samsung.android.companionapps.musictransfer.dialog.WearPermissionDialogFragment
import com.samsung.android.companionapps.musictransfer.ui.list.MainViewModel

internal fun MainFragment.showTransferResult(resultInfo: MainViewModel.TransferResultInfo) {
    WearPermissionDialogFragment.show(
        this,
        resultInfo.reason,
        resultInfo.totalCount,
        resultInfo.sentCount
    )
}

/*
 * Reports a failed track send by passing the current node id and a FAILED result to
 * transferCompleteAction.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult

/**
 * 곡 전송 실패 결과를 transferCompleteAction으로 알림
 */
internal suspend fun TransferManager.notifySendTracksFailed() {
    transferCompleteAction(deviceConnectionManager.getNodeId(), TransferResult.FAILED, -1)
}

package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult

/**
 * 강제 BT 전송 실패 결과를 transferCompleteAction으로 알림
 */
internal suspend fun TransferManager.notifyForceSendFailed() {
    // Reports FAILED with -1, the same call notifySendTracksFailed makes.
    transferCompleteAction(deviceConnectionManager.getNodeId(), TransferResult.FAILED, -1)
}

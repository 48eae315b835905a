/*
 * Message envelope: msgId selects the handling branch, deviceId names the sending node, and data
 * holds the optional MsgData payload.
 */
package com.samsung.android.companionapps.musicsettings.message.data

import com.samsung.android.companionapps.musicsettings.common.BackupConstant

data class MsgHeader(
    @BackupConstant.MsgId val msgId: String,
    @BackupConstant.MsgType val msgType: Int? = null,
    val deviceId: String? = null,
    @BackupConstant.MsgResult val result: Int? = null,
    @BackupConstant.MsgReason val reason: Int? = null,
    val data: MsgData? = null
)

package com.samsung.android.companionservice.aidl.watchface

enum class SyncStatus {
    NOT_SYNCED, SYNCING, SYNCED, FAILED;

    companion object {
        // Note : don't change order of existing enum item.
        fun fromOrdinal(ordinal: Int): SyncStatus {
            val values = values()
            // Ordinals outside the enum range, such as negative values, fall back to NOT_SYNCED
            // instead of throwing.
            return if (ordinal in values.indices) values[ordinal]
            else NOT_SYNCED
        }
    }
}

/*
 * Holds the key, status and expiration time of a fence, copied one to one from the contract's
 * model by fromOriginalModel.
 */
package com.samsung.android.rubin.sdk.module.fence.model

/** The state of a registered fence. */
data class ContextFenceStatus(val key: String, val status: Int, val expirationTime: Long) {
    companion object {
        fun fromOriginalModel(status: com.samsung.android.rubin.fence.model.ContextFenceStatus): ContextFenceStatus =
            ContextFenceStatus(status.key, status.status, status.expirationTime)
    }
}

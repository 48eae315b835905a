package com.samsung.android.rubin.sdk.module.fence.model

/** A fence an app asks Runestone to watch: its key and the context conditions that make it. */
data class ContextFenceRequest(val key: String, val contextConditions: List<String> = emptyList())

/** The contract's parcelable form that the provider reads. */
fun ContextFenceRequest.toOriginalModel(): com.samsung.android.rubin.fence.ContextFenceRequest =
    com.samsung.android.rubin.fence.ContextFenceRequest(key).also { it.items.addAll(contextConditions) }

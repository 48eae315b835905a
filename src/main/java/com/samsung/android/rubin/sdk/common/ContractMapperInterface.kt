package com.samsung.android.rubin.sdk.common

/** Maps a value read from a provider column to the value of a model field. */
interface ContractMapperInterface<F, T> {
    fun map(from: F): T
}

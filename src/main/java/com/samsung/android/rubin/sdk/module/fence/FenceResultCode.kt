package com.samsung.android.rubin.sdk.module.fence

import com.samsung.android.rubin.sdk.common.result.ApiResult

/**
 * Result code of the context-fence APIs. The companion is the success (contract code 1); any
 * other contract code is kept as the error's value.
 */
open class FenceResultCode(val value: Int) {
    override fun equals(other: Any?): Boolean = other is FenceResultCode && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "FenceResultCode($value)"

    companion object : FenceResultCode(1) {
        fun fromContractCode(code: Int): FenceResultCode = if (code == 1) this else FenceResultCode(code)

        fun toApiResult(code: Int): ApiResult<Unit, FenceResultCode> =
            if (code == 1) ApiResult.SUCCESS(Unit, this) else ApiResult.ERROR(fromContractCode(code))
    }
}

/*
 * Gives the general-preference APIs a result code that compares by its integer value, and turns a
 * contract code from the provider into an ApiResult.
 */
package com.samsung.android.rubin.sdk.module.generalpreference

import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL

/**
 * Result code of the general-preference APIs. The companion is the success (contract code 1);
 * any other contract code is kept as the error's value.
 */
open class GeneralPreferenceResultCode(val value: Int) {
    /**
     * Equality uses only value, so GeneralPreferenceResultCode(1) equals the companion success.
     */
    override fun equals(other: Any?): Boolean = other is GeneralPreferenceResultCode && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "GeneralPreferenceResultCode($value)"

    companion object : GeneralPreferenceResultCode(1) {
        /**
         * Looks the logger up in the service locator on each call. A missing entry makes the cast
         * fail, and that failure is rethrown as NotRegisteredException.
         */
        val logger: () -> RunestoneLogger = {
            try {
                RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }

        fun fromContractCode(code: Int): GeneralPreferenceResultCode =
            if (code == 1) this else GeneralPreferenceResultCode(code)

        /**
         * For example, code 1 gives SUCCESS(Unit, companion), and code -3 gives
         * ERROR(GeneralPreferenceResultCode(-3)).
         */
        fun toApiResult(code: Int): ApiResult<Unit, GeneralPreferenceResultCode> =
            if (code == 1) ApiResult.SUCCESS(Unit, this) else ApiResult.ERROR(fromContractCode(code))
    }
}

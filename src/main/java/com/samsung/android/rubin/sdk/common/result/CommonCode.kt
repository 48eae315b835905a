package com.samsung.android.rubin.sdk.common.result

/**
 * Result code shared by the Runestone APIs. The companion is the success code, so a success is
 * built as ApiResult.SUCCESS(data, CommonCode).
 */
open class CommonCode(val value: Int, val description: String) {
    override fun equals(other: Any?): Boolean = other is CommonCode && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "CommonCode($value, $description)"

    companion object : CommonCode(1, "Success") {
        @JvmStatic
        val resultNotDefinedError = CommonCode(-1, "Not defined error")

        @JvmStatic
        val resultNotAllowedPackage = CommonCode(-2, "Not allowed package")

        @JvmStatic
        val resultNotSupportedRunestoneVersion = CommonCode(-3, "Not supported Runestone version")

        @JvmStatic
        val RESULT_NOT_SUPPORTED_RUNESTONE_VERSION: CommonCode
            get() = resultNotSupportedRunestoneVersion
    }
}

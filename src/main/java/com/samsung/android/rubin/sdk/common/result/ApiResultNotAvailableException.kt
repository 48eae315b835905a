package com.samsung.android.rubin.sdk.common.result

/** Thrown when the data of a result that is not a success is asked for. */
class ApiResultNotAvailableException(message: String) : Exception(message)

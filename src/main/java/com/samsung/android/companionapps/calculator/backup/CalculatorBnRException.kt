package com.samsung.android.companionapps.calculator.backup

class CalculatorBnRException
/**
 * This is constructor of CalculatorBnRException which is used to represent the cause of Failure
 *
 * @param message   Message to show the reason for exception
 * @param errorCode It can have any of the values of ErrorCode
 */
(message: String, errorCode: ErrorCode) : Exception() {
	private var mMessage: String? = message
	private var mErrorCode: ErrorCode? = errorCode

	enum class ErrorCode(var errorType: Int) {
		UNKNOWN(1),
		STORAGE_FULL(2),
		INVALID_DATA(3),
		PERMISSION(4)
	}

	fun getErrorCode(): ErrorCode? {
		return mErrorCode
	}

	fun getErrorMessage(): String? {
		return mMessage
	}
}

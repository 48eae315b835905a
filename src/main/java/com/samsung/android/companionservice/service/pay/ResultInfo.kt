/*
 * Carries a result's status code, result code, message, object and error cause. They are set
 * through chained setters that each return this, as in
 * ResultInfo().setStatusCode(1).setResultMessage(msg), and read through read-only properties;
 * unset fields stay null and statusCode stays 0.
 */
package com.samsung.android.companionservice.service.pay

import androidx.annotation.Keep

@Keep
class ResultInfo {
    val errorCause: Throwable?
        get() {
            return _errorCause
        }

    val resultCode: String?
        get() {
            return _resultCode
        }

    val resultMessage: String?
        get() {
            return _resultMessage
        }

    val resultObject: Any?
        get() {
            return _resultObject
        }

    val statusCode: Int
        get() {
            return _statusCode
        }

    private var _errorCause: Throwable? = null
    private var _resultCode: String? = null
    private var _resultMessage: String? = null
    private var _resultObject: Any? = null
    private var _statusCode: Int = 0

    fun setErrorCause(errorCause: Throwable?): ResultInfo {
        this._errorCause = errorCause
        return this
    }

    fun setResultCode(resultCode: String?): ResultInfo {
        this._resultCode = resultCode
        return this
    }

    fun setResultMessage(resultMessage: String?): ResultInfo {
        this._resultMessage = resultMessage
        return this
    }

    fun setResultObject(resultObject: Any?): ResultInfo {
        this._resultObject = resultObject
        return this
    }

    fun setStatusCode(statusCode: Int): ResultInfo {
        this._statusCode = statusCode
        return this
    }
}

/*
 * Callback receiving an int token, a success flag and optional user data.
 */
package com.samsung.android.companionservice.service.pay

interface ResponseCallback {
    fun onResponse(token: Int, isSuccess: Boolean, userdata: Any?)
}

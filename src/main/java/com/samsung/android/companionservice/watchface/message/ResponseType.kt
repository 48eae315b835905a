/*
 * A response, tied to its request through requestId, with a success flag.
 */
package com.samsung.android.companionservice.watchface.message

data class ResponseType(val id: String, val from: String, val requestId: String, val result: Boolean)

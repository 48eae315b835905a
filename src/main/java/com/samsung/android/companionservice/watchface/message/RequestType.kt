/*
 * An outgoing request: id, destination, payload bytes and the optional sender used to resend it.
 */
package com.samsung.android.companionservice.watchface.message

import com.samsung.android.companionservice.watchface.message.sender.RequestMessageSender
import java.util.Arrays

data class RequestType(val id: String, val to: String, val payload: ByteArray,var sender: RequestMessageSender? = null) {
	/**
	 * Zeroes the payload in place, so the bytes are unusable once the handler drops the request.
	 */
	fun clear() {
		Arrays.fill(payload, 0)
	}

	override fun toString(): String {
		return "id : $id, to : $to, payload size : ${payload.size}"
	}
}

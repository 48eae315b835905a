/*
 * Connection and result callbacks; only onStubUrlReceived must be implemented, and null there
 * means the request timed out.
 */
package com.samsung.android.companionservice.common.tuhmsubscriber

interface TuhmSubscriberListener {

    fun onServiceConnected() {}

    fun onServiceDisconnected() {}

    fun onConnectionError() {}

    fun onStubUrlReceived(response: TuhmStubUrlResponse?)
}

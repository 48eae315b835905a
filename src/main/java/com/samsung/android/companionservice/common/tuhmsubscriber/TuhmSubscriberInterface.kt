/*
 * Operations a client uses to bind to the service and request the URLs.
 */
package com.samsung.android.companionservice.common.tuhmsubscriber

interface TuhmSubscriberInterface {
    fun subscribe()

    fun unsubscribe()

    fun fetchStubUrl()

    fun isServiceConnected(): Boolean
}

/*
 * Holds the access token and user id that the SCSP framework reads through its AccountInfoSupplier
 * interface, and passes the framework's unauthorized signal on to one registered callback.
 */
package com.samsung.wearable.cloudhelper.scsp.pam

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier as ScspAccountInfoSupplier

class AccountInfoSupplier : ScspAccountInfoSupplier {
    private var unauthorizedCallBack: UnauthorizedCallBack? = null
    private var token: String? = null
    private var userId: String? = null
    override fun getAccessToken(): String? {
        return this.token
    }

    fun setAccessToken(token: String) {
        this.token = token
    }

    override fun getUserId(): String? {
        return userId
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Does nothing when no callback has been registered.
     */
    override fun onUnauthorized() {
        if (this.unauthorizedCallBack != null) {
            unauthorizedCallBack!!.onUnauthorized()
        }
    }

    /**
     * Replaces any earlier callback, so only the latest one is notified.
     */
    fun addUnauthorizedCallBack(callback: UnauthorizedCallBack) {
        this.unauthorizedCallBack = callback
    }

    fun interface UnauthorizedCallBack {
        fun onUnauthorized()
    }
}

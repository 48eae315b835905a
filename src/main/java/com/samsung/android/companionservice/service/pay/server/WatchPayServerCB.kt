package com.samsung.android.companionservice.service.pay.server

import java.util.HashMap

/**
 * Network Callback
 */
interface WatchPayServerCB {
    /**
     * Final callback to receive the response
     *
     * @param isSuccess true is success, else is failure
     * @param code resultCode
     * @param data data to store
     */
    fun onComplete(
        isSuccess: Boolean,
        code: String?,
        data: HashMap<String, String>
    )
}

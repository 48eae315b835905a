/*
 * Callback that receives the text result of an asynchronous request.
 */
package com.samsung.android.waterplugin.watchstatus.utils

interface SvoiceAsyncResponse {
    fun processFinish(output: String?)
}

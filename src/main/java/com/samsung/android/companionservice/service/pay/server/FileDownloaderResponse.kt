/*
 * Holds a download's expected total length and its HTTP status, each -1 until set.
 */
package com.samsung.android.companionservice.service.pay.server

class FileDownloaderResponse {
    var contentLength: Long = -1
    var httpStatusCode = -1
}

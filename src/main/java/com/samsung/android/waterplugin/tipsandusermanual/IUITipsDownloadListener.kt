/*
 * Callbacks for each tips download state: start, pause, cancel, completion and error.
 */
package com.samsung.android.waterplugin.tipsandusermanual

interface IUITipsDownloadListener {
    fun onDownloadCanceled()
    fun onDownloadComplete()
    fun onDownloadError()
    fun onDownloadPaused()
    fun onDownloadStart()
}

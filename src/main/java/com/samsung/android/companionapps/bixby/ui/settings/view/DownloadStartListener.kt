/*
 * WebView download listener that acts according to mode. Mode 0 forwards every argument to the
 * host BixbyTermsActivity's own onDownloadStart. Any other mode treats the host as a
 * WebStoreWebViewActivity, queues the URL with the system DownloadManager into public Downloads,
 * and shows a toast. The activity passed in must match the mode, because it is cast to that type
 * and a mismatch throws ClassCastException.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.pm.webstore.WebStoreWebViewActivity
import com.samsung.android.waterplugin.ui.UIUtils

class DownloadStartListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) :
    DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        when (mode) {
            0 -> (activity as BixbyTermsActivity).onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )

            else -> {
                // The last path segment of the URL is used as the file name
                val segments = Regex("/").split(url!!, 0).toTypedArray()
                val fileName = segments[segments.size - 1]
                val webStoreActivity = activity as WebStoreWebViewActivity
                // "download" is the DownloadManager system service name, looked up through the
                // activity's mContext.
                val manager = webStoreActivity.mContext.getSystemService("download") as DownloadManager
                val request = DownloadManager.Request(Uri.parse(url))
                request.setTitle(fileName)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                // Creates the public Downloads directory if needed so the request's destination
                // folder exists.
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
                request.setVisibleInDownloadsUi(true)
                request.setNotificationVisibility(1)
                // enqueue only queues the download, so the toast appears right away and does not
                // mean the download has finished.
                manager.enqueue(request)
                val context = webStoreActivity.mContext
                UIUtils.showToast(context, context.getString(R.string.downloading_app))
            }
        }
    }
}

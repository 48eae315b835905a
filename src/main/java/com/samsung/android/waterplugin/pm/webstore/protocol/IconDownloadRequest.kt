package com.samsung.android.waterplugin.pm.webstore.protocol

import android.content.Context

/**
 * Downloads an app's icon from the web store into the plug-in's files (see IconDownload.execute)
 * and then asks for the app's install: packageName and appName go with that request.
 */
class IconDownload(
    val context: Context?,
    val folder: String,
    val packageName: String,
    val appName: String
) : AbstractRequest()

package com.samsung.android.companionservice.settings.util

import android.net.Uri
import com.google.android.gms.wearable.PutDataRequest

/**
 * The Data Layer URI of a watch setting: wear://<node id>/<path>. A null node id gives the
 * wildcard host "*", which matches the item on any node.
 */
fun WearUri(nodeId: String?, uriPath: String): Uri =
    Uri.Builder()
        .scheme(PutDataRequest.WEAR_URI_SCHEME)
        .authority(nodeId ?: "*")
        .path(uriPath)
        .build()

package com.samsung.android.rubin.sdk.common

import android.net.Uri

/** A module that reads the given content URIs of the Runestone providers. */
interface UsingUri {
    val uris: List<Uri>
}

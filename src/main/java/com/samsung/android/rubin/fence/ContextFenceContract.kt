/*
 * Holds the content provider URI, exposed to Java callers as a static field through @JvmField.
 */
package com.samsung.android.rubin.fence

import android.net.Uri

abstract class ContextFenceContract {
    companion object {
        @JvmField
        val contentUri: Uri = Uri.parse("content://com.samsung.android.rubin.fence")
    }
}

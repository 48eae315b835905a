/*
 * Receives the redirect Uri, whose state and result query parameters ResetModel checks to decide
 * the confirmation.
 */
package com.samsung.android.bixby.companion.settings

import android.net.Uri

interface ResetConfirmListener {
    fun onConfirmed(responseUri: Uri)
}

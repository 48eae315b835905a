/*
 * Groups three error-code strings under descriptive constant names.
 */
package com.samsung.android.companionapps.bixby.contract

object ResetErrorCode {
    const val RESET_PROGRESSING = "API.BXB_1015.403"
    const val RESET_ACCOUNT_WITHDRAWN = "API.BXB_1014.403"
    const val UNLINKED_DEVICE = "API.BXB_1016.403"
}

/*
 * Four constants, one per account-linking step from request to status check.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker

public enum class AccountLinkingError {
    REQUEST_ACCOUNT_LINKING,
    AUTH_CODE,
    BUILD_LINK_URL,
    LINK_STATUS_CHECK
}

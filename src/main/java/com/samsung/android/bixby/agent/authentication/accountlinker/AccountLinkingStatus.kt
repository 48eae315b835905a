/*
 * Three outcomes a linking status check can report.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker

public enum class AccountLinkingStatus {
    LINKED,
    DISCLAIMER_NEEDED,
    ERROR
}

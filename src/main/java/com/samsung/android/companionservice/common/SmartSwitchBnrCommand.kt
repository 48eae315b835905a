/*
 * Immutable value type holding one command's parameters together with an Intent, with value
 * equality and copy.
 */
package com.samsung.android.companionservice.common

import android.content.Intent

data class SmartSwitchBnrCommand(
    val extraAction: Int,
    val source: String?,
    val sessionKey: String?,
    val securityLevel: Int,
    val exportSessionTime: String?,
    val nodeId: String?,
    val intent: Intent
)

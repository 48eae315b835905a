/*
 * Declares three states for a CMC value: Enabled, Disabled and None.
 */
package com.samsung.android.companionservice.notifications.define

enum class CmcType {
    Enabled, Disabled, None
}

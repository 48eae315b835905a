package com.samsung.android.waterplugin.settings.module.accessibility.installedapps.data

import kotlinx.serialization.Serializable

/**
 * One accessibility service installed on the watch, as the watch lists it in JSON: its component,
 * its label and whether it is on. Every field has a default, so an entry missing one still
 * decodes (accessibilityServiceListFrom also ignores keys it does not know).
 */
@Serializable
data class AccessibilityServiceItem(
    val componentName: String = "",
    val label: String = "",
    val isEnabled: Boolean = false,
)

/*
 * Complication categories whose toString returns a display name that differs from the constant
 * name only for the one with an underscore.
 */
package com.samsung.android.waterplugin.watchface.customization.model

enum class ComplicationCategory(val displayName: String) {
    Basic("Basic"),
    Clock("Clock"),
    Exercise("Exercise"),
    Samsung_Health("Samsung Health"),
    Weather("Weather"),
    Contacts("Contacts");

    override fun toString(): String = displayName
}

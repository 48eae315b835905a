/*
 * Immutable value for one listed plugin: display name, version text and package name.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin

data class Plugin(val pluginName: String, val versionNumber: String, val packageName: String)

/*
 * Names the preferences file that SaLogger.setStatus writes status values into.
 */
package com.samsung.android.plugin.sharedlib.settings.util.analytics

const val PLUGIN_SA_LOG_PREF = "PluginSALogPref"

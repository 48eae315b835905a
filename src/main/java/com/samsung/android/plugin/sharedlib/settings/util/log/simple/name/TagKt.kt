package com.samsung.android.plugin.sharedlib.settings.util.log.simple.name

/**
 * Returns simple class name of class
 */
val Any?.TAG: String
    get() = this?.javaClass?.simpleName ?: "null"

/*
 * Checks whether files or names are settings or result XML files, matching the suffix without
 * regard to case.
 */
package com.samsung.android.companionservice.watchface.util

import java.io.File

/**
 * File 확장함수
 */

fun File.isSettingsXML() = this.nameIfFile.isSettingsXML()
fun File.isResultXML() = this.nameIfFile.isResultXML()

fun String.isSettingsXML() = this.lowercase().endsWith("_settings.xml")
fun String.isResultXML() = this.lowercase().endsWith("_result.xml")

/**
 * Directories give an empty name, so they never match either check.
 */
val File.nameIfFile: String
        get() = if( this.isFile ) this.name else ""

/*
 * Creates the directory and any missing parents, returning the path only if it exists afterwards.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.file

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.file.path.Path
import java.io.File

fun mkdirs(path: Path): Path? {
    File("$path").mkdirs()
    return path.takeIf { it.exists() }.also {
        println("mkdirs: ${"${it != null} (from $path)"}")
    }
}

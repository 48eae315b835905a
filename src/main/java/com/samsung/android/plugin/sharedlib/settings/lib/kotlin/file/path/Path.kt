/*
 * Wraps a path string as a lazily normalized File, offering name parts, joining, sibling
 * resolution and existence checks, with equality and hashing based on the normalized File.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.file.path

import java.io.File

class Path(path: String) {
    constructor(file: File) : this(file.path)

    // "." 과 ".." 을 정리한 경로의 File
    private val file by lazy { File(path).normalize() }

    val parent: Path?
        get() = file.parentFile?.let { Path(it) }

    /**
     * Drops only the last extension, so "a.tar.gz" gives "a.tar".
     */
    val name: String
        get() = file.nameWithoutExtension

    val fileName: String
        get() = file.name

    val extension: String
        get() = file.extension

    val absolutePath: String
        get() = file.absolutePath

    /**
     * An absolute other is returned as it is rather than appended.
     */
    operator fun plus(other: String): Path = Path(file.resolve(other).path)

    operator fun plus(other: Path): Path = Path(file.resolve(other.toString()).path)

    /**
     * A plain File equal to the normalized File also counts as equal.
     */
    override operator fun equals(other: Any?) = file == (if (other is Path) other.file else other)

    override fun hashCode() = file.hashCode()

    fun toFile() = file.absoluteFile

    fun resolveSibling(other: String) =
        file.resolveSibling(other).path.let { Path(it) }

    override fun toString() = file.path

    val isDirectory: Boolean
        get() = file.isDirectory

    inline val isNotDirectory: Boolean
        get() = !isDirectory

    fun exists() = file.exists()

    inline fun notExists() = !exists()

    /**
     * "dir/a.txt" with "md" becomes "dir/a.md", while an empty extension gives "dir/a".
     */
    inline fun replaceExtension(newExtension: String) =
        if (newExtension.length > 0) resolveSibling("$name.$newExtension")
        else resolveSibling(name)
}

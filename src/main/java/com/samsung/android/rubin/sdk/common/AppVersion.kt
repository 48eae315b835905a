package com.samsung.android.rubin.sdk.common

import android.content.Context
import android.content.pm.PackageManager

/** A dotted version such as "3.4" or "3.4.10", compared part by part as numbers. */
class AppVersion(val name: String) : Comparable<AppVersion> {
    private val parts: List<Int> = name.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

    override fun compareTo(other: AppVersion): Int {
        val size = maxOf(parts.size, other.parts.size)
        for (index in 0 until size) {
            val diff = parts.getOrElse(index) { 0 }.compareTo(other.parts.getOrElse(index) { 0 })
            if (diff != 0) {
                return diff
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is AppVersion && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()

    override fun toString(): String = name
}

/** The version of a module class that carries no [RequireRunestone]. */
val UNKNOWN_VERSION = AppVersion("0.0")

/** A module class with the Runestone version it requires. */
data class RunestoneModule(val clazz: Class<*>, val version: AppVersion)

/** The version in the class's [RequireRunestone], or null. */
fun Class<*>.getRunestoneVersion(): AppVersion? =
    getAnnotation(RequireRunestone::class.java)?.let { AppVersion(it.version) }

@JvmName("runestoneVersionOf")
fun getRunestoneVersion(clazz: Class<*>): AppVersion? = clazz.getRunestoneVersion()

/** The installed Runestone: the app that serves the Runestone providers. */
class RunestoneVersion(private val ctx: Context) {
    val appVersion: String
        get() {
            val pm = ctx.packageManager
            val pkg = pm.resolveContentProvider(PROVIDER_AUTHORITY, 0)?.packageName ?: return UNKNOWN_VERSION.name
            return try {
                pm.getPackageInfo(pkg, 0).versionName ?: UNKNOWN_VERSION.name
            } catch (e: PackageManager.NameNotFoundException) {
                UNKNOWN_VERSION.name
            }
        }

    private companion object {
        const val PROVIDER_AUTHORITY = "com.samsung.android.rubin.context.placeevent"
    }
}

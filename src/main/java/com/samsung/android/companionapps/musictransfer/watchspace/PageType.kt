/*
 * Declares a type-use annotation kept only in source, so it has no effect at runtime.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class PageType

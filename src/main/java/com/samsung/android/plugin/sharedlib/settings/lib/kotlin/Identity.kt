package com.samsung.android.plugin.sharedlib.settings.lib.kotlin

/**
 * [Any] 타입 인스턴스에 대한 `identity` 값을 반환한다.
 */
val Any.identity: Int
    get() = System.identityHashCode(this)

/**
 * [Any]? 타입 인스턴스에 대한 간략한 문자열 데이터 ([String]) 타입을 반환한다.
 *
 * 예: `ClassName@cc45fd5`
 */
fun Any?.toIdentityString(): String = this?.let { "${it.javaClass.simpleName}@${it.identity.toString(16)}" } ?: "null"

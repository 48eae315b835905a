package com.samsung.android.rubin.sdk.common

/** The provider column a model field is read from; a mandatory field that fails fails the row. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContractKey(val key: String, val isMandatory: Boolean = false)

package com.samsung.android.rubin.sdk.common

import kotlin.reflect.KClass

/** The mapper that turns a column value into the field's type. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContractMapper(val value: KClass<out ContractMapperInterface<*, *>>)

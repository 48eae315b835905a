package com.samsung.android.companionservice

/**
 * Marks types and functions that coverage reports leave out: JaCoCo skips code whose annotation
 * name holds "Generated" and is kept in the class file.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class ExcludeJacocoCoverageGenerated

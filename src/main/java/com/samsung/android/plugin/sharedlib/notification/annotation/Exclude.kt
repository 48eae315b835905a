/*
 * Marker annotation that takes no values and applies only to fields.
 */
package com.samsung.android.plugin.sharedlib.notification.annotation

@Target(AnnotationTarget.FIELD)
annotation class Exclude

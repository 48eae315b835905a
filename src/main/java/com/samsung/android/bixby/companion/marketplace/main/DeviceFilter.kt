/*
 * Source-only marker for parameters and types that carry a device filter string.
 */
package com.samsung.android.bixby.companion.marketplace.main

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class DeviceFilter

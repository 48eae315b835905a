/*
 * A marker annotation kept at runtime, so reflection can read it.
 */
package com.samsung.android.companionservice.di.esim

@Retention(AnnotationRetention.RUNTIME)
public annotation class ActivityScope

/*
 * Lists the DrivingEventModule implementation classes, holding just V10DrivingEventModule.
 */
@file:JvmName("DrivingEventModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.driving.event

val drivingEventModules = listOf<Class<out DrivingEventModule>>(
    V10DrivingEventModule::class.java
)

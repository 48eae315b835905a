/*
 * Lists every trip event module implementation class the SDK can choose from.
 */
@file:JvmName("TripEventModuleKt")

package com.samsung.android.rubin.sdk.module.inferenceengine.trip.event

val tripEventModules: List<Class<out TripEventModule>> = listOf(
    V10TripEventModule::class.java
)

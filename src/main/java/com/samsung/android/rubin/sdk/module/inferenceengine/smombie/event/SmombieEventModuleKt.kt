/*
 * Lists the SmombieEventModule implementation classes, which is a single entry,
 * V34SmombieEventModule.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event

internal val smombieEventModules: List<Class<out SmombieEventModule>> = listOf(V34SmombieEventModule::class.java)

/*
 * Registers the single fence-addition implementation class, V30ContextFenceAddition, in a list.
 */
@file:JvmName("ContextFenceAdditionKt")

package com.samsung.android.rubin.sdk.module.fence.addition

val additionModules: List<Class<out ContextFenceAddition>> = listOf(
    V30ContextFenceAddition::class.java
)

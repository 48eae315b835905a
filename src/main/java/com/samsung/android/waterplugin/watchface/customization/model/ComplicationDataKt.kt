/*
 * Fixes the JVM class name to ComplicationDataKt for this file's top-level declarations and holds
 * a file-private TAG constant.
 */
@file:JvmName("ComplicationDataKt")

package com.samsung.android.waterplugin.watchface.customization.model

private const val TAG = "ComplicationData"

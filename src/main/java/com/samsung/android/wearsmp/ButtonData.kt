/*
 * Holds a button's action, action tag and target package name.
 */
package com.samsung.android.wearsmp

data class ButtonData(
    val action: String,
    val actionTag: String,
    val openTargetPackageName: String,
)

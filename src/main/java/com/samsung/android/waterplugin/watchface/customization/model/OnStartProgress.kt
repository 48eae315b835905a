/*
 * Holds one Boolean flag, isButtonClicked, as an immutable value with value equality.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnStartProgress (
    val isButtonClicked: Boolean
)

/*
 * The result of a customization request, either a selected value of any type or an error carrying
 * its ErrorType.
 */
package com.samsung.android.waterplugin.watchface.customization.model

sealed class CustomizationState<out T> {
    data class Selection<R>(val data: R) : CustomizationState<R>()
    data class Error(var type: ErrorType) : CustomizationState<Nothing>()
}

/*
 * Kinds of customization failure; REQUEST_EDIT_ERROR is the only one defined.
 */
package com.samsung.android.waterplugin.watchface.customization.model

enum class ErrorType {
    REQUEST_EDIT_ERROR
}

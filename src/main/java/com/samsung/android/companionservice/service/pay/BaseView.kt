/*
 * Gives views a single callback for showing a possibly null error message.
 */
package com.samsung.android.companionservice.service.pay

interface BaseView {
    fun showError(error: String?)
}

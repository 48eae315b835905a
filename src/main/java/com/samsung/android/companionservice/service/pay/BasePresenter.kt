/*
 * Lets a presenter attach a view of type T and later detach it.
 */
package com.samsung.android.companionservice.service.pay

interface BasePresenter<in T> {
    fun takeView(view: T)
    fun dropView()
}

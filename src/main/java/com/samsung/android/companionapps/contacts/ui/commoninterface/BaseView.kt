package com.samsung.android.companionapps.contacts.ui.commoninterface

interface BaseView<T> {
    /**
     * Sets the presenter of this view.
     */
    fun setPresenter(presenter: T)
}

package com.samsung.android.companionapps.contacts.ui.commoninterface

interface BasePresenter {
    /**
     * Returns the array of required permission names.
     */
    val requiredPermissions: Array<String>

    /**
     * Called when the implementer should start presenting.
     */
    fun start()

    /**
     * Called when the implementer should end presenting.
     */
    fun end()
}

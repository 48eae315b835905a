/*
 * Combines the UI command and LiveData contracts into one view-model interface, adding data-source
 * injection, initialisation, a duplicate-message check and a new-instance flag.
 */
package com.samsung.android.companionapps.rejectmsg.viewmodel

import com.samsung.android.companionapps.rejectmsg.model.RejectMsgDataSource

interface RejectMsgViewModel: UIActionCommand, LiveDataProvider {
    fun injectDataSources(rejectMsgDataSource: RejectMsgDataSource)
    fun init()

    fun isMessageAlreadyPresent(editTextString: String): Boolean
    fun isNewInstance(): Boolean
    fun setIsNewInstance(value: Boolean)
}

/*
 * Declares the read-only LiveData streams a reject-message screen observes: the message list, a
 * list for deletion, and the clicked item's message, id and position.
 */
package com.samsung.android.companionapps.rejectmsg.viewmodel

import androidx.lifecycle.LiveData

import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel

interface LiveDataProvider {
    val rejectMsgListLiveData: LiveData<List<RejectMsgModel>>
    val rejectMsgListForDeleteLiveData: LiveData<List<RejectMsgModel>>
    val eFClickedItemMsgLiveData: LiveData<String>
    val eFClickedItemIdLiveData: LiveData<Long>
    val dFClickedItemPosLiveData: LiveData<Int>
}

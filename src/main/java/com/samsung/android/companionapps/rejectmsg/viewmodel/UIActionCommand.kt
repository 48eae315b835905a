/*
 * Lists the user actions a reject-message view model must handle: editing, deleting all or by
 * index, cancelling, saving, text changes and message clicks.
 */
package com.samsung.android.companionapps.rejectmsg.viewmodel

interface UIActionCommand {
    fun onClickActionBarEditIcon()
    fun onClickDeleteButton()
    fun onClickDeleteButton(index: Int)
    fun onClickCancelButton()
    fun onClickSaveButton(id:Long,  msg:String)
    fun onEditTextMsgChanged(msg: String)
    fun onClickMsg(msg: String, id:Long)
}

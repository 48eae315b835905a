/*
 * Holds one reject message row plus UI state: a checked flag, an add-button marker and a size
 * value.
 */
package com.samsung.android.companionapps.rejectmsg.model

data class RejectMsgModel
    constructor(
        @JvmField var id: Long = -1L,
        @JvmField var message: String? = null,
        @JvmField var order: Long = 0L,
        @JvmField var isChecked: Boolean = false,
        var isAddButton: Boolean = false,
        var size: Int = 0,
    ) {

        // The clone copies only the first four fields, so isAddButton and size go back to false
        // and 0.
        fun getClone(): RejectMsgModel {
            return RejectMsgModel(id, message, order, isChecked)
        }

        fun toggleChecked() {
            isChecked = !isChecked
        }

        override fun toString(): String {
            return "RejectMsgModel{id=$id, message='$message', order=$order, isChecked=$isChecked}"
        }
    }

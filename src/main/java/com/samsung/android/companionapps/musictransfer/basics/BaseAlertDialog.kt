package com.samsung.android.companionapps.musictransfer.basics

import android.content.Context

import androidx.appcompat.app.AlertDialog

/**
 * The music transfer dialogs' common builder: an AlertDialog.Builder that also keeps whether a
 * touch outside the dialog closes it, and applies that to the dialog it creates.
 */
open class BaseAlertDialog {
    open class Builder(context: Context) : AlertDialog.Builder(context) {
        private var canceledOnTouchOutside: Boolean? = null

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
            canceledOnTouchOutside = cancel
            return this
        }

        override fun create(): AlertDialog {
            val dialog = super.create()
            canceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
            return dialog
        }
    }
}

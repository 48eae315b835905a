/*
 * Builds a progress dialog whose message goes into a fixed custom layout instead of the standard
 * AlertDialog message area, and each dialog it creates cannot be cancelled by the user.
 */
package com.samsung.android.companionapps.musictransfer.basics

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.samsung.android.companionapps.R

@Suppress("MemberVisibilityCanBePrivate", "unused")
open class BaseProgressDialog : BaseAlertDialog() {
  class Builder(activity: Activity) : BaseAlertDialog.Builder(activity) {
    private var message: CharSequence? = null
    private val inflater: LayoutInflater by lazy(LazyThreadSafetyMode.NONE) { activity.layoutInflater }

    /**
     * The message is stored rather than passed to super, so create() can place it in the custom
     * layout.
     */
    override fun setMessage(messageId: Int): androidx.appcompat.app.AlertDialog.Builder {
      message = context.getString(messageId)
      return this
    }

    override fun setMessage(message: CharSequence?): androidx.appcompat.app.AlertDialog.Builder {
      this.message = message
      return this
    }

    @SuppressLint("InflateParams")
    override fun create(): AlertDialog {
      // Inflated with no root; when no message was set the TextView keeps whatever its layout
      // defines.
      val view = inflater.inflate(R.layout.music_transfer_progress_dialog, null).also { v ->
        message?.let { m -> v.findViewById<TextView>(R.id.message).text = m }
      }

      setView(view)

      // Applied before super.create() so the built dialog ignores back and outside touches.
      setCancelable(false)
      setCanceledOnTouchOutside(false)

      return super.create()
    }
  }
}

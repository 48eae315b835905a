/*
 * Holds one process-wide Context, set by initialize and read by get. Because the field is
 * lateinit, get throws if initialize was never called.
 */
package com.samsung.wearable.cloudhelper

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
class CloudContext {
    companion object {
        private lateinit var context: Context

        fun get(): Context {
            return context
        }

        fun initialize(context: Context) {
            this.context = context
        }
    }
}

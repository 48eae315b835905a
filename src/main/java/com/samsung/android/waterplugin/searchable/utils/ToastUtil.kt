package com.samsung.android.waterplugin.searchable.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.samsung.android.heartplugin.R

/**
 * Why a searched menu can't be opened now, by how the watch is connected (a SearchConnectionTypes
 * id): not at all, or only remotely, where the menu needs the watch nearby.
 */
object ToastUtil {
    @JvmStatic
    fun showMessage(context: Context, connectionType: Int) {
        val message = if (connectionType == SearchConnectionTypes.DISCONNECT.connectionId) {
            R.string.search_menu_needs_connection
        } else {
            R.string.search_menu_needs_bluetooth
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] as a short toast; called from a worker task, so it is posted to the main thread. */
    @JvmStatic
    fun showToastTask(context: Context, text: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}

/*
 * Passes a tap on a contact row to the adapter's callBack, with the row index fixed when the
 * listener was made.
 */
package com.samsung.android.waterplugin.sos.v3.makecallto

import android.view.View

internal class ContactClickListener(
    private val adapter: ContactAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callBack(position)
    }
}

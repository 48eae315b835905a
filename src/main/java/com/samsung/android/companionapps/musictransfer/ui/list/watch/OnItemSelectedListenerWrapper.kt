/*
 * Lets item-selection listeners implement only onItemSelected, because an empty onNothingSelected
 * is supplied.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.widget.AdapterView

interface OnItemSelectedListenerWrapper : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/*
 * Reacts to spinner selections by calling V0 on the StateData at the chosen position, with the
 * spinner's context and "CONTENT".
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.view.View
import android.widget.AdapterView
import com.samsung.android.bixby.companionui.widget.base.StateData

class SpinnerItemSelectedListener(val items: List<StateData?>?, val spinner: BaseSpinner<*>) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null list or a null entry does nothing, while a position past the end of the list
        // throws.
        items?.get(position)?.let { it.V0(spinner.context, "CONTENT") }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}

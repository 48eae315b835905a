/*
 * Creates its own QuickCommandEditAdapter during construction. It attaches that adapter's touch
 * helper to itself and then installs the adapter.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.widget.base.RecyclerView

class QuickCommandEditRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    init {
        val adapter = QuickCommandEditAdapter().also {
            // Attaching here lets drags started from a row's order icon move rows in this list.
            it.itemTouchHelper.attachToRecyclerView(this)
        }
        setAdapter(adapter)
    }
}

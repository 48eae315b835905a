package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Handler
import android.os.Looper
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditAdapter

/**
 * An action tied to a list position and run later, picked by kind. Kind 3: the quick command
 * keyword row at [position] is redrawn, posted to the main thread so that the text change that
 * asked for it has finished first. The payload has the row's own holder rebound in place: a plain
 * change would swap in a new row, whose field takes the focus and, setting its text, asks again.
 */
class TipsDeferredAction(val target: Any, val position: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val adapter = target as QuickCommandEditAdapter
                Handler(Looper.getMainLooper()).post { adapter.notifyItemChanged(position, "forceUpdate") }
            }
        }
    }
}

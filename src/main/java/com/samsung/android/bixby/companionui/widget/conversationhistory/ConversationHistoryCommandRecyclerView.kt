/*
 * RecyclerView for command history that sets its own adapter, top spacing decoration and
 * transparent background when constructed, and does not handle touches in onTouchEvent.
 */
package com.samsung.android.bixby.companionui.widget.conversationhistory

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import com.samsung.android.bixby.companionui.widget.base.RecyclerView

class ConversationHistoryCommandRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    companion object {
        val INITIAL_VALUE: Int = 0
    }

    init {
        // Passing this to the adapter ties the adapter to this list instance.
        adapter = CommandHistoryAdapter(context, this)
        addItemDecoration(TopSpacingDecoration())
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Returning false means this view's own touch handling never consumes an event.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}

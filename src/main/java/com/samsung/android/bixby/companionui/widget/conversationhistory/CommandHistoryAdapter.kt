/*
 * Adapter for command history rows. When touch exploration is on, it gives each row's nlg text a
 * spoken description that starts with a response label, after the normal binding.
 */
package com.samsung.android.bixby.companionui.widget.conversationhistory

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import com.samsung.android.bixby.companionui.R
import com.samsung.android.bixby.companionui.widget.base.BindingViewHolder
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter

class CommandHistoryAdapter(
    private val context: Context,
    private val view: ConversationHistoryCommandRecyclerView
) : ItemListAdapter() {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Base binding runs first, so textView.text already holds the bound value.
        super.onBindViewHolder(holder, position)
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Only when touch exploration is enabled; otherwise the default description stays.
        if (manager.isEnabled && manager.isTouchExplorationEnabled) {
            val textView = holder.itemView.findViewById<TextView>(R.id.nlg)
            // Built as the label, a comma and a space, then the row text.
            textView.contentDescription =
                "${context.getString(R.string.companionui_conversation_history_response)}, ${textView.text}"
        }
    }
}

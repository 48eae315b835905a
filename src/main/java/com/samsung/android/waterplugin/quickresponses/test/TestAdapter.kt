/*
 * Shows a list of string maps in a RecyclerView with one row per map, and each row displays only
 * the map's COLUMN_EMOJI value in one text view. The list is held by reference in a public var, so
 * changes to it show only after the adapter is notified.
 */
package com.samsung.android.waterplugin.quickresponses.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.heartplugin.R
import java.util.ArrayList
import java.util.HashMap

class TestAdapter(
    var items: ArrayList<HashMap<String, String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "QuickResponsesTestAdapter"

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        QRLog.d(TAG, "[onCreateViewHolder]")
        return ItemViewHolder( LayoutInflater.from(
            parent.context).inflate(
            R.layout.quick_responses_test_item_layout,
            parent,
            false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ItemViewHolder).let {
            QRLog.d(TAG, "[onBindViewHolder]")
            // A map without the COLUMN_EMOJI key yields null, which leaves the row's text empty.
            val item = items[position]["COLUMN_EMOJI"]
            QRLog.d(TAG, "item: $item")
            it.emojiText?.text = item
        }
    }

    /** One row: the emoji text. */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val emojiText: TextView? = view.findViewById(R.id.test_emoji_text)
    }
}

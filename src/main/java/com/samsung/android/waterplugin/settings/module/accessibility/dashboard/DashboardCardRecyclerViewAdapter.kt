package com.samsung.android.waterplugin.settings.module.accessibility.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The accessibility dashboard's cards: each row shows a card's title and description, and a tap
 * opens the card's screen (its intent), when it has one.
 */
class DashboardCardRecyclerViewAdapter(
    private val context: Context,
    private val cards: List<DashboardCard>
) : RecyclerView.Adapter<DashboardCardRecyclerViewAdapter.CardViewHolder>() {

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val description: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.title.text = card.title
        holder.description.text = card.description
        holder.itemView.setOnClickListener { card.intent?.let { context.startActivity(it) } }
    }

    override fun getItemCount(): Int = cards.size

    companion object {
        /** The context the cards' texts and screens are read and started from. */
        @JvmStatic
        fun getContext(adapter: DashboardCardRecyclerViewAdapter): Context = adapter.context
    }
}

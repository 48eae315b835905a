/*
 * Holds the views of one contact row, looked up once when the row is inflated so that every later
 * bind reuses them.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/**
 * ViewHolder for the RecyclerView.
 */
class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.sos_kids_contact_name)
    val numberView: TextView = itemView.findViewById(R.id.sos_kids_contact_number)
    val photoView: ImageView = itemView.findViewById(R.id.sos_contact_img)
    /**
     * The adapter sets this checkbox to match whether the contact is in its selectedContacts list.
     */
    val checkBox: CheckBox = itemView.findViewById(R.id.sos_contact_check_box)
    /**
     * The adapter colours this layout's background and attaches the selection click handler to it.
     */
    val itemLayout: LinearLayout = itemView.findViewById(R.id.sos_kids_contact_full_contact_item)
    val dividerView: LinearLayout = itemView.findViewById(R.id.sos_kids_contact_item_divider)
}

/*
 * Looks up the four views of one contact row once, when the holder is created.
 * ContactListAdapter's bind step can then set the text, the image and the divider visibility
 * without searching the view tree again.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/**
 * Represents RecyclerView.ViewHolder item for SOSContact list
 */
class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val contactName: TextView = itemView.findViewById(R.id.sos_send_message_to_contact_name)
    val contactNumber: TextView = itemView.findViewById(R.id.sos_send_message_to_contact_number)
    val contactImage: ImageView = itemView.findViewById(R.id.sos_send_message_to_contact_img)
    /**
     * The adapter sets this to GONE only on the last row.
     */
    val divider: LinearLayout = itemView.findViewById(R.id.sos_send_message_to_divider)
}

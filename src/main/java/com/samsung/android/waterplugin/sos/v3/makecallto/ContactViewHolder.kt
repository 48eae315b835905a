/*
 * Holds the views of one contact row, looked up once for each inflated row. Every id must exist in
 * the inflated layout, because a null lookup fails when it is assigned to the non-null fields.
 */
package com.samsung.android.waterplugin.sos.v3.makecallto

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

internal class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.sos_make_call_name)
    val numberView: TextView = view.findViewById(R.id.sos_make_call_number)
    val checkBox: CheckBox = view.findViewById(R.id.sos_make_call_check_box)
    val imageView: ImageView = view.findViewById(R.id.sos_make_call_img)
    val contactItemLayout: LinearLayout = itemView.findViewById(R.id.sos_make_call_full_contact_item)
}

/*
 * Shows SOS contacts as RecyclerView rows, each with a name, a formatted number, a photo and a
 * checkbox that is ticked only on the row whose index equals selectedPosition. A tap on a row goes
 * through ContactClickListener to callBack. The adapter never changes selectedPosition, so the
 * ticked row stays as it was when the adapter was built.
 */
package com.samsung.android.waterplugin.sos.v3.makecallto

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * callBack is public because ContactClickListener calls it. A selectedPosition that matches no
 * row, such as -1, leaves every checkbox unticked.
 */
internal class ContactAdapter(
    private val context: Context?,
    private val contactList: List<SOSContact>,
    val callBack: (Int) -> Unit,
    private val selectedPosition: Int
) : RecyclerView.Adapter<ContactViewHolder>() {

    /**
     * These fixed English words go around the contact name to build each row's accessibility text.
     */
    private val checkedDescription = "checked"
    private val uncheckedDescription = "not checked"
    private val checkboxText = "checkbox"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.sos_make_call_to_item_view, parent, false)
        )

    override fun getItemCount(): Int = contactList.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = contactList[position]
        holder.nameView.text = contact.name
        holder.numberView.text = SOSContactUtils.formatNumber(context, contact.number)
        holder.checkBox.isChecked = selectedPosition == position

        // For example, with selectedPosition 1 and name "Ann", row 1 reads "checked Ann checkbox"
        // and row 0 reads "not checked Ann checkbox".
        val contentDescription =
            if ((selectedPosition == position)) "$checkedDescription ${holder.nameView.text} $checkboxText"
            else "$uncheckedDescription ${holder.nameView.text} $checkboxText"
        holder.contactItemLayout.contentDescription = contentDescription

        // If context is null, no photo is loaded.
        if (context != null) {
            holder.imageView.setImageBitmap(
                SOSContactUtils.loadContactImage(
                    context,
                    contact,
                    holder.imageView,
                    position
                )
            )
        }

        // Each bind makes a new listener that holds the position being bound.
        holder.contactItemLayout.setOnClickListener(
            ContactClickListener(
                this,
                position
            )
        )
    }
}

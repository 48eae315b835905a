/*
 * Binds each SOSContact in the contacts list to a ContactViewHolder row: the name as stored, the
 * number formatted, an image from SOSContactUtils, and a divider on every row but the last. A new
 * click listener and long-click listener are built on every bind, each holding that bind's
 * position. contacts is a public mutable list, so whoever changes it must notify the adapter, or
 * the row count and the held positions fall out of step.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.StarClickListener
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.ItemClickDispatcher
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * Adapter to display SOSContacts on Recycler view
 */
class ContactListAdapter(
    val fragment: SOSRecipientFragment,
    val context: Context,
    @JvmField val contacts: MutableList<SOSContact>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // An empty list shows no rows.
        return contacts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns ContactViewHolder.
        val contactViewHolder: ContactViewHolder = holder as ContactViewHolder
        val contactName: String? = contacts[position].name
        contactViewHolder.contactName.text = contactName
        // Formatting uses fragment.context, while the image lookup below uses the constructor's
        // context.
        val contactNumber: String = SOSContactUtils.formatNumber(fragment.context, contacts[position].number)
        contactViewHolder.contactNumber.text = contactNumber

        val sosContact: SOSContact = contacts[position]
        val contactImageHolder: ImageView = contactViewHolder.contactImage
        // The ImageView and the position are passed along with the contact, so the lookup can use
        // the target view as well as the data.
        val contactImage: Bitmap =
            SOSContactUtils.getContactImage(context, sosContact, contactImageHolder, position)
        contactImageHolder.setImageBitmap(contactImage)

        // With 3 contacts only position 2 hides its divider; a single contact gets no divider at
        // all.
        if (position == contacts.size - 1) {
            contactViewHolder.divider.visibility = View.GONE
        } else {
            // Recycled holders may come from the last row
            contactViewHolder.divider.visibility = View.VISIBLE
        }

        // Setting a fresh listener on each bind replaces the one from the holder's previous row,
        // so a recycled row never keeps an old position.
        contactViewHolder.itemView.setOnClickListener(
            StarClickListener(
                fragment,
                this,
                position,
                15
            )
        )
        contactViewHolder.itemView.setOnLongClickListener(
            ItemClickDispatcher(
                fragment,
                position,
                3
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sos_recipient_contact_list_item, parent, false)
        return ContactViewHolder(view)
    }
}

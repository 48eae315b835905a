/*
 * Shows kids emergency contacts in a RecyclerView and tracks which of them are selected.
 * onBindViewHolder fills each ContactViewHolder with the name, the formatted number and a photo. A
 * row shows selection state whenever checkable, selectAllActive or removeMode is set. Tapping such
 * a row toggles the contact in selectedContacts and rebinds every row. ContactActionClickListener
 * reads selectedContacts and replaces contacts when it deletes.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.ItemClickDispatcher
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

class ContactListAdapter(
    val context: Context?,
    var contacts: List<KidsModeEmergencyContact>,
    val callBack: com.google.firebase.platforminfo.c,
    val ownerId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "SOSKidsRecipientAdapter"

    private var removeMode = false
    private var selectAllActive = false
    /**
     * Membership is checked with equals on KidsModeEmergencyContact. A contact is added only when
     * its checkbox shows unchecked.
     */
    val selectedContacts = ArrayList<KidsModeEmergencyContact>()
    var checkable = false

    override fun getItemCount() = contacts.size

    fun setRemoveMode(active: Boolean) {
        // The log records the mode as it was before this change.
        SosLogger.info(logTag, "changeRemoveMode: removeMode? [$removeMode]")
        removeMode = active
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(vH: RecyclerView.ViewHolder, position: Int) {
        val vHolder = vH as ContactViewHolder

        vHolder.nameView.text = contacts[position].name
        vHolder.numberView.text =
            SOSContactUtils.formatPhoneNumber(context, contacts[position].number)

        // An empty, non-null photo is replaced by the default photo, and the converted result is
        // written back into the contact. A null photo takes the else branch and binds no bitmap.
        val bitmap = if (contacts[position].photo?.isEmpty() == true) {
            SWSOSUtils.getDefaultPhoto(context!!).also {
                contacts[position].photo = com.samsung.android.sdk.smp.interfaceimpl.a_2.d(it)
            }
        } else {
            // decodeByteArray returns null for bytes it cannot decode, and thrown exceptions are
            // also turned into a null bitmap.
            try {
                contacts[position].photo?.let {
                    BitmapFactory.decodeByteArray(it, 0, it.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        vHolder.photoView.setImageBitmap(bitmap)

        // Both listeners capture the position at bind time, so they rely on the full rebinds this
        // adapter triggers.
        vHolder.itemView.setOnClickListener(androidx.navigation.c(this, position, 20))

        vHolder.itemView.setOnLongClickListener(ItemClickDispatcher(this, position, 2))

        // Any one of the three flags turns on the selection display.
        if (checkable || selectAllActive || removeMode) {
            val contact = contacts[position]

            if (selectedContacts.contains(contact)) {
                vHolder.checkBox.isChecked = true
                vHolder.itemLayout.setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.sos_contact_selected_to_delete)
                )
            } else {
                vHolder.checkBox.isChecked = false
                vHolder.itemLayout.setBackgroundColor(0)
            }

            vHolder.itemLayout.setOnClickListener {
                // The checkbox was set from membership just above, so its state decides whether
                // the contact is added or removed.
                if (vHolder.checkBox.isChecked) {
                    selectedContacts.remove(contact)
                } else {
                    selectedContacts.add(contact)
                }
                vHolder.checkBox.isChecked = !vHolder.checkBox.isChecked
                notifyDataSetChanged()
                SosLogger.info(
                    logTag, "vHolder.itemLayout click: selected " +
                        "${selectedContacts.size} out of ${contacts.size}"
                )
            }
        } else {
            // The listener and clickability are cleared so that a recycled row from selection mode
            // stops toggling selection.
            vHolder.checkBox.isChecked = false
            vHolder.itemLayout.setBackgroundColor(0)
            vHolder.itemLayout.setOnClickListener(null)
            vHolder.itemLayout.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.sos_kids_contact_list_item_view, parent, false)
        return ContactViewHolder(view)
    }

    fun selectAllItems(allSelected: Boolean) {
        // Nothing in this class sets selectAllActive back to false, so the selection display stays
        // on after the first call.
        selectAllActive = true
        val persons = ArrayList<KidsModeEmergencyContact>()
        persons.addAll(contacts)

        selectedContacts.clear()
        if (allSelected) {
            selectedContacts.addAll(persons)
        }
        contacts = persons
        notifyDataSetChanged()
        // The callback gets the selected count and the total. With 3 contacts it receives (3, 3)
        // when allSelected is true and (0, 3) when it is false.
        callBack.z(selectedContacts.size, contacts.size)
    }
}

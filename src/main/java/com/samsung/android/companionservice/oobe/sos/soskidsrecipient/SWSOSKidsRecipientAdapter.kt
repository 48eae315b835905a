/*
 * Shows a list of emergency contacts in a RecyclerView, one row each with name, formatted number
 * and photo, and reports taps through CallBacks as a Bundle. A long press turns on selection mode,
 * after which each bind restores a row's checkbox and highlight from selectedItems and lets a tap
 * toggle it. selectedItems is shared between binding and the bulk methods. Select all, single
 * pre-selection and delete each replace contacts with a fresh list and rebind every row.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUtils
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSKidsContactUtil

class SWSOSKidsRecipientAdapter(
    private val mContext: Context,
    private var contacts: List<KidsModeEmergencyContact>,
    private val callBack: CallBacks,
    private val deviceId: String
) : RecyclerView.Adapter<SWSOSKidsRecipientAdapter.ViewHolder>() {

    private val mTag = "SWSOSKidsRecipientAdapter"
    /**
     * Kept apart from the views, so a row's checked state survives recycling and is reapplied on
     * each bind.
     */
    private val selectedItems = mutableListOf<KidsModeEmergencyContact>()
    /**
     * Only ever set to true in this class, so once a long press happens every later bind goes
     * through handleSelectedItem.
     */
    private var longPressStatus = false

    /**
     * onItemSelection gets the selected count and the list size, for example 2 and 5 when two of
     * five rows are checked.
     */
    interface CallBacks {
        fun onItemSelection(itemCount: Int, totalItemCount: Int)
        fun onItemLongPressed(position: Int)
        fun onItemClicked(bundle: Bundle)
    }

    inner class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.sw_sos_kids_contact_name)
        val numberTextView: TextView = itemView.findViewById(R.id.sw_sos_kids_contact_number)
        val imageIcon: ImageView = itemView.findViewById(R.id.sw_sos_kids_contact_img)
        val checkBox: CheckBox = listItemView.findViewById(R.id.sw_sos_kids_contact_check_box)
        val fullItemView: LinearLayout = itemView.findViewById(R.id.sw_sos_kids_contact_full_contact_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView = inflater.inflate(R.layout.sw_sos_kids_contact_list_item_view, parent, false)
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameTextView.text = contacts[position].name
        holder.numberTextView.text = SWSOSUtils.getFormattedPhoneNumber(mContext, contacts[position].number, null)
        // An empty photo array is replaced by the default photo, and its bytes are written back
        // into the contact, so later binds and getUpdatedContactList carry them. A null photo
        // fails this test and goes to the else branch.
        val bitmap = if (contacts[position].photo?.size == 0) {
            val defaultPhoto = SWSOSUtils.getDefaultPhoto(mContext)
            contacts[position].photo = SetupWizardSOSKidsContactUtil.bitMapToByteArray(defaultPhoto)
            defaultPhoto
        } else {
            SetupWizardSOSKidsContactUtil.byteArrayToBitMap(contacts[position].photo)
        }

        holder.imageIcon.setImageBitmap(bitmap)
        // The position captured at bind time is sent with the name and number under fixed keys.
        holder.itemView.setOnClickListener {
            val arg = Bundle()
            arg.putString("ContactName", contacts[position].name)
            arg.putString("ContactNumber", contacts[position].number)
            arg.putInt("Position", position)
            callBack.onItemClicked(arg)
        }
        // Returning true consumes the long press, so the plain click listener does not also fire
        // for it.
        holder.itemView.setOnLongClickListener {
            HMLog.i(mTag, "setOnLongClickListener")
            longPressStatus = true
            callBack.onItemLongPressed(position)
            true
        }
        if (longPressStatus) {
            handleSelectedItem(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    /**
     * Sets the row's checkbox and background from selectedItems, then makes a tap on the row
     * toggle the captured contact in or out of the selection.
     */
    private fun handleSelectedItem(holder: ViewHolder, position: Int) {
        val listItem = contacts[position]

        if (selectedItems.contains(listItem)) {
            holder.checkBox.isChecked = true
            holder.fullItemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sos_contact_selected_to_delete))
        } else {
            holder.checkBox.isChecked = false
            holder.fullItemView.setBackgroundColor(Color.TRANSPARENT)
        }

        holder.fullItemView.setOnClickListener {
            if (selectedItems.contains(listItem)) {
                holder.checkBox.isChecked = false
                selectedItems.remove(listItem)
                holder.fullItemView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                holder.checkBox.isChecked = true
                selectedItems.add(listItem)
                holder.fullItemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sos_contact_selected_to_delete))
            }

            // Runs after every toggle, for example reporting 3 and 7 once a third row of seven is
            // checked.
            callBack.onItemSelection(selectedItems.size, contacts.size)
        }
    }

    fun getUpdatedContactList(): List<KidsModeEmergencyContact> {
        // Returns a copy, so later reassignments of contacts inside the adapter do not show
        // through to the caller.
        return contacts.toList()
    }

    /**
     * True selects every contact and false clears the selection. Either way all rows rebind to
     * show the new state.
     */
    fun selectAllItems(currentStatus: Boolean) {
        val cContacts = contacts.toMutableList()
        selectedItems.clear()
        if (currentStatus) {
            selectedItems.addAll(cContacts)
        }
        refreshListView(cContacts)
        callBack.onItemSelection(selectedItems.size, contacts.size)
    }

    private fun refreshListView(updatedList: List<KidsModeEmergencyContact>) {
        contacts = updatedList
        notifyDataSetChanged()
    }

    /**
     * Removes each selected contact from a copy of the list and deletes its stored image by
     * contactDataId for this device. remove drops only the first equal element.
     */
    fun deleteSelectedItems() {
        val nList = contacts.toMutableList()
        for (value in selectedItems) {
            nList.remove(value)
            SetupWizardSOSKidsContactUtil.deleteImage(mContext, deviceId, value.contactDataId)
        }
        selectedItems.clear()
        refreshListView(nList)
    }

    /**
     * Replaces the selection with the single contact at position, which must be within 0 until
     * contacts.size. For position 2 the selection becomes that one contact, and onItemSelection
     * receives 1 and the list size.
     */
    fun checkedPreviousSelectedItem(position: Int) {
        var cContacts = contacts.toMutableList()
        selectedItems.clear()
        val data = cContacts[position]
        selectedItems.add(data)
        refreshListView(cContacts)
        callBack.onItemSelection(selectedItems.size, contacts.size)
    }
}

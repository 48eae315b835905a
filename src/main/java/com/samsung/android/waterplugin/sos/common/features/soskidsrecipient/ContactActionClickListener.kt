/*
 * Runs one of four actions on the kids emergency-contact screen, picked by the actionId fixed when
 * the listener is built. Actions 0 and 1 apply the select-all checkbox state to the adapter.
 * Action 2 opens the add-contact dialog. Action 3 flips the show-on-lock-screen switch and sends
 * the new value to the companion service. Any other id deletes the selected contacts and their
 * stored images, saves the remaining list, and leaves select mode. Every branch reads or changes
 * state owned by the fragment: its adapter, binding, action bar, select-mode flag and back-press
 * callback.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import java.io.File

class ContactActionClickListener(
    private val fragment: SOSKidsRecipientFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val fragment = fragment
        when (actionId) {
            0, 1 -> {
                // The button label follows whether select-all is checked at the moment this click
                // is handled.
                if (fragment.selectAllCheckBox.isChecked) {
                    fragment.binding.sosSendMessageDeleteText.text =
                        fragment.getString(R.string.sos_kids_emergency_contact_remove_button_text)
                } else {
                    fragment.binding.sosSendMessageDeleteText.text =
                        fragment.getString(R.string.remove)
                }

                // The same checked state is passed on, so the adapter selects every contact when
                // checked and clears the selection otherwise.
                fragment.contactListAdapter.selectAllItems(
                    fragment.selectAllCheckBox.isChecked
                )
            }
            2 -> {
                AddContactDialog(fragment.requireActivity(), fragment.watchIdHolder).show()
            }
            3 -> {
                // The switch's current state is inverted and written back, so each click flips it
                // once. For example, an unchecked switch sends true.
                val newStatus = !fragment.binding.showOnLockScreen.getSwitch().isChecked
                fragment.log("${fragment.logTag} handleShowOnLockScreen: newStatus [$newStatus]")

                fragment.binding.showOnLockScreen.getSwitch().isChecked = newStatus

                val watchId = fragment.viewModel.repository.d_3.watchId
                // The request id is the enum ordinal, so it depends on the declaration order of
                // ChangeValueReqId.
                CompanionServiceClient.getInstance().changeValue(
                    watchId,
                    SOSConstants.ChangeValueReqId.KidsShowOnLockScreenStatus.ordinal,
                    SOSData(boolData = newStatus)
                )
            }
            else -> {
                fragment.log("${fragment.logTag} onViewCreated: Delete button pressed")

                fragment.contactListAdapter.setRemoveMode(false)

                // This copy is trimmed while selectedContacts is iterated. The adapter's list
                // stays unchanged until it is swapped in below.
                val persons = ArrayList(fragment.contactListAdapter.contacts)

                fragment.contactListAdapter.selectedContacts.forEach {
                    // remove matches by equals and drops only the first equal entry.
                    persons.remove(it)

                    // Remove the stored image of the deleted contact
                    val name = it.contactDataId
                    val filesDir = fragment.contactListAdapter.context?.let { it1 ->
                        _COROUTINE.a_2.r(it1)?.filesDir
                    }
                    // The image path is <filesDir>/<ownerId>/contactImage/<contactDataId>.jpg. For
                    // example, a contactDataId of 7 ends in contactImage/7.jpg.
                    val directory =
                        "$filesDir${File.separator}${fragment.contactListAdapter.ownerId}${File.separator}contactImage${File.separator}"
                    val path = "$directory$name.jpg"
                    val imageFile = File(path)
                    // Contacts without a stored image are skipped, and the result of delete is
                    // ignored.
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                }

                // The selection is cleared only after the loop, because clearing it inside forEach
                // would change the list being iterated.
                fragment.contactListAdapter.selectedContacts.clear()
                fragment.contactListAdapter.contacts = persons

                fragment.contactListAdapter.notifyDataSetChanged()

                // toList hands over a separate copy of the list that was just swapped in.
                fragment.viewModel.repository.b_3.setEmergencyContacts(
                    fragment.contactListAdapter.contacts.toList()
                )

                // These calls restore the normal action bar that was shown before select mode.
                fragment.supportActionBar.setDisplayHomeAsUpEnabled(true)
                fragment.supportActionBar.setDisplayShowCustomEnabled(false)
                fragment.supportActionBar.setDisplayShowTitleEnabled(true)

                fragment.isSelectMode = false

                fragment.setCheckable(false)
                fragment.setSelectAllActive(true)

                // Once disabled, the callback no longer receives back presses.
                fragment.onBackPressedCallback.isEnabled = false
            }
        }
    }
}

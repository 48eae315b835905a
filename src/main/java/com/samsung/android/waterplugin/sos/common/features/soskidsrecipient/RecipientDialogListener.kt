/*
 * Responds to the contact dialog's buttons by launching activities whose results return through
 * the fragment's launchers. Create opens the kids create-contact screen with
 * createContactLauncher. Select gathers contact ids for the current contacts and opens the
 * multi-contact picker, but only on a Samsung device. On any other device, or when building or
 * launching that intent throws, it falls back to a standard phone-number pick through
 * pickSingleLauncher. Both pickers receive the same id list.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.sos.common.features.kidscreatecontact.KidsCreateContactFragment
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

class RecipientDialogListener(private val fragment: SOSKidsRecipientFragment): ContactDialogListener {

    override fun onCreateContactButtonPressed() {
        // A detached fragment has no context, and nothing is launched.
        val context: Context = fragment.context ?: return
        val intent = Navigator.getSecondLvlIntent(
            context, KidsCreateContactFragment::class.java, null
        )
        fragment.createContactLauncher.launch(intent)
    }

    override fun onCancelButtonPressed() {
        // Do nothing
    }

    override fun onSelectContactButtonPressed() {
        val contactList = fragment.viewModel.allTheContacts
        val contactIdList = ArrayList<String>()
        val tag = fragment.logTag
        fragment.logInfo("$tag getContactIds: contact size? [${contactList.size}]")
        contactList.forEach { contact ->
            val contactDataId = contact.contactDataId
            // Each contact's data id is mapped with SOSContactUtils.getContactId. Null results,
            // and all contacts when the context is null, are left out of the list.
            val contactDataIdList = fragment.context?.let {
                SOSContactUtils.getContactId(it, contactDataId)
            }
            contactDataIdList?.let { contactIdList.add(it) }
        }
        fragment.logInfo("$tag contactIds? $contactIdList")
        try {
            if (!SharedCommonUtils.isSamsungDevice()) {
                // Throwing routes non-Samsung devices into the same fallback as a failure to build
                // or launch the multi picker.
                throw Exception("Not samsung device")
            }
            val multiIntent: Intent = fragment.getContactPickerIntent(contactIdList)
            fragment.pickMultipleLauncher.launch(multiIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.logWarning("$tag exception occurs -> opening single picker [" + e.message + "]")
            // Fallback on the single pick
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(
                ContactsContract.Contacts.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            )
            // The single picker gets the current ids under "selected_id_list".
            intent.putExtra("selected_id_list", contactIdList)
            fragment.pickSingleLauncher.launch(intent)
        }
    }
}

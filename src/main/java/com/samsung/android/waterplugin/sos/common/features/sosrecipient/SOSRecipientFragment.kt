package com.samsung.android.waterplugin.sos.common.features.sosrecipient

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.bixby.companionui.widget.StarClickListener
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosRecipientFragmentBinding
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.features.editcontact.SOSEditContactFragment
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * The watch's emergency contacts (up to four): the list, Add (the add-contact dialog: pick from
 * the phone's contacts or create one) and Delete (the delete screen). The pickers' and the create
 * screen's results are added to the watch's list here.
 */
class SOSRecipientFragment : SosBaseFragment(), StarClickListener.Target {

    override val mTag: String = "SOSRecipientFragment"

    var binding: SosRecipientFragmentBinding? = null

    val viewModel: RecipientViewModel by viewModels { provideValue(this) }

    /** The add-contact dialog's choices. */
    val addContactCallback = RecipientDialogListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SosRecipientFragmentBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_recipient_title)

    override fun initOnViewCreatedBeforeAddingListeners() {
        binding!!.sosRecipientContactList.layoutManager = LinearLayoutManager(context)
        binding!!.sosRecipientAddButton.setText(R.string.sos_recipient_add_button)
        binding!!.sosRecipientDeleteButton.setText(R.string.sos_recipient_delete_button)
        viewModel.contacts.observe(viewLifecycleOwner, Observer<Any?> { value -> showContacts(value) })
    }

    override fun setUpClickListeners() {
        binding!!.sosRecipientDeleteButton.setOnClickListener(ContactActionClickListener(this, 0))
        binding!!.sosRecipientAddButton.setOnClickListener(ContactActionClickListener(this, 1))
    }

    /** Shows the contacts; Add is offered below four, Delete while there is one. */
    private fun showContacts(value: Any?) {
        val view = binding ?: return
        val contacts = (value as? List<*>)?.filterIsInstance<SOSContact>() ?: emptyList()
        view.sosRecipientContactList.adapter = ContactListAdapter(this, requireContext(), contacts.toMutableList())
        view.sosRecipientAddButton.isEnabled = contacts.size < MAX_CONTACTS
        view.sosRecipientDeleteButton.visibility = if (contacts.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The position of the contact whose edit screen is open; -1 while none is. */
    var editPosition = -1

    /** The edited contact takes the place of the one opened, keeping its contact id. */
    private fun onContactEdited(data: Intent?) {
        val position = editPosition
        editPosition = -1
        val number = data?.getStringExtra("number")
        if (number.isNullOrEmpty()) return
        val old = viewModel.allTheContacts.getOrNull(position) as? SOSContact ?: return
        val edited = SOSContact()
        edited.name = data?.getStringExtra("name") ?: number
        edited.number = number
        edited.contactDataId = old.contactDataId
        viewModel.updateContact(position, edited)
    }

    /** A tap on a contact of the list (StarClickListener kind 15). */
    override fun onRowClick(adapter: Any?, position: Int) {
        onContactClick(this, adapter as ContactListAdapter, position)
    }

    @Deprecated("The pickers and the create screen are started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            log("onActivityResult: request $requestCode not completed ($resultCode)")
            return
        }
        if (requestCode == REQUEST_EDIT_CONTACT) {
            onContactEdited(data)
            return
        }
        val picked: List<SOSContact> = when (requestCode) {
            REQUEST_CREATE_CONTACT -> listOfNotNull(
                SOSContactUtils.createContact(context, data?.getStringExtra("name"), data?.getStringExtra("number"))
            )
            REQUEST_PICK_MULTIPLE -> SOSContactUtils.getContactsFromIntent(context, data)
            REQUEST_PICK_SINGLE -> SOSContactUtils.getContactsFromUri(context, data?.data)
            else -> return
        }
        val added = SOSContactUtils.filterExistingContacts(picked)
        if (added.size < picked.size) {
            log("onActivityResult: ${picked.size - added.size} contact(s) already added")
        }
        if (added.isNotEmpty()) {
            viewModel.addContacts(added)
        }
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun provideValue(fragment: SOSRecipientFragment): SOSRecipientViewModelFactory = SOSRecipientViewModelFactory(fragment.mDeviceId)

        /**
         * A tap on a contact of the list opens its edit screen, handed the contact at position;
         * the edited contact comes back to onActivityResult.
         */
        @JvmStatic
        fun onContactClick(fragment: SOSRecipientFragment, adapter: ContactListAdapter, position: Int) {
            val context = fragment.context ?: return
            fragment.editPosition = position
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(
                Navigator.getSecondLvlIntent(context, SOSEditContactFragment::class.java, RecipientIntentHandler(adapter, position)),
                REQUEST_EDIT_CONTACT
            )
        }

        private const val MAX_CONTACTS = 4

        // The request codes RecipientDialogListener starts the create screen and pickers with.
        const val REQUEST_CREATE_CONTACT = 10105
        const val REQUEST_PICK_MULTIPLE = 201
        const val REQUEST_PICK_SINGLE = 202
        const val REQUEST_EDIT_CONTACT = 203
    }
}

/*
 * Shows the watch's contacts as a multiple-choice list, and the list's checked rows are the only
 * record of what is ticked. SosBaseFragment's onViewCreated runs
 * initOnViewCreatedBeforeAddingListeners, which fills the list from the view model and ticks the
 * preselected row, and then runs setUpListeners. Every tick change goes through updateState, which
 * sets the All box and the Delete button from the checked rows. Delete writes the unticked
 * contacts back through the view model's contact source and then finishes the activity.
 */
package com.samsung.android.waterplugin.sos.common.features.deletecontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.RecipientViewModel
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientViewModelFactory
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

/**
 * Deletes emergency contacts of the watch: the user ticks contacts (or All) and Delete stores the
 * rest and closes the screen. The contact given as "itemSelectedForDelete" (the one long-pressed
 * in the list) starts ticked. Delete works only while some contact is ticked.
 */
class SOSDeleteContactFragment : SosBaseFragment() {

    override val mTag: String = "SOSDeleteContactFragment"

    /**
     * Built lazily on first use. The factory reads mDeviceId, which SosBaseFragment sets in
     * onCreate, so reading viewModel before onCreate fails on the uninitialized lateinit.
     */
    private val viewModel: RecipientViewModel by viewModels { provideValue(this) }

    private var contacts: List<SOSContact> = emptyList()
    private var listView: ListView? = null
    private var selectAll: CheckBox? = null
    private var deleteButton: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sos_delete_contact_fragment, container, false)
        listView = root.findViewById(R.id.sos_delete_contact_list_view)
        selectAll = root.findViewById(R.id.sos_delete_contact_select_all_check_box)
        deleteButton = root.findViewById(R.id.sos_delete_contact_delete_button)
        return root
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        // Entries that are not SOSContact are dropped, so every list position is an index into
        // contacts.
        @Suppress("UNCHECKED_CAST")
        contacts = (viewModel.allTheContacts as List<*>).filterIsInstance<SOSContact>()
        val context = requireContext()
        // A contact with an empty name shows only its number; otherwise it shows the name and the
        // number on two lines.
        listView?.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_list_item_multiple_choice,
            contacts.map { if (it.name.isEmpty()) it.number else "${it.name}\n${it.number}" }
        )
        val preselected = activity?.intent?.getIntExtra("itemSelectedForDelete", -1) ?: -1
        // The value is -1 when the extra or the activity is missing; an index outside the
        // contacts, such as 3 with three contacts, ticks nothing.
        if (preselected in contacts.indices) {
            listView?.setItemChecked(preselected, true)
        }
        updateState()
    }

    override fun setUpListeners() {
        listView?.setOnItemClickListener { _, _, _, _ -> updateState() }
        selectAll?.setOnClickListener {
            val checked = selectAll?.isChecked == true
            for (i in contacts.indices) {
                listView?.setItemChecked(i, checked)
            }
            updateState()
        }
        deleteButton?.setOnClickListener { deleteChecked() }
    }

    override fun onDestroyView() {
        listView = null
        selectAll = null
        deleteButton = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.delete)

    private fun checkedPositions(): List<Int> = contacts.indices.filter { listView?.isItemChecked(it) == true }

    private fun updateState() {
        val checked = checkedPositions()
        // With no contacts, All stays unticked and Delete stays disabled; with 3 contacts and all
        // 3 ticked, All turns on.
        selectAll?.isChecked = contacts.isNotEmpty() && checked.size == contacts.size
        deleteButton?.isEnabled = checked.isNotEmpty()
    }

    private fun deleteChecked() {
        val checked = checkedPositions().toSet()
        if (checked.isEmpty()) return
        // Keeps the original order: with contacts 0 to 2 and rows 0 and 2 ticked, only contact 1
        // remains, and it is stored as the whole list.
        val remaining = contacts.filterIndexed { index, _ -> index !in checked }
        log("deleteChecked: ${checked.size} of ${contacts.size}")
        (viewModel.contactSource.c_3 as FallDetectionUseCase).setContacts(remaining)
        // The screen closes right after setContacts is called, without waiting for any reply.
        activity?.finish()
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun provideValue(fragment: SOSDeleteContactFragment): SOSRecipientViewModelFactory = SOSRecipientViewModelFactory(fragment.mDeviceId)
    }
}

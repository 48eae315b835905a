/*
 * Runs the setup-wizard page where a child watch's SOS emergency contacts are listed, added,
 * edited and deleted, with at most four contacts at a time. The fragment handles the UI and the
 * view model owns the contact list; its contactList LiveData drives onRecipientListChanged, which
 * rebuilds the adapter and sets the add button's state. Contacts come from a multi-select picker
 * or, if that cannot be launched, a single ACTION_PICK picker, and both results are merged through
 * addNewMultipleContacts. A long press puts the list into a delete mode tracked by
 * longPressedStatus, and the Back button and the delete button both leave that mode. The
 * companion's static functions are the targets that the click and result listeners call, each with
 * the fragment passed in.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.databinding.LayoutSetupwizardSosFooterBinding
import com.samsung.android.companionservice.databinding.SwSosKidsRecipientFragmentBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.sos.common.SWSOSAddContactPopUp
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUIUtils
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUtils
import com.samsung.android.companionservice.oobe.sos.profileinfo.GetProfileInfo
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSKidsCreateContactFragment
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit.SetupWizardSOSKidsEditContactFragment
import com.samsung.android.companionservice.oobe.steps.sos.SOSKidsContactRecipientSetupStep
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupFragment
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SWSOSKidsRecipientFragment : SetupWizardBasicFragment() {
    val mTag = "SWSOSKidsRecipientFragment_debug"
    private val LAST_ONE = 1
    /**
     * Filled from the inherited mBTAddress in onCreate and passed to the view-model factory and to
     * every adapter built here.
     */
    private var deviceId: String = ""
    /**
     * Assigned in onCreate, so any member that reads it, including the back callback and the
     * observers, must run after onCreate.
     */
    lateinit var viewModel: SWSOSKidsRecipientViewModel
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Built in onCreate and dismissed and set to null in onDestroyView, so a view created again
     * rebuilds it in onViewCreated.
     */
    private var showAddPopUp: SWSOSAddContactPopUp? = null

    /**
     * True while the list is in delete mode: a long press sets it, and Back or the delete button
     * clears it.
     */
    var longPressedStatus: Boolean = false
    /**
     * Set once delete mode is first entered; from then on, every enableDisableDeleteButton call
     * turns the back callback on again.
     */
    private var toEnableBackButtonListener = false
    private var isBackButtonPressed = false

    /**
     * Replaced with a new instance whenever the list is reloaded, so selection state lives only
     * until the next rebuild.
     */
    lateinit var contactListAdapter : SWSOSKidsRecipientAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = mBTAddress.toString()
        val factory = SWSOSKidsRecipientFactory(
            deviceId
        )
        // Scoped to this fragment, so the same view model, and its list, outlives a view that is
        // destroyed and created again while the fragment stays.
        viewModel = ViewModelProvider(this,
            factory).get(SWSOSKidsRecipientViewModel::class.java)
        //backpress handled
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            // In delete mode, Back only leaves that mode: it builds a fresh adapter from the view
            // model's list, which drops every checked item. Otherwise it goes back to
            // SOSSetupFragment with the current arguments.
            override fun handleOnBackPressed() {
                //If we are in delete mode then back button should go back to normal mode.
                SOSLogManager.i(mTag, "onCreate(): handleOnBackPressed longPressedStatus? [$longPressedStatus]")
                if (longPressedStatus) {
                    longPressedStatus = false
                    // Relies on the view model handing back a list that is mutable at runtime,
                    // because the adapter takes a MutableList.
                    val allTheContacts = viewModel.getAllTheContacts() as MutableList<KidsModeEmergencyContact>
                    contactListAdapter = SWSOSKidsRecipientAdapter(requireActivity(), allTheContacts,
                        adapterCallBack, deviceId)
                    content.sosSendMessageToContactList.adapter = contactListAdapter
                    enableDisableDeleteButton(false)
                    return
                }
                longPressedStatus = false
                // Turned off before the page change so that this callback does not catch later
                // Back presses meant for the next page.
                onBackPressedCallback.isEnabled = false
                SOSLogManager.i(mTag, "onCreate(): Going to activity backpressed handleOnBackPressed longPressedStatus? [$longPressedStatus]")
                changeFragment(
                    SOSSetupFragment(),
                    arguments ?: Bundle()
                )
            }
        }
        // Bound to the fragment's lifecycle only until onViewCreated removes it and binds it again
        // to the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        showAddPopUp = SWSOSAddContactPopUp(requireActivity(), sosAddContactCallBackListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a callback tied to a destroyed view from acting on stale bindings, which would
        // otherwise be cast from a missing binding.
        onBackPressedCallback.remove()
        showAddPopUp?.dismiss()
        showAddPopUp = null
    }

    private val serviceReInitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            SOSLogManager.e(mTag, "ServiceReInitReceiver: called")
        }
    }

    override fun onStart() {
        super.onStart()
        //Register the serviceReinitialization broadcast
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, registering a receiver takes an export flag, so this branch passes
            // RECEIVER_EXPORTED, while older releases use the two-argument form. The receiver is
            // paired with the unregister in onStop.
            context?.registerReceiver(serviceReInitReceiver, IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED"), Context.RECEIVER_EXPORTED)
        } else {
            context?.registerReceiver(serviceReInitReceiver, IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED"))
        }

        // Unless the SWSOSUtils phone check passes, stored contacts are checked against the
        // address book on every start, so edits made while the page was stopped show up.
        if (!SWSOSUtils.isPhoneTosAndSamsung()) {
            getUpdatedSosContactList()
        }
    }

    override fun onStop() {
        //unregister the broadcast serviceReInit at the end of the session
        context?.unregisterReceiver(serviceReInitReceiver)
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the content getter is used, because bindContent is what creates the
        // binding that the getter casts.
        initBasicUI()
        content.apply {
            this.viewModel = this@SWSOSKidsRecipientFragment.viewModel
            this.lifecycleOwner = viewLifecycleOwner
        }
        SOSLogManager.i(mTag, "onViewCreated")
        // Binds the back callback again, this time to viewLifecycleOwner, so it is dropped along
        // with the view and not left bound to the whole fragment.
        onBackPressedCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
        if (showAddPopUp == null) {
            showAddPopUp = SWSOSAddContactPopUp(requireActivity(), sosAddContactCallBackListener)
        }
        content.sosSendMessageToAddButton.setOnClickListener(SWSOSKidsRecipientClickListener(this, 0))
        //hide delete button
        footer.sosSendMessageToDeleteButton.visibility = View.GONE
        // Starts empty. The contactList observer swaps in an adapter holding the real contacts
        // once the LiveData delivers them.
        val allTheContacts = ArrayList<KidsModeEmergencyContact>()
        contactListAdapter = SWSOSKidsRecipientAdapter(requireContext(), allTheContacts,
            adapterCallBack, deviceId)
        content.sosSendMessageToContactList.adapter = contactListAdapter
        content.sosSendMessageToContactList.layoutManager = LinearLayoutManager(context)
        // Opens the add pop-up at once when no contacts are stored yet, so an empty page starts at
        // the add step.
        if (viewModel.getAllTheContacts().isEmpty()) {
            SOSLogManager.i(mTag, "onCreate: showing add contact popup since contact list is empty")
            showAddPopUp?.show()
        }
        //observe on the contact list
        viewModel.contactList.observe(viewLifecycleOwner) { onRecipientListChanged(this, it) }
        initButtonView()
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_sos)
        setHeadline(getString(R.string.sos_contact_add_kids_contact_header))
        // Inflates and attaches the content and footer bindings that the content and footer
        // getters cast below.
        bindContent { inflateContentBinding(it) }
        bindFooter(::inflateFooterBinding)
    }

    /**
     * An unchecked cast, so reading it before binding or with another binding type throws.
     */
    private val content: SwSosKidsRecipientFragmentBinding
        get() = contentBinding as SwSosKidsRecipientFragmentBinding

    internal val footer: LayoutSetupwizardSosFooterBinding
        get() = footerBinding as LayoutSetupwizardSosFooterBinding

    /**
     * Re-reads each stored contact from the address book and keeps the current data of the
     * contacts still found. If any name or number changed, or a contact vanished, the list is
     * rebuilt with the owner first and written back. For example, with three stored contacts where
     * one was deleted and the owner was among them, the owner is added to the front again and the
     * list is saved.
     */
    private fun getUpdatedSosContactList() {
        val context = context ?: return
        val existingContacts = viewModel.retrieveSOSEmergencyContactList()
        val finalContacts = ArrayList<KidsModeEmergencyContact>()
        var shouldResetContactList = false
        // A single entry is treated as the owner alone, so no lookup is done.
        if (existingContacts.size == 1) {
            SOSLogManager.i(mTag, "Only owner contact is stored")
            return
        }
        for (i in existingContacts.indices) {
            val currentContact = SWSOSUtils.getUpdatedDataFromContact(context, existingContacts[i])
            if (currentContact != null) {
                // A contact that is found but differs in name or number still forces the whole
                // list to be written back.
                if (currentContact.name != existingContacts[i].name || currentContact.number != existingContacts[i].number) {
                    shouldResetContactList = true
                    SOSLogManager.i(mTag, "contact update $i")
                }
                finalContacts.add(currentContact)
            } else {
                SOSLogManager.i(mTag, "contact not found index $i")
                shouldResetContactList = true
            }
        }
        if (shouldResetContactList) {
            //Put the owner contact back at the top if it is missing from the list.
            val getProfile = GetProfileInfo(requireContext())
            // With no owner profile, the whole refresh is dropped and the stored list stays
            // unchanged.
            val ownerContact = getProfile.getOwnerContact(requireContext()) ?: return
            var isOwnerContactCanBeAdded = true
            finalContacts.forEach {
                // The owner counts as already present if either the number or the name matches.
                if (it.number == ownerContact.number || it.name == ownerContact.name) {
                    isOwnerContactCanBeAdded = false
                }
            }
            if (isOwnerContactCanBeAdded) {
                // Index 0 keeps the owner at the top of the list.
                finalContacts.add(0, ownerContact)
            }
            viewModel.updateContactList(finalContacts)
        }
    }

    /**
     * Drives the delete button and the add button in opposite ways, so adding is blocked while any
     * delete selection is active.
     */
    internal fun enableDisableDeleteButton(shouldEnable: Boolean) {
        footer.sosSendMessageToDeleteButton.isEnabled = shouldEnable
        footer.sosSendMessageToDeleteButton.visibility = if(shouldEnable) View.VISIBLE else View.GONE
        if (toEnableBackButtonListener) {
            onBackPressedCallback.isEnabled = true
        }
        if (isBackButtonPressed) {
            toEnableBackButtonListener = false
            isBackButtonPressed = false
        }
        content.sosSendMessageToAddButton.isEnabled = !shouldEnable
    }

    private fun initButtonView() {
        footer.sosSendMessageToDeleteButton.visibility = View.GONE
        footer.sosSendMessageToDeleteButton.isEnabled = false
        footer.buttonNext.visibility = View.GONE
    }

    /**
     * Marks that delete mode was entered, then starts it with the delete button hidden until an
     * item is checked.
     */
    internal fun initDeleteActionView() {
        toEnableBackButtonListener = true
        enableDisableDeleteButton(false)
    }

    /**
     * Pop-up choices: picking from contacts launches a picker, and creating a contact opens the
     * create page with empty arguments.
     */
    private val sosAddContactCallBackListener = object : SWSOSAddContactPopUp.CallBack {
        override fun onSelectContactButtonPressed() {
            //first get all the contactId already present as a aray list
            val existingContactIds = getContactIds()
            try {
                // Throwing here sends devices that fail SharedCommonUtils.isSamsungDevice to the
                // single-picker fallback in the catch block.
                if (!SharedCommonUtils.isSamsungDevice()) {
                    throw Exception("Not samsung device")
                }
                resultPickMultipleContacts.launch(
                    getContactPickerIntent(existingContactIds)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                SOSLogManager.i(mTag, "exception occurs -> opening single picker [${e.message}]")
                //Here we should get a intent
                val intent = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(
                        ContactsContract.Contacts.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    )
                    putExtra("selected_id_list", existingContactIds)
                }
                resultPickSingleContact.launch(intent)
            }
        }

        override fun onCreateContactButtonPressed() {
            sosI("[" + mTag + "] onCreateContactButtonPressed()")
            // An empty Bundle, so the create page starts with no prefilled data.
            changeFragment(SetupWizardSOSKidsCreateContactFragment(), Bundle())
        }

        override fun onCancelButtonPressed() {
            return
        }
    }

    /**
     * Builds the multi-picker intent with the current ids preselected. Its count limit is four
     * minus the stored contacts whose ids could not be found. For example, with three contacts and
     * two resolved ids, the limit is 4 - (3 - 2) = 3, which covers the two preselected plus one
     * new.
     */
    fun getContactPickerIntent(ids: ArrayList<String>): Intent {
        return Intent("intent.action.INTERACTION_TOPMENU").apply {
            putExtra("additional", "phone-multi")
            putExtra("disable_selectall", true)
            putExtra("has_additional", true)
            //get remaining contact to add maximum we can choose which is=>[4 - (contact already there - existing contacts to remove)]
            putExtra("maxRecipientCount", 4 - (viewModel.getAllTheContacts().size - ids.size))
            putExtra("excludeProfile", true)
            putExtra("block-tab", true)
            // Passes the same ids under the same key as the single-picker fallback.
            putStringArrayListExtra("selected_id_list", ids)
        }
    }

    /**
     * Registered in a property initializer, so it happens while the fragment is being built,
     * before it starts, as the Activity Result API requires.
     */
    val resultPickSingleContact = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onPickContactResult(this, it) }//Launch to get single contact details

    val resultPickMultipleContacts = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onAddContactResult(this, it) }//launch to get all the contact details

    /**
     * Connects the list rows to the fragment: a tap opens the edit page with the row's Bundle, a
     * long press enters delete mode, and a change in selection shows or hides the delete button.
     */
    private val adapterCallBack = object : SWSOSKidsRecipientAdapter.CallBacks {
        override fun onItemClicked(args: Bundle) {
            sosI("[" + mTag + "] onItemClicked")
            changeFragment(SetupWizardSOSKidsEditContactFragment(), args)
        }

        // Enters delete mode, checks the pressed row, and points the delete button at the kind-1
        // click listener.
        override fun onItemLongPressed(position: Int) {
            SOSLogManager.i(mTag, "onItemLongPressed:invoked")
            longPressedStatus = true
            initDeleteActionView()
            //mark the long pressed item as selected
            if ((position >= 0) && (position < viewModel.getAllTheContacts().size)) {
                // The bounds check keeps a stale position from reaching the adapter after the list
                // has shrunk.
                contactListAdapter.checkedPreviousSelectedItem(position)
            }
            footer.sosSendMessageToDeleteButton.setOnClickListener(SWSOSKidsRecipientClickListener(this@SWSOSKidsRecipientFragment, 1))
        }

        // A count of zero hides and disables the delete button again while delete mode stays on.
        override fun onItemSelection(itemCount: Int, totalItemCount: Int) {
            // item got select so enable the delete button
            enableDisableDeleteButton(itemCount != 0)
        }
    }

    /**
     * Maps each stored contact's data id to its contact id. Entries with no context or no id found
     * are left out, so the result can be shorter than the list.
     */
    private fun getContactIds(): ArrayList<String> {
        val allTheContacts = viewModel.getAllTheContacts()
        val oldContactIds = ArrayList<String>()
        SOSLogManager.i(mTag, "getContactIds: contact size? [${allTheContacts.size}]")
        allTheContacts.forEach {
            val contactId = context?.let { context ->
                SWSOSUtils.getContactIdFromDataID(
                    context,
                    it.contactDataId
                )
            }
            contactId?.let { oldContactIds.add(it) }
        }
        SOSLogManager.i(mTag, "contactIds? [$oldContactIds]")
        return oldContactIds
    }

    /**
     * Each result string is split on semicolons, with field 0 taken as the data id, 1 as the
     * number and 3 as the name. The new contacts are then merged with the stored ones, cut to four
     * and saved.
     */
    private fun handlePickMultipleContacts(data: Intent?) {
        val selectedContacts = ArrayList<KidsModeEmergencyContact>()
        //Get the String array list
        val resultContactArray = try {
            // A null Intent makes this throw, and the list falls back to null.
            data!!.getStringArrayListExtra("result")
        } catch (e: Exception) {
            SOSLogManager.i(mTag, "resultPickMultipleContacts: creating exception on get resultContacts ${e.message}")
            e.printStackTrace()
            null
        }
        //creating a new contact based on the data at the index
        try {
            // A null array or a string with too few fields is caught below, and the contacts
            // parsed before the failure are kept.
            resultContactArray!!.forEach {
                val splitData = it.split(";")
                val newContact = KidsModeEmergencyContact()
                newContact.contactDataId = splitData[0]
                newContact.name = splitData[3]
                newContact.number = splitData[1]
                // The photo is looked up by data id and stays null when the fragment has no
                // context.
                newContact.photo = context?.let { it1 -> SWSOSUtils.getImageFromContact(it1, splitData[0]) }
                selectedContacts.add(newContact)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogManager.i(mTag, "resultPickMultipleContacts: creating exception on resultData splitting ${e.message}")
        }
        val finalContactList = SWSOSUtils.checkForNewContact(selectedContacts, viewModel.getAllTheContacts().toMutableList()).toMutableList()
        // Stops here when the merge gives nothing to add, so the view model is left untouched.
        if (finalContactList.isEmpty()) {
            SOSLogManager.e(mTag, "contact list is empty from multi pick [RETURN]")
            return
        }
        //create a final list that contains only max emergency number
        while (finalContactList.size > 4) {
            //remove the last one
            finalContactList.removeAt(finalContactList.lastIndex)
        }
        // Trailing entries are dropped above until 4 remain, so 6 contacts become 4.
        SOSLogManager.e(mTag, "handlePickMultipleContacts: finalContactList size [${finalContactList.size}]")
        // Hands the capped list to the view model, and the contactList observer then redraws the
        // page.
        viewModel.addNewMultipleContacts(finalContactList)
    }

    /**
     * Reads the picked entries from the returned URI and adds them only if none of their numbers
     * is already stored.
     */
    private fun handleSinglePickContact(data: Intent?) {
        val resultData = SWSOSUtils.getSingleContactFromUri(activity, data?.data)
        if (resultData.isEmpty()) {
            SOSLogManager.e(mTag, "contact list is empty from single pick [RETURN]")
            return
        }
        //Check contact data with the contact present
        val allTheContacts = viewModel.getAllTheContacts()
        // The return inside forEach leaves the whole function, so a single duplicate number blocks
        // the entire add and shows a message.
        resultData.forEach { contact ->
            val alreadyExist = SWSOSUtils.isContactNumberAlreadyExist(contact.number, allTheContacts)
            if (alreadyExist) {
                SWSOSUIUtils().showMessage(context, resources.getString(R.string.sos_contact_already_exist))
                return
            }
        }
        // Same entry point as the multi-picker, so both paths update the list the same way.
        viewModel.addNewMultipleContacts(resultData)
    }

    private fun finishStep() {
        if (!isTestMode) {
            HMLog.i(mTag, "finish SOSCustomSetupStep")
            when (val currentSetupStep = GoogleSetupStepManager.currentStep) {
                is SOSKidsContactRecipientSetupStep -> {
                    currentSetupStep.finish()
                }
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    companion object {
        /** SWSOSKidsRecipientClickListener kind 0: the add button opens the add pop-up. */
        @JvmStatic
        fun onAddRecipientClicked(fragment: SWSOSKidsRecipientFragment, view: View) = onAddButtonClicked(fragment, view)

        /** SWSOSKidsRecipientClickListener's other kinds: the delete button shown on a long press. */
        @JvmStatic
        fun onRecipientItemClicked(fragment: SWSOSKidsRecipientFragment, view: View) = onDeleteButtonClicked(fragment, view)

        /** SWSOSKidsRecipientActivityResultListener kind 0: the single-contact picker (ACTION_PICK) result. */
        @JvmStatic
        fun onPickContactResult(fragment: SWSOSKidsRecipientFragment, result: ActivityResult) =
            onResultPickSingleContact(fragment, result)

        /** SWSOSKidsRecipientActivityResultListener's other kinds: the multi-picker result, merged into the list. */
        @JvmStatic
        fun onAddContactResult(fragment: SWSOSKidsRecipientFragment, result: ActivityResult) =
            onResultPickMultipleContacts(fragment, result)

        /**
         * Passed to bindContent from initBasicUI, and the content getter casts its result.
         */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): SwSosKidsRecipientFragmentBinding {
            return SwSosKidsRecipientFragmentBinding.inflate(inflater)
        }

        //footer delete button view
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardSosFooterBinding {
            return LayoutSetupwizardSosFooterBinding.inflate(inflater)
        }

        /**
         * Removes the checked rows from the adapter, saves the adapter's remaining list to the
         * view model, then leaves delete mode.
         */
        private fun onDeleteButtonClicked(fragment: SWSOSKidsRecipientFragment, view: View)  {
            SOSLogManager.i(fragment.mTag, "onItemLongPressed: Delete button pressed")
            fragment.contactListAdapter.deleteSelectedItems()
            // The adapter's list is the source here, so it must be read after deleteSelectedItems.
            fragment.viewModel.updateContactList(fragment.contactListAdapter.getUpdatedContactList())

            fragment.enableDisableDeleteButton(false)
            // Cleared last, so a later Back goes to SOSSetupFragment and not back to normal mode.
            fragment.longPressedStatus = false
        }

        //Add contact button
        private fun onAddButtonClicked(fragment: SWSOSKidsRecipientFragment, view: View) {
            // Does nothing after onDestroyView sets the pop-up to null.
            fragment.showAddPopUp?.show()
        }

        /**
         * Sets the page from the view model's current list and not from the observed value. An
         * empty list hides the card and enables the add button. Otherwise the card is shown and
         * the adapter is rebuilt.
         */
        @JvmStatic
        fun onRecipientListChanged(fragment: SWSOSKidsRecipientFragment,
                                 changedContactList: List<KidsModeEmergencyContact>) {
            SOSLogManager.i(fragment.mTag, "on contact list change observer ${changedContactList.size}")
            val contactList = fragment.viewModel.getAllTheContacts()
            if (contactList.isEmpty()) {
                fragment.content.cardLayoutSendMessageToContactList.visibility= View.GONE
                fragment.content.sosSendMessageToAddButton.isEnabled = true
                fragment.content.sosSendMessageToAddButton.alpha = 1.0f
            } else {
                fragment.content.cardLayoutSendMessageToContactList.visibility= View.VISIBLE
                // With four contacts the add button is disabled and dimmed to 0.4. With three it
                // stays enabled at full opacity.
                fragment.content.sosSendMessageToAddButton.isEnabled = contactList.size < 4
                fragment.content.sosSendMessageToAddButton.alpha = if (contactList.size >= 4) 0.4f else 1.0f
                if (contactList.isNotEmpty()) {
                    // A new adapter every time, so any delete selection in progress is lost when
                    // the list changes.
                    fragment.contactListAdapter =
                        SWSOSKidsRecipientAdapter(fragment.requireActivity(), contactList as MutableList<KidsModeEmergencyContact>,
                            fragment.adapterCallBack, fragment.deviceId)
                    fragment.content.sosSendMessageToContactList.adapter = fragment.contactListAdapter
                    fragment.content.sosSendMessageToContactList.layoutManager = LinearLayoutManager(fragment.context)
                }
            }
        }

        /**
         * Only RESULT_OK is handled. Any other code, such as a cancelled picker, is just logged.
         */
        private fun onResultPickSingleContact(fragment: SWSOSKidsRecipientFragment,
                                      result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.handleSinglePickContact(result.data)
            } else {
                SOSLogManager.i(fragment.mTag,"resultPickSingleContact: Error code [${result.resultCode}]")
            }
        }

        /**
         * Same rule as the single picker: only RESULT_OK reaches handlePickMultipleContacts.
         */
        private fun onResultPickMultipleContacts(fragment: SWSOSKidsRecipientFragment,
                                         result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.handlePickMultipleContacts(result.data)
            } else {
                SOSLogManager.i(fragment.mTag,"resultPickMultipleContacts: error code [${result.resultCode}]")
            }
        }
    }
}

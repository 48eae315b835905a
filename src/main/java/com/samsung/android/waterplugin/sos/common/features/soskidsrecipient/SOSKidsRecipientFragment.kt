package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosKidsRecipientFragmentBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * The emergency contacts of a watch in kids mode (up to four), and whether they show on the
 * watch's lock screen. Add opens the add-contact dialog (pick from the phone's contacts or create
 * one); a long press starts select mode, where the chosen contacts can be removed; back leaves
 * select mode before it leaves the screen. The pickers' and the create screen's results come back
 * through ContactResultCallback.
 */
class SOSKidsRecipientFragment : SosBaseFragment() {

    override val mTag: String = "SOSKidsRecipientFragment"

    lateinit var binding: SosKidsRecipientFragmentBinding

    val viewModel: SOSKidsRecipientViewModel by viewModels { provideValue(this) }

    lateinit var contactListAdapter: ContactListAdapter

    /** Catches back only while select mode is on. */
    val onBackPressedCallback = BackPressedHandler(this)

    /** Reports the adapter's selection (selected, total) back to this screen. */
    val platformInfo = com.google.firebase.platforminfo.c(this, SELECTION_CALLBACK)

    /** The add-contact dialog's choices. */
    val watchIdHolder = RecipientDialogListener(this)

    lateinit var selectAllCheckBox: CheckBox

    @set:JvmName("setIsSelectMode")
    var isSelectMode = false
    var isEditEnabled = false
    var hasContacts = false

    val pickSingleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 0))
    val pickMultipleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 1))
    val createContactLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 2))
    val editContactLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SosKidsRecipientFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        selectAllCheckBox = binding.sosSendMessageSelectAll
        return binding.root
    }

    override fun getTitle(): String = getString(R.string.sos_recipient_title)

    override fun initOnViewCreatedBeforeAddingListeners() {
        contactListAdapter = ContactListAdapter(requireActivity(), ArrayList(), platformInfo, deviceId)
        binding.sosSendMessageToContactList.adapter = contactListAdapter
        binding.sosSendMessageToContactList.layoutManager = LinearLayoutManager(context)
        binding.showOnLockScreen.setText(getString(R.string.show_on_lock_screen))
        viewModel.kidsContacts.observe(viewLifecycleOwner, Observer(SosRecipientObserver(this, 0)))
        viewModel.lockScreenStatus.observe(viewLifecycleOwner, Observer(SosRecipientObserver(this, 1)))
    }

    override fun setUpClickListeners() {
        selectAllCheckBox.setOnClickListener(ContactActionClickListener(this, 0))
        binding.sosSendMessageToAddButton.setOnClickListener(ContactActionClickListener(this, 2))
        binding.showOnLockScreen.setOnClickListener(ContactActionClickListener(this, 3))
        binding.sosSendMessageDeleteLayout.setOnClickListener(ContactActionClickListener(this, 4))
    }

    /** Listens to the watch's contacts and lock screen setting, and shows them as they are now. */
    override fun performTaskOnStartFragment() {
        viewModel.registerKidsListeners()
        (viewModel.repository.b_3).load()
        (viewModel.repository.d_3).load()
    }

    /**
     * Select mode shows the select-all box and the remove bar instead of the add button; leaving
     * it clears the selection.
     */
    fun setSelectMode(enabled: Boolean) {
        if (isSelectMode == enabled && enabled) {
            return
        }
        isSelectMode = enabled
        binding.sosSendMessageSelectAllLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.sosSendMessageDeleteLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.sosSendMessageToAddButton.visibility = if (enabled) View.GONE else View.VISIBLE
        onBackPressedCallback.isEnabled = enabled
        if (!enabled) {
            selectAllCheckBox.isChecked = false
            contactListAdapter.selectedContacts.clear()
        }
        setCheckable(enabled)
    }

    fun setContactListVisible(visible: Boolean) {
        binding.cardLayoutSendMessageToContactList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The add button and the lock screen setting, which select mode hides. */
    fun setActionsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.sosSendMessageToAddButton.visibility = visibility
        binding.showOnLockScreen.visibility = visibility
    }

    fun setCheckable(checkable: Boolean) {
        contactListAdapter.checkable = checkable
        contactListAdapter.notifyDataSetChanged()
    }

    fun setSelectAllActive(active: Boolean) {
        selectAllCheckBox.isEnabled = active
        if (active) {
            selectAllCheckBox.isChecked = false
        }
    }

    /** The adapter's selection changed: the box follows "all selected", remove needs one. */
    fun onContactsSelected(selected: Int, total: Int) {
        if (!isSelectMode) {
            setSelectMode(true)
            setActionsVisible(false)
        }
        selectAllCheckBox.isChecked = total > 0 && selected == total
        binding.sosSendMessageDeleteLayout.isEnabled = selected > 0
        binding.sosSendMessageDeleteText.text = if (selected == total && total > 0) {
            getString(R.string.sos_kids_emergency_contact_remove_button_text)
        } else {
            getString(R.string.remove)
        }
    }

    /**
     * The phone's multiple contact picker, told which contacts are already chosen and how many
     * more the watch takes (four at most).
     */
    fun getContactPickerIntent(ids: ArrayList<String>): Intent {
        return Intent("intent.action.INTERACTION_TOPMENU").apply {
            putExtra("additional", "phone-multi")
            putExtra("disable_selectall", true)
            putExtra("has_additional", true)
            putExtra("maxRecipientCount", MAX_CONTACTS - (viewModel.allTheContacts.size - ids.size))
            putExtra("excludeProfile", true)
            putExtra("block-tab", true)
            putStringArrayListExtra("selected_id_list", ids)
        }
    }

    /**
     * One entry of the multiple picker's result, "dataId;number;...;name", as a contact with its
     * photo; an entry with fewer fields throws, which the caller catches.
     */
    fun analyzeResult(resultData: String, finalContactList: MutableList<KidsModeEmergencyContact>) {
        val fields = resultData.split(";")
        val contact = KidsModeEmergencyContact()
        contact.contactDataId = fields[0]
        contact.number = fields[1]
        contact.name = fields[3]
        contact.photo = context?.let { SOSContactUtils.getContactPhoto(it, fields[0]) }
        finalContactList.add(contact)
    }

    companion object {
        private const val MAX_CONTACTS = 4

        /** The selection callback's kind in com.google.firebase.platforminfo.c. */
        const val SELECTION_CALLBACK = 22

        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun provideValue(fragment: SOSKidsRecipientFragment): ViewModelProvider.Factory =
            SOSKidsRecipientViewModelFactory(fragment.mDeviceId)
    }
}

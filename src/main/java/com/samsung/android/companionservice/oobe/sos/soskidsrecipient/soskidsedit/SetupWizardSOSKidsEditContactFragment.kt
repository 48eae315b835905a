/*
 * Lets the user edit one stored kids emergency contact, chosen by list position from the fragment
 * arguments, then writes the changed list back and returns to the recipient screen. The view
 * model, built per watch by the factory, supplies the contact list. The fragment pre-fills the
 * name, number and photo fields and keeps the Done button enabled only while there is a change to
 * save. Photo picking and removal run through companion functions that reach the fragment's
 * private state, setting the image and removeImage fields that the save step reads to choose the
 * stored photo.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.databinding.SetupWizardSosKidsEditContactFragmentBinding
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUIUtils
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUtils
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSKidsContactUtil
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI

/**
 * Fragment for editing a kids emergency contact.
 */
class SetupWizardSOSKidsEditContactFragment : SetupWizardBasicFragment() {
    /**
     * Set in onCreate; onCreateView binds it to the layout, so onCreate must run first.
     */
    lateinit var viewModel: SetupWizardSOSKidsEditContactViewModel

    private val mTAG = "OOB:SetupWizardSOSKidsEditContactFragment"
    /**
     * Watch address used to key the contact list use case; empty until onCreate fills it.
     */
    private var deviceId = ""
    private var _binding: SetupWizardSosKidsEditContactFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Bitmap loaded from the last successful pick; when non-null, save stores it in place of the
     * current photo.
     */
    private var image: Bitmap? = null
    private var imageUri: Uri? = null
    /**
     * Set by the remove-image action and cleared by a successful pick; save uses it to store the
     * default photo.
     */
    private var removeImage: Boolean = false
    private var isPickingImage = false
    /**
     * Fragment arguments, captured in onCreateView so the init step can read the original name,
     * number and list position.
     */
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = "${getMBTAddress()}"
        val factory = SetupWizardSOSKidsEditContactFactory(deviceId)
        // Scoped to this fragment, so the same view model is reused while the fragment lives and
        // the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(
            SetupWizardSOSKidsEditContactViewModel::class.java)
    }

    /**
     * Disables Done when the number is empty or both fields still equal the values passed in.
     * Example: opened with Mom and 555, changing the name to Mo enables it, and typing Mom back
     * disables it again.
     */
    private fun enableDisableSaveButton(previousName: String, previousNumber: String) {
        val kidsName = binding.sosKidsEditContactName.text.toString()
        val kidsNumber = binding.sosKidsEditContactNumber.text.toString()
        val isDisable = kidsNumber.isEmpty() || (kidsName == previousName && kidsNumber == previousNumber)
        if(isDisable) {
            binding.sosDone.isEnabled = false
            binding.sosDone.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color_disable, null))
        } else {
            binding.sosDone.isEnabled = true
            binding.sosDone.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color, null))
        }
    }

    /**
     * Enables Done without comparing the text fields, because a photo change counts as a change
     * even when name and number are untouched.
     */
    private fun enableSaveButton() {
        isPickingImage = true
        // enable saving button
        binding.sosDone.isEnabled = true
        binding.sosDone.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color, null))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SetupWizardSosKidsEditContactFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        bundle = arguments

        initOnViewCreatedBeforeAddingListeners()

        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not hold on to the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    fun initOnViewCreatedBeforeAddingListeners() {
        // disable the done button by default
        binding.sosDone.isEnabled = false
        binding.sosDone.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color_disable, null))
        binding.sosCancel.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color, null))

        // Missing arguments fall back to empty strings, which leaves the fields blank.
        val previousName = bundle?.getString("ContactName") ?: ""
        val previousNumber = bundle?.getString("ContactNumber") ?: ""
        val editPosition = bundle?.getInt("Position") ?: -1
        sosI("[$mTAG] previousName $previousName, previousNumber $previousNumber, editPosition $editPosition")

        // The contact at the passed position supplies the photo; an empty stored photo is replaced
        // in that entry by the default photo bytes before it is shown.
        val editContact = viewModel.getAllTheContacts()[editPosition]
        val contactPhoto = if(editContact.photo?.isEmpty() == true) {
            val defaultPhotoBitmap = context?.let { SWSOSUtils.getDefaultPhoto(it) }
            editContact.photo = SetupWizardSOSKidsContactUtil.bitMapToByteArray(defaultPhotoBitmap)
            defaultPhotoBitmap
        } else {
            SetupWizardSOSKidsContactUtil.byteArrayToBitMap(editContact.photo)
        }

        // Fields are filled only when both name and number were passed, and before the watchers
        // below are attached, so these setText calls do not run the Done check.
        if(previousName.isNotEmpty() && previousNumber.isNotEmpty()) {
            binding.sosKidsEditContactName.setText(previousName)
            binding.sosKidsEditContactNumber.setText(previousNumber)
            binding.editImage.setImageBitmap(contactPhoto)
            // Places the cursor at the end of the name.
            binding.sosKidsEditContactName.setSelection(binding.sosKidsEditContactName.text.toString().length)
        }

        binding.sosKidsEditContactName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Each edit of the name re-evaluates Done against the original values.
                enableDisableSaveButton(previousName, previousNumber)
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // On each number change the Done state is recomputed against the original values.
        binding.sosKidsEditContactNumber.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableDisableSaveButton(previousName, previousNumber)
            }
        })

        binding.numberRemoveBtn.setOnClickListener {
            // Clearing leaves the number empty, so the check disables Done whatever previous
            // number is passed.
            binding.sosKidsEditContactNumber.setText("")
            enableDisableSaveButton(previousName, "")
        }

        binding.imageRemoveBtn.setOnClickListener(SetupWizardSOSKidsEditClickListener(this@SetupWizardSOSKidsEditContactFragment, 0))

        binding.editImage.setOnClickListener(SetupWizardSOSKidsEditClickListener(this@SetupWizardSOSKidsEditContactFragment, 1))

        binding.sosKidsEditContactName.requestFocus()
        // The second call replaces the mode set by the first, keeping the keyboard shown and
        // resizing the window above it.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.sosDone.setOnClickListener {
            // The position read from the arguments is captured here for the save step.
            handleSaveButtonClicked(editPosition)
        }

        binding.sosCancel.setOnClickListener(SetupWizardSOSKidsEditClickListener(this@SetupWizardSOSKidsEditContactFragment, 2))
    }

    private fun handleCancelButtonClicked() {
        sosI("handleCancelButtonClicked: called")
        // Returns to the recipient list with empty arguments and nothing saved.
        changeFragment(SWSOSKidsRecipientFragment(), Bundle())
    }

    private fun handleSaveButtonClicked(editPosition: Int) {
        sosI("handleSaveButtonClicked: called")
        // A name that is blank after trimming is replaced by the raw number.
        var name = binding.sosKidsEditContactName.text.toString().trim()

        val phoneNumber = binding.sosKidsEditContactNumber.text.toString()
        if (name.isEmpty()) {
            name = phoneNumber
        }

        // An empty number ends the save with no update and no navigation.
        if(phoneNumber.isEmpty()) return

        val currentContactList = viewModel.getAllTheContacts().toMutableList()

        // The edited entry is dropped from a copy before the duplicate check so the contact's own
        // number does not count. Example: with A 111 and B 222, editing position 0 and keeping 111
        // passes, while changing to 222 shows the already-exists message and stays on this screen.
        if(editPosition in currentContactList.indices) {
            currentContactList.removeAt(index = editPosition)
        }

        if(SWSOSUtils.isContactNumberAlreadyExist(phoneNumber, currentContactList)) {
            SWSOSUIUtils().showMessage(context, resources.getString(R.string.sos_contact_already_exist))
            return
        }

        // Read again for the update; the copy above served only the duplicate check.
        val allTheContacts = viewModel.getAllTheContacts()

        val contact = KidsModeEmergencyContact()
        // The contact data id is set to an empty string on every save.
        contact.contactDataId = ""
        contact.name = name
        contact.number = phoneNumber

        // Photo choice order: a picked bitmap first, then the remove flag giving the default
        // photo, otherwise the entry's current photo bytes.
        if(image != null) {
            contact.photo = SetupWizardSOSKidsContactUtil.bitMapToByteArray(image)
        } else if(removeImage) {
            val defaultPhotoBitmap = context?.let { SWSOSUtils.getDefaultPhoto(it) }
            contact.photo = SetupWizardSOSKidsContactUtil.bitMapToByteArray(defaultPhotoBitmap)
        } else {
            contact.photo = allTheContacts[editPosition].photo
        }

        // The entry at the edited position is updated field by field, and the whole list is handed
        // back to the use case before navigating away.
        allTheContacts[editPosition].name = contact.name
        allTheContacts[editPosition].number = contact.number
        allTheContacts[editPosition].photo = contact.photo
        allTheContacts[editPosition].contactDataId = contact.contactDataId
        viewModel.updateContactList(allTheContacts)

        // finally change fragment to kids recipient fragment
        changeFragment(SWSOSKidsRecipientFragment(), Bundle())
    }

    //Image picking
    private val changeImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { activityResult: ActivityResult -> onChangeImageResult(this, activityResult) }


    /**
     * Static entry points that take the fragment explicitly; with(fragment) lets them use its
     * private members, which companion code may access.
     */
    companion object {
        /** Cancel. */
        @JvmStatic
        fun onCancelButtonClicked(fragment: SetupWizardSOSKidsEditContactFragment, view: View?) {
            with(fragment) {
                handleCancelButtonClicked()
            }
        }

        /** Edit image: opens the photo picker. */
        @JvmStatic
        fun onPickImageClicked(fragment: SetupWizardSOSKidsEditContactFragment, view: View?) {
            with(fragment) {
                try {
                    // Asks for any image from the internal media store; an exception from
                    // launching is logged and the screen stays as it was.
                    val intent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI)
                    intent.type = "image/*"

                    // start image picking page
                    changeImage.launch(intent)
                } catch (e: java.lang.Exception) {
                    SOSLogManager.e(mTAG, "exception on picking image ${e.message}")
                    e.printStackTrace()
                }
            }
        }

        /** Remove image: back to the default photo. */
        @JvmStatic
        fun onRemoveImageClicked(fragment: SetupWizardSOSKidsEditContactFragment, view: View?) {
            with(fragment) {
                // Shows the placeholder drawable, flags the removal for save and forgets the
                // picked uri.
                binding.editImage.setImageResource(R.drawable.contacts_photoid)
                removeImage = true
                imageUri = null

                // Done is enabled only if a number is present, since save needs one.
                val kidsNumber = binding.sosKidsEditContactNumber.text.toString()
                if(kidsNumber.isNotEmpty()) {
                    // if only the image is removed while the number is still there,
                    // enable the save button
                    enableSaveButton()
                }
            }
        }

        @JvmStatic
        fun onChangeImageResult(fragment: SetupWizardSOSKidsEditContactFragment, activityResult: ActivityResult) {
            with(fragment) {
                // Cancelled or failed picks change nothing.
                if(activityResult.resultCode == Activity.RESULT_OK) {
                    val contactPhoto = activityResult.data
                    val kidsNumber = binding.sosKidsEditContactNumber.text
                    if(kidsNumber.isNotEmpty()) {
                        enableSaveButton()
                    }
                    // A new pick undoes an earlier remove.
                    removeImage = false

                    imageUri = contactPhoto?.data
                    // If no bitmap comes back, image becomes null and the preview keeps its
                    // previous picture.
                    image = context?.let { it1 ->
                        SetupWizardSOSKidsContactUtil.getPickingImage(it1, imageUri)
                    }

                    if(image != null) {
                        binding.editImage.setImageBitmap(image)
                    }
                }
            }
        }
    }
}

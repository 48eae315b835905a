/*
 * Shows the form for adding a kids mode emergency contact during setup and passes the result to
 * the view model. The fragment owns a view-scoped binding, a fragment-scoped view model built by
 * the factory from the device ID, and the picked photo bitmap. Text watchers keep the Done button
 * enabled only while the name field has text. Click handlers sit in the companion object and take
 * the fragment explicitly, and both Done and Cancel replace this screen with the recipient list
 * fragment. A picked image is decoded and downscaled when it is picked and later becomes the
 * contact's photo bytes.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate

import androidx.activity.result.ActivityResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.databinding.SetupWizardSosKidsCreateContactFragmentLayoutBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUIUtils
import com.samsung.android.companionservice.oobe.sos.common.SWSOSUtils
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosI

class SetupWizardSOSKidsCreateContactFragment() : SetupWizardBasicFragment() {
    private val mTag = SetupWizardSOSKidsCreateContactFragment::class.java.getSimpleName()
    private var _binding: SetupWizardSosKidsCreateContactFragmentLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    lateinit var viewModel : SetupWizardSOSCKidsCreateContactViewModel

    private var imageUri: Uri? = null

    /**
     * Set by the pick result and already downscaled. While it is null, the Done path falls back to
     * the default photo.
     */
    private var image: Bitmap? = null

    private var isPickingImage = false

    var deviceId = ""
    /**
     * Returns PNG bytes of the picked image, or else of SWSOSUtils' default photo. With neither an
     * image nor a context, the result is an empty array.
     */
    private fun getPhoto(context: Context?, name: String) : ByteArray? {
        if (image != null) {
            return SetupWizardSOSKidsContactUtil.bitMapToByteArray(image)
        }
        var defaultPhoto: Bitmap? = null
        if (context != null) {
            defaultPhoto = SWSOSUtils.getDefaultPhoto(context)
        }
        return SetupWizardSOSKidsContactUtil.bitMapToByteArray(defaultPhoto)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = (ConnectionCompanionLinker.getActivatedDeviceId().toString())
        deviceId = getMBTAddress().toString()
        // Passing this fragment as the owner keeps one view model per fragment across
        // configuration changes. So onCleared, and with it the use case destroy, runs only when
        // the fragment is finished for good.
        val viewModelFactory = SetupWizardSOSKidsCreateFactory(deviceId)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SetupWizardSOSCKidsCreateContactViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        sosI("[$mTag] onCreateView")

        _binding = SetupWizardSosKidsCreateContactFragmentLayoutBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        // Ties data-binding observation to the view lifecycle, so the layout stops getting updates
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        initOnViewCreatedBeforeAddingListeners()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun initOnViewCreatedBeforeAddingListeners() {
        // Done starts disabled because the name field is empty when the view is first built; the
        // watchers below enable it later.
        binding.sosDone.isEnabled = false
        binding.sosDone.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color_disable, null))
        binding.sosCancel.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color, null))

        binding.kidsCreateContactNumber.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The Done state is re-evaluated on edits to the number and name fields, and it depends on
            // the name field being non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val contactName = binding.kidsCreateContactName.text
                if (contactName == null || contactName.length == 0) {
                    binding.sosDone.isEnabled = false
                    binding.sosDone.setTextColor(resources.getColor(
                        R.color.sos_create_contact_button_text_color_disable, null))
                } else {
                    binding.sosDone.isEnabled = true
                    binding.sosDone.setTextColor(resources.getColor(
                        R.color.sos_create_contact_button_text_color, null))
                }
            }
        })

        binding.kidsCreateContactName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A name made only of spaces still enables Done; onDoneClicked trims it and then
                // falls back to the number.
                val enabled = !s.isNullOrEmpty()
                binding.sosDone.isEnabled = enabled
                binding.sosDone.setTextColor(resources.getColor(if (enabled)
                    R.color.sos_create_contact_button_text_color
                else R.color.sos_create_contact_button_text_color_disable, null))
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Focuses the name field, forces the soft keyboard to be visible and resizes the window
        // around it.
        binding.kidsCreateContactName.requestFocus()
        activity?.window?.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        activity?.window?.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The edit-image, Done and Cancel listeners get index 0, 1 and 2 in that order, and each
        // holds this fragment.
        binding.editImage.setOnClickListener(SetupWizardSOSKidsCreateClickListener(this@SetupWizardSOSKidsCreateContactFragment, 0))
        binding.sosDone.setOnClickListener(SetupWizardSOSKidsCreateClickListener(this@SetupWizardSOSKidsCreateContactFragment, 1))
        binding.sosCancel.setOnClickListener(SetupWizardSOSKidsCreateClickListener(this@SetupWizardSOSKidsCreateContactFragment, 2))
    }

    /**
     * Registered as a property initializer because AndroidX requires activity result registration
     * before the fragment reaches the created state. The callback forwards to onImagePickResult.
     */
    private val changeImage: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result -> onImagePickResult(this, result) }

    companion object {
        /** Cancel: back to the recipient list. */
        @JvmStatic
        fun onCancelClicked(fragment: SetupWizardSOSKidsCreateContactFragment, view: View?) {
            with(fragment) {
                // Leaves the form without touching the view model, so any typed name or number and
                // any picked image is discarded.
                changeFragment(SWSOSKidsRecipientFragment(), Bundle())
            }
        }

        /** Done: saves the new contact. */
        @JvmStatic
        fun onDoneClicked(fragment: SetupWizardSOSKidsCreateContactFragment, view: View?) {
            with(fragment) {
                var name = binding.kidsCreateContactName.text.toString().trim()
                val number = binding.kidsCreateContactNumber.text.toString()
                // Done is enabled only when there is a name, but a name of three spaces trims to
                // empty, and then the number becomes the contact's name.
                if (name.isEmpty()) {
                    name = number
                }
                // Duplicate numbers are rejected before anything is built. If SWSOSUtils reports
                // the number as present in the view model's list, a message is shown and the user
                // stays on the form.
                if (SWSOSUtils.isContactNumberAlreadyExist(number, viewModel.getAllTheContacts())) {
                    SWSOSUIUtils().showMessage(context, resources.getString(R.string.sos_contact_already_exist))
                    return
                }

                val contact = KidsModeEmergencyContact()
                contact.name = name
                contact.number = number
                contact.photo = getPhoto(context, name)
                contact.contactDataId = ""
                // The contact is appended through the view model, which replaces the stored list,
                // and only after that does the screen return to the recipient list.
                viewModel.addNewContact(contact)
                changeFragment(SWSOSKidsRecipientFragment(), Bundle())
            }
        }

        /** Edit image: opens the photo picker. */
        @JvmStatic
        fun onEditImageClicked(fragment: SetupWizardSOSKidsCreateContactFragment, view: View?) {
            with(fragment) {
                try {
                    // Asks for an image from the internal images collection. Any exception while
                    // launching is logged, and the click then does nothing.
                    val photoPickerIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI)
                    photoPickerIntent.setType("image/*")
                    changeImage.launch(photoPickerIntent)
                } catch (e : Exception) {
                    SOSLogManager.e(mTag, "exception on picking image ${e.message}")
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun onImagePickResult(fragment: SetupWizardSOSKidsCreateContactFragment, result: ActivityResult) {
            with(fragment) {
                // A cancelled pick leaves the previous image and icon as they were.
                if (result.resultCode == Activity.RESULT_OK) {
                    imageUri = result.data?.data
                    image = context?.let { SetupWizardSOSKidsContactUtil.getPickingImage(it, imageUri) }
                    // A URI that cannot be opened or decoded clears the picked image and restores
                    // the default icon, so Done will use the default photo.
                    if (image == null) {
                        binding.editImage.setImageResource(R.drawable.sos_contact_icon_default_foreground)
                    } else {
                        isPickingImage = true
                        binding.editImage.setImageBitmap(image)
                    }
                }
            }
        }
    }
}

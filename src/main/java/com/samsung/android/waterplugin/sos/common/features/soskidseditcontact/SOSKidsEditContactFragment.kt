package com.samsung.android.waterplugin.sos.common.features.soskidseditcontact

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosKidsEditContactFragmentBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SOSKidsDetailedContactViewModelFactory
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SosKidsDetailedViewModel
import java.io.ByteArrayOutputStream

/**
 * Edits one kids emergency contact, opened from its details screen with the contact's "name",
 * "number", "photo" and "editPosition". Done stores the changed contact in the watch's kids
 * contact list and returns RESULT_OK; Cancel returns RESULT_CANCELED. Both leave the details
 * screen too, which goes back to the list on any result. Done is enabled only while a name and a
 * number are entered.
 */
class SOSKidsEditContactFragment : SosBaseFragment() {

    override val mTag: String = "SOSKidsEditContactFragment"

    private val viewModel: SosKidsDetailedViewModel by viewModels { provideValue(this) }

    /** The screen's views; set only while the view exists. */
    var binding: SosKidsEditContactFragmentBinding? = null

    /** Values cleared or set for a field key (for instance by the number field's clear action). */
    private val editedValues = HashMap<String, String>()

    private var photoView: ImageView? = null
    private var nameView: EditText? = null
    private var numberView: EditText? = null
    private var doneView: TextView? = null

    private var originalName = ""
    private var editPosition = -1
    private var photo: ByteArray? = null

    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { onImagePicked(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = SosKidsEditContactFragmentBinding.inflate(inflater, container, false)
        binding = views
        val root = views.root
        photoView = views.editImage
        nameView = views.sosKidsEditContactName
        numberView = views.sosKidsEditContactNumber
        doneView = views.sosDone
        val intent = activity?.intent
        originalName = intent?.getStringExtra("name").orEmpty()
        editPosition = intent?.getIntExtra("editPosition", -1) ?: -1
        photo = intent?.getByteArrayExtra("photo")
        nameView?.setText(originalName)
        numberView?.setText(intent?.getStringExtra("number").orEmpty())
        photo?.takeIf { it.isNotEmpty() }?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { photoView?.setImageBitmap(it) }
        }
        numberView?.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateDoneState()
            }
        })
        nameView?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateDoneState()
        })
        photoView?.setOnClickListener { pickPhoto() }
        views.sosCancel.setOnClickListener { finishWith(Activity.RESULT_CANCELED) }
        doneView?.setOnClickListener { onDone() }
        updateDoneState()
        return root
    }

    override fun onDestroyView() {
        binding = null
        photoView = null
        nameView = null
        numberView = null
        doneView = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_add_contact_dialog_create_contact)

    private fun pickPhoto() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI).setType("image/*")
        try {
            pickImage.launch(intent)
        } catch (e: Exception) {
            logInfo("pickPhoto: no picker, ${e.message}")
        }
    }

    /** The picked picture becomes the contact's photo, stored as PNG bytes as the list keeps it. */
    private fun onImagePicked(uri: Uri) {
        val bitmap: Bitmap = try {
            requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return
        photoView?.setImageBitmap(bitmap)
        photo = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** Sets the value of the field [key]; Done follows whether a name and a number are entered. */
    fun setContactNumber(key: String, value: String) {
        editedValues[key] = value
        updateDoneState()
    }

    /** A name or number field changed. */
    fun onContactChanged(name: String?, number: String?) {
        updateDoneState()
    }

    private fun updateDoneState() {
        doneView?.isEnabled = !nameView?.text?.toString()?.trim().isNullOrEmpty() &&
            !numberView?.text?.toString()?.trim().isNullOrEmpty()
    }

    private fun onDone() {
        val name = nameView?.text?.toString()?.trim().orEmpty()
        val number = numberView?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty() || number.isEmpty()) return
        val edited = KidsModeEmergencyContact()
        edited.name = name
        edited.number = number
        edited.photo = photo
        viewModel.updateDetailedSosKidsContact(originalName, editPosition, edited)
        finishWith(Activity.RESULT_OK)
    }

    private fun finishWith(resultCode: Int) {
        val activity = activity ?: return
        activity.setResult(resultCode)
        activity.finish()
    }

    companion object {
        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun provideValue(fragment: SOSKidsEditContactFragment): ViewModelProvider.Factory =
            SOSKidsDetailedContactViewModelFactory(fragment.mDeviceId)
    }
}

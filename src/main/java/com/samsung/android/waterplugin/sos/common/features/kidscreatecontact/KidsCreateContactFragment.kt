package com.samsung.android.waterplugin.sos.common.features.kidscreatecontact

import android.app.Activity
import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R

/**
 * Creates a kids emergency contact by hand: a photo, a name and a number. Done returns them to the
 * kids recipient list as the "name", "number" and "imageUri" extras with RESULT_OK (the list
 * turns the picked image, or the default one, into the contact's photo); Cancel and Back return
 * RESULT_CANCELED. Done is enabled only once both a name and a number are entered, the two the
 * list needs.
 */
class KidsCreateContactFragment : Fragment() {

    private var photoView: ImageView? = null
    private var nameView: EditText? = null
    private var numberView: EditText? = null
    private var doneView: TextView? = null

    /** The picked picture; null keeps the default photo. */
    private var imageUri: Uri? = null

    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                imageUri = uri
                photoView?.setImageURI(uri)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.sos_kids_create_contact_fragment_layout, container, false)
        photoView = root.findViewById(R.id.editImage)
        nameView = root.findViewById(R.id.kids_create_contact_name)
        numberView = root.findViewById(R.id.kids_create_contact_number)
        doneView = root.findViewById(R.id.sos_done)
        val watcher = object : PhoneNumberFormattingTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateDoneState()
            }
        }
        numberView?.addTextChangedListener(watcher)
        nameView?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateDoneState()
        })
        photoView?.setOnClickListener { pickPhoto() }
        root.findViewById<TextView>(R.id.sos_cancel).setOnClickListener { finishWith(Activity.RESULT_CANCELED, null) }
        doneView?.setOnClickListener { onDone() }
        updateDoneState()
        nameView?.requestFocus()
        return root
    }

    override fun onDestroyView() {
        photoView = null
        nameView = null
        numberView = null
        doneView = null
        super.onDestroyView()
    }

    private fun pickPhoto() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI).setType("image/*")
        try {
            pickImage.launch(intent)
        } catch (e: Exception) {
            // No gallery to pick from: the default photo stays.
            e.printStackTrace()
        }
    }

    private fun updateDoneState() {
        doneView?.isEnabled = !nameView?.text?.toString()?.trim().isNullOrEmpty() &&
            !numberView?.text?.toString()?.trim().isNullOrEmpty()
    }

    private fun onDone() {
        val name = nameView?.text?.toString()?.trim().orEmpty()
        val number = numberView?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty() || number.isEmpty()) return
        val data = Intent().putExtra("name", name).putExtra("number", number)
        imageUri?.let { data.putExtra("imageUri", it.toString()) }
        finishWith(Activity.RESULT_OK, data)
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        val activity = activity ?: return
        activity.setResult(resultCode, data)
        activity.finish()
    }

    companion object {
        /**
         * The view-model factory the screen lookups ask for: the default one, as the screen keeps
         * no model of its own (the contact goes back to the opener).
         */
        @JvmStatic
        fun provideValue(fragment: KidsCreateContactFragment): ViewModelProvider.Factory =
            fragment.defaultViewModelProviderFactory
    }
}

/*
 * Shows one SOS contact read from the hosting activity's intent extras (name, number, photo bytes
 * and list position) and wires the edit and delete buttons to
 * SOSKidsDetailedContactButtonListener. The binding exists only between onCreateView and
 * onDestroyView, so initOnViewCreatedBeforeAddingListeners must run inside that window. The view
 * model is shared across the activity and built by a factory from mDeviceId. Deleting goes through
 * deleteCallback, which asks the view model to delete by name and position and then navigates
 * back. Returning from the edit activity also navigates back.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosKidsDetailedContactFragmentBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment

class SOSKidsDetailedContactFragment : SosBaseFragment() {

    var binding: SosKidsDetailedContactFragmentBinding? = null

    val fragmentTag: String = "SOSKidsDetailedContactFragment"
    override val mTag: String
        get() = fragmentTag

    var contactName = ""
    var contactNumber = ""
    var photo: ByteArray? = null
    /**
     * -1 means no position was passed, and deleteCallback hands it to the view model as it is.
     */
    var editPosition = -1

    override fun initOnViewCreatedBeforeAddingListeners() {

        contactName = activity?.intent?.getStringExtra("name").orEmpty()
        contactNumber = activity?.intent?.getStringExtra("number").orEmpty()
        editPosition = activity?.intent?.getIntExtra("editPosition", -1) ?: -1
        photo = activity?.intent?.getByteArrayExtra("photo")

        binding!!.sosKidsDetailedContactName.text = contactName
        binding!!.sosKidsDetailedContactNumber.text = contactNumber

        // A null photo, bytes that decodeByteArray cannot decode (it returns null) and a thrown
        // exception all leave the image view with a null bitmap.
        binding!!.image.setImageBitmap(
            photo?.let { byteArray ->
                try {
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
            }
        )

        binding!!.contactEditButton.setOnClickListener(
            SOSKidsDetailedContactButtonListener(this, 0)
        )
        binding!!.contactDeleteButton.setOnClickListener(
            SOSKidsDetailedContactButtonListener(this, 1)
        )
    }

    /**
     * Because activityViewModels scopes the instance to the activity, other fragments in the same
     * activity share it.
     */
    private val viewModel: SosKidsDetailedViewModel by activityViewModels {
        createViewModelFactory(this)
    }

    val deleteCallback = DialogInterface.OnClickListener { _, _ ->
        viewModel.deleteDetailedSosKidsContact(contactName, editPosition)
        Navigator.goBack(this@SOSKidsDetailedContactFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SosKidsDetailedContactFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@SOSKidsDetailedContactFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no view reference once the view is gone.
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun createViewModelFactory(fragment: SOSKidsDetailedContactFragment): SOSKidsDetailedContactViewModelFactory {
            return SOSKidsDetailedContactViewModelFactory(fragment.mDeviceId)
        }
    }

    /**
     * Registered in a property initializer so registration happens when the fragment is
     * constructed. The result is ignored, and the screen goes back whatever the edit activity
     * returns.
     */
    val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Navigator.goBack(this@SOSKidsDetailedContactFragment)
    }

    override fun getTitle(): String {
        return resources.getString(R.string.sos_add_contact_dialog_create_contact)
    }
}

package com.samsung.android.waterplugin.sos.common.features.editcontact

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosEditContactFragmentBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.RecipientViewModel
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientViewModelFactory

/**
 * Edits one emergency contact of the watch, opened from the recipient list with the contact's
 * "name", "number" and "editPosition" (RecipientIntentHandler). Done puts the changed contact in
 * its place in the watch's list (keeping its contact id) and returns RESULT_OK; Cancel returns
 * RESULT_CANCELED. Done is enabled only while a name and a number are entered.
 */
class SOSEditContactFragment : SosBaseFragment() {

    override val mTag: String = "SOSEditContactFragment"

    val viewModel: RecipientViewModel by viewModels { provideValue(this) }

    var binding: SosEditContactFragmentBinding? = null

    private var nameView: EditText? = null
    private var numberView: EditText? = null
    private var doneView: Button? = null

    private var editPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = SosEditContactFragmentBinding.inflate(inflater, container, false)
        binding = views
        val root = views.root as ViewGroup
        val context = root.context
        val intent = activity?.intent
        val name = intent?.getStringExtra("name").orEmpty()
        val number = intent?.getStringExtra("number").orEmpty()
        editPosition = intent?.getIntExtra("editPosition", -1) ?: -1
        nameView = EditText(context).apply {
            setText(name)
            addTextChangedListener(EditContactWatcher(this@SOSEditContactFragment, name, number, 0))
            root.addView(this)
        }
        numberView = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setText(number)
            addTextChangedListener(PhoneNumberEditWatcher(this@SOSEditContactFragment, name, number, 0))
            root.addView(this)
        }
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        Button(context).apply {
            setText(R.string.sos_edit_contact_cancel_wp_kt2)
            setOnClickListener { finishWith(Activity.RESULT_CANCELED) }
            buttons.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        doneView = Button(context).apply {
            setText(R.string.sos_edit_contact_done_wp_kt2)
            setOnClickListener { onDone() }
            buttons.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons)
        updateDoneState()
        return root
    }

    override fun onDestroyView() {
        binding = null
        nameView = null
        numberView = null
        doneView = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_recipient_title)

    private fun updateDoneState() {
        doneView?.isEnabled = !nameView?.text?.toString()?.trim().isNullOrEmpty() &&
            !numberView?.text?.toString()?.trim().isNullOrEmpty()
    }

    private fun onDone() {
        val name = nameView?.text?.toString()?.trim().orEmpty()
        val number = numberView?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty() || number.isEmpty()) return
        val old = viewModel.allTheContacts.getOrNull(editPosition) as? SOSContact
        val edited = SOSContact()
        edited.name = name
        edited.number = number
        edited.contactDataId = old?.contactDataId.orEmpty()
        viewModel.updateContact(editPosition, edited)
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
        fun provideValue(fragment: SOSEditContactFragment): ViewModelProvider.Factory =
            SOSRecipientViewModelFactory(fragment.mDeviceId)

        /** A name or number field changed: Done follows whether both are entered. */
        @JvmStatic
        fun onContactChanged(fragment: SOSEditContactFragment, name: String?, number: String?) {
            fragment.updateDoneState()
        }
    }
}

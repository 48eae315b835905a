package com.samsung.android.waterplugin.sos.common.features.editcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosEditContactFragmentBinding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientViewModelFactory

/**
 * Edits one emergency contact, opened with the contact's "name" and "number". Done returns the
 * edited contact to the opener as the "name" and "number" extras with RESULT_OK, as the create
 * screen does; Cancel returns RESULT_CANCELED. Done is enabled only while a number is entered, and
 * an empty name falls back to the number. The name and number fields report each change through
 * EditContactWatcher and PhoneNumberEditWatcher (mode 0).
 */
class SOSEditContactFragment : SosBaseFragment() {

    override val mTag: String = "SOSEditContactFragment"

    private var nameView: EditText? = null
    private var numberView: EditText? = null
    private var doneView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = SosEditContactFragmentBinding.inflate(inflater, container, false).root
        nameView = root.findViewById(R.id.sos_edit_contact_name)
        numberView = root.findViewById(R.id.sos_edit_contact_number)
        doneView = root.findViewById(R.id.sos_done)
        val intent = activity?.intent
        val name = intent?.getStringExtra("name").orEmpty()
        val number = intent?.getStringExtra("number").orEmpty()
        nameView?.setText(name)
        numberView?.setText(number)
        nameView?.addTextChangedListener(EditContactWatcher(this, name, number, 0))
        numberView?.addTextChangedListener(PhoneNumberEditWatcher(this, name, number, 0))
        root.findViewById<TextView>(R.id.sos_cancel).setOnClickListener { finishWith(Activity.RESULT_CANCELED, null) }
        doneView?.setOnClickListener { onDone() }
        updateDoneState()
        return root
    }

    override fun onDestroyView() {
        nameView = null
        numberView = null
        doneView = null
        super.onDestroyView()
    }

    private fun updateDoneState() {
        doneView?.isEnabled = !numberView?.text?.toString()?.trim().isNullOrEmpty()
    }

    private fun onDone() {
        val number = numberView?.text?.toString()?.trim().orEmpty()
        if (number.isEmpty()) return
        val name = nameView?.text?.toString()?.trim().orEmpty().ifEmpty { number }
        finishWith(Activity.RESULT_OK, Intent().putExtra("name", name).putExtra("number", number))
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        val activity = activity ?: return
        activity.setResult(resultCode, data)
        activity.finish()
    }

    companion object {
        /** A name or number field changed (name and number are the values the screen opened with). */
        @JvmStatic
        fun onContactChanged(fragment: SOSEditContactFragment, name: String?, number: String?) {
            fragment.updateDoneState()
        }

        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun provideValue(fragment: SOSEditContactFragment): SOSRecipientViewModelFactory =
            SOSRecipientViewModelFactory(fragment.mDeviceId)
    }
}

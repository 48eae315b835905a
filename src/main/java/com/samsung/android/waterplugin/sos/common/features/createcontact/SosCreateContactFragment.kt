package com.samsung.android.waterplugin.sos.common.features.createcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.samsung.android.heartplugin.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Creates an emergency contact by hand: a name and a number. Done returns them to the opener as
 * the "name" and "number" extras with RESULT_OK (read back under request codes 10105 and 10106);
 * Cancel and Back return RESULT_CANCELED. Done is enabled only once a number is entered, and an
 * empty name falls back to the number.
 */
class SosCreateContactFragment : Fragment() {

    private var nameView: EditText? = null
    private var numberView: EditText? = null
    private var doneView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.sos_create_contact_fragment_layout, container, false)
        nameView = root.findViewById(R.id.sos_create_contact_name)
        numberView = root.findViewById(R.id.sos_create_contact_number)
        doneView = root.findViewById(R.id.sos_done)
        numberView?.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateDoneState()
            }
        })
        root.findViewById<TextView>(R.id.sos_cancel).setOnClickListener { finishWith(Activity.RESULT_CANCELED, null) }
        doneView?.setOnClickListener { onDone() }
        updateDoneState()
        nameView?.requestFocus()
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
        /**
         * The view-model factory the screen lookups ask for: the default one, as the screen keeps
         * no model of its own (the contact goes back to the opener).
         */
        @JvmStatic
        fun provideValue(fragment: SosCreateContactFragment): ViewModelProvider.Factory =
            fragment.defaultViewModelProviderFactory
    }
}

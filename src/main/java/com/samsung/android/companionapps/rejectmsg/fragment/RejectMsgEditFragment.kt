package com.samsung.android.companionapps.rejectmsg.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionapps.databinding.RmFragmentEditBinding
import com.samsung.android.companionapps.rejectmsg.viewmodel.RejectMsgViewModel
import com.samsung.android.companionapps.rejectmsg.viewmodel.RejectMsgViewModelImpl

/**
 * Writes a new quick decline message or changes one (the id the list clicked; -1 for a new one).
 * Save stores it unless it is empty or already in the list; both buttons return to the list.
 */
class RejectMsgEditFragment : Fragment() {
    private lateinit var mViewModel: RejectMsgViewModel
    private var mBinding: RmFragmentEditBinding? = null
    private var mEditingId = -1L
    private var mOriginalText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity())[RejectMsgViewModelImpl::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RmFragmentEditBinding.inflate(inflater, container, false)
        mBinding = binding
        binding.textTemplateEditor.filters = arrayOf(RejectMsgInputFilter(0), RejectMsgInputFilter(1), RejectMsgInputFilter(2))
        binding.actionbarButtonCancel.setOnClickListener(EditFragmentClickListener(this, 0))
        binding.actionbarButtonSave.setOnClickListener(EditFragmentClickListener(this, 1))
        mOriginalText = mViewModel.eFClickedItemMsgLiveData.value ?: ""
        mViewModel.eFClickedItemIdLiveData.observe(viewLifecycleOwner) { EditFragmentFunction(this, 0).invoke(it) }
        mViewModel.eFClickedItemMsgLiveData.observe(viewLifecycleOwner) { EditFragmentFunction(this, 1).invoke(it) }
        binding.textTemplateEditor.doAfterTextChanged { mViewModel.onEditTextMsgChanged(it?.toString() ?: "") }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun save() {
        val binding = mBinding ?: return
        val text = binding.textTemplateEditor.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        if (text != mOriginalText.trim() && mViewModel.isMessageAlreadyPresent(text)) {
            binding.rmMsgErrorText.visibility = View.VISIBLE
            return
        }
        mViewModel.onClickSaveButton(mEditingId, text)
        parentFragmentManager.popBackStack()
    }

    companion object {
        // Both return Unit as a value, for EditFragmentFunction's invoke.
        @JvmStatic
        fun onEditMsgIdChanged(fragment: RejectMsgEditFragment, id: Long): Any {
            fragment.mEditingId = id
            return Unit
        }

        @JvmStatic
        fun handleTemplateText(fragment: RejectMsgEditFragment, text: String?): Any {
            val editor = fragment.mBinding?.textTemplateEditor ?: return Unit
            if (editor.text.toString() != text) {
                editor.setText(text)
                editor.setSelection(editor.text.length)
            }
            fragment.mBinding?.rmMsgErrorText?.visibility = View.GONE
            return Unit
        }

        @JvmStatic
        fun onCancelClick(fragment: RejectMsgEditFragment, view: View) {
            fragment.mViewModel.onClickCancelButton()
            fragment.parentFragmentManager.popBackStack()
        }

        @JvmStatic
        fun onSaveClick(fragment: RejectMsgEditFragment, view: View) {
            fragment.save()
        }

        /** A decline message is one line: line breaks typed or pasted are dropped. */
        @JvmStatic
        fun filterInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val part = source.subSequence(start, end)
            return if (part.any { it == '\n' || it == '\r' }) part.filter { it != '\n' && it != '\r' } else null
        }
    }
}

package com.samsung.android.companionapps.rejectmsg.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.databinding.RmDeclineMessagesItemBinding
import com.samsung.android.companionapps.databinding.RmFragmentMainBinding
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgRepository
import com.samsung.android.companionapps.rejectmsg.viewmodel.RejectMsgViewModel
import com.samsung.android.companionapps.rejectmsg.viewmodel.RejectMsgViewModelImpl

/**
 * The quick decline messages: the list the watch offers when it declines a call, with an edit and
 * a delete button on each and an entry to add one. Editing and adding open RejectMsgEditFragment.
 */
class RejectMsgListFragment : Fragment() {

    interface RejectMsgRecyclerViewEventListener {
        fun onEditClicked(position: Int)
        fun onDeleteClicked(position: Int)
    }

    private lateinit var mViewModel: RejectMsgViewModel
    private val mAdapter = RejectMsgListAdapter(object : RejectMsgRecyclerViewEventListener {
        override fun onEditClicked(position: Int) {
            mAdapter.items.getOrNull(position)?.let { openEditor(it.message ?: "", it.id) }
        }

        override fun onDeleteClicked(position: Int) {
            // Ticks the message for deletion and deletes the ticked ones.
            mViewModel.onClickDeleteButton(position)
            mViewModel.onClickDeleteButton()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity())[RejectMsgViewModelImpl::class.java]
        if (mViewModel.isNewInstance()) {
            mViewModel.injectDataSources(RejectMsgRepository(requireContext().applicationContext))
            mViewModel.init()
            mViewModel.setIsNewInstance(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RmFragmentMainBinding.inflate(inflater, container, false)
        binding.templatesTx.layoutManager = LinearLayoutManager(requireContext())
        binding.templatesTx.adapter = mAdapter
        binding.editText.setOnClickListener(ListFragmentClickListener(this, 0))
        mViewModel.rejectMsgListLiveData.observe(viewLifecycleOwner) { list ->
            mAdapter.setItems(list)
            binding.noOfQuickResponseTextView.text = "${list.size}/$MAX_MESSAGES"
            binding.editText.isEnabled = list.size < MAX_MESSAGES
        }
        return binding.root
    }

    private fun openEditor(message: String, id: Long) {
        mViewModel.onClickMsg(message, id)
        parentFragmentManager.beginTransaction()
            .replace(R.id.phone_call_setting_prefs_fragment_container, RejectMsgEditFragment())
            .addToBackStack(null)
            .commit()
    }

    class RejectMsgListAdapter(private val listener: RejectMsgRecyclerViewEventListener) :
        RecyclerView.Adapter<RejectMsgListAdapter.ItemViewHolder>() {
        var items: List<RejectMsgModel> = emptyList()
            private set

        fun setItems(list: List<RejectMsgModel>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(RmDeclineMessagesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.binding.declineMessagesItemBody.text = items[position].message
            holder.binding.declineMessagesItemTextLayout.setOnClickListener(ItemViewHolderClickListener(holder, listener, 0))
            holder.binding.declineMessagesDeleteButton.setOnClickListener(ItemViewHolderClickListener(holder, listener, 1))
        }

        override fun getItemCount(): Int = items.size

        class ItemViewHolder(val binding: RmDeclineMessagesItemBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                @JvmStatic
                fun onEditClicked(holder: ItemViewHolder, listener: RejectMsgRecyclerViewEventListener, view: View) {
                    listener.onEditClicked(holder.bindingAdapterPosition)
                }

                @JvmStatic
                fun onDeleteClicked(holder: ItemViewHolder, listener: RejectMsgRecyclerViewEventListener, view: View) {
                    listener.onDeleteClicked(holder.bindingAdapterPosition)
                }
            }
        }
    }

    companion object {
        /** The watch shows at most this many messages, each at most MAX_LENGTH characters. */
        const val MAX_MESSAGES = 10
        const val MAX_LENGTH = 160

        @JvmStatic
        fun newInstance(context: Context?): RejectMsgListFragment = RejectMsgListFragment()

        @JvmStatic
        fun onAddMessageClicked(fragment: RejectMsgListFragment, view: View) {
            fragment.openEditor("", -1L)
        }

        /** Deletes the messages ticked for deletion. */
        @JvmStatic
        fun onSaveButtonClicked(fragment: RejectMsgListFragment, view: View) {
            fragment.mViewModel.onClickDeleteButton()
        }

        /** Keeps a message within MAX_LENGTH characters: what would pass it is cut. */
        @JvmStatic
        fun filterLength(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val room = MAX_LENGTH - (dest.length - (dend - dstart))
            return when {
                room <= 0 -> ""
                room >= end - start -> null
                else -> source.subSequence(start, start + room)
            }
        }

        /** A message may not start with blanks. */
        @JvmStatic
        fun filterEmptySource(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
            if (dstart == 0 && source.subSequence(start, end).isBlank() && end > start) "" else null
    }
}

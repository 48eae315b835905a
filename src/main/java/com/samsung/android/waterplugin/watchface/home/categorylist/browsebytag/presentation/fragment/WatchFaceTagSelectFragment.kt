/*
 * Shows the tags the user has currently selected in a Flexbox-laid-out list from which they can be
 * removed, and keeps three activity-scoped view models in step. The selection view model's
 * LiveData drives the adapter. Remove clicks, for one tag or for all, go through companion
 * handlers. Each handler first updates the adapter, then logs an analytics event, then deletes
 * from the selection view model and passes the deleted tags to the image view model. View models
 * are obtained in onCreate, while the binding exists only between onCreateView and onDestroyView.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.databinding.FragmentSelectBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter.WatchFaceTagCommonAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagCandidateViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagImageViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagItemSelectViewModel
import java.util.TreeSet

private const val TAG = "WatchFaceTagSelectFragment"

class WatchFaceTagSelectFragment : Fragment() {

    private lateinit var watchFaceTagCandidateViewModel: WatchFaceTagCandidateViewModel
    private lateinit var watchFaceTagImageViewModel: WatchFaceTagImageViewModel
    private lateinit var watchFaceTagItemSelectViewModel: WatchFaceTagItemSelectViewModel

    private lateinit var tagSelectedAdapter: WatchFaceTagCommonAdapter

    private var _binding: FragmentSelectBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; using it after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity gives this fragment the same instances as any other fragment
        // that asks the activity, which is how removals here reach the candidate and image lists.
        watchFaceTagCandidateViewModel = ViewModelProvider(requireActivity())[WatchFaceTagCandidateViewModel::class.java]
        watchFaceTagImageViewModel = ViewModelProvider(requireActivity())[WatchFaceTagImageViewModel::class.java]
        watchFaceTagItemSelectViewModel = ViewModelProvider(requireActivity())[WatchFaceTagItemSelectViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        WFLog.d(TAG, "onCreateView enter")
        _binding = FragmentSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        WFLog.d(TAG, "onDestroyView")
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance itself may
        // live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.d(TAG, "onViewCreated enter")
        super.onViewCreated(view, savedInstanceState)

        // initAdapter must run first: the observer may fire at once with the current value and
        // calls updateItems on the lateinit tagSelectedAdapter.
        initAdapter()
        initObserver()
    }

    private fun initAdapter() {
        binding.clearAllText.apply {
            SharedUIUtils.setHighLightButton(this)

            setOnClickListener {
                handleClearAllClick(this@WatchFaceTagSelectFragment, it)
            }
        }

        // SelectedAdapter
        tagSelectedAdapter = WatchFaceTagCommonAdapter(
            requireContext(),
            0,
            arrayListOf(),
            { selectedItem -> handleTagSelected(selectedItem) },
            { position -> handleTagRemoveClick(this@WatchFaceTagSelectFragment, position) }
        )

        binding.recyclerViewSelect.run {
            // FlexboxLayoutManager wraps items onto new rows as each row fills.
            layoutManager = FlexboxLayoutManager(this@WatchFaceTagSelectFragment.context)
            adapter = tagSelectedAdapter
        }
    }
    private fun initObserver() {

        // Tying the observer to viewLifecycleOwner stops callbacks once the view is destroyed, so
        // the handler does not reach a null binding.
        watchFaceTagItemSelectViewModel.selectedItems.observe(viewLifecycleOwner) { items ->
            handleSelectedItemsChanged(this@WatchFaceTagSelectFragment, items)
        }

    }

    companion object {

        @JvmStatic
        fun handleClearAllClick(fragment: WatchFaceTagSelectFragment, view: View?) {
            // The count is read before removeAllItems empties the adapter; with 3 tags shown, the
            // log records "3".
            val totalItemCount = fragment.tagSelectedAdapter.itemCount

            val isRemoveAll = fragment.tagSelectedAdapter.removeAllItems()
            // When removeAllItems reports false, no event is logged and neither view model is
            // touched.
            if (isRemoveAll) {
                SALogUtil.insertSALog(
                    "WF007",
                    "WF0070",
                    "Remove tag",
                    hashMapOf(Pair("Tag", totalItemCount.toString()))
                )

                val deletedTags = fragment.watchFaceTagItemSelectViewModel.deleteAllSelectedItem()
                // The tags returned by the selection view model, not the adapter's list, are what
                // the image view model receives.
                fragment.watchFaceTagImageViewModel.changeTagImageViewItems(deletedTags)
                WFLog.d(TAG, "selectViewModel all item deleted")
            } else {
                WFLog.d(TAG, "Nothing to remove")
            }
        }

        /**
         * Only logs the tapped tag; selecting an item has no other effect here.
         */
        private fun handleTagSelected(item: String) {
            WFLog.d(TAG, "Selected Item : $item")
        }

        @JvmStatic
        fun handleTagRemoveClick(fragment: WatchFaceTagSelectFragment, position: Int) {
            // The adapter removes the entry at position and returns its tag string, which is then
            // both logged and used as the key for the view-model deletion.
            val removeItem = fragment.tagSelectedAdapter.removeItem(position)
            SALogUtil.insertSALog(
                "WF007",
                "WF0070",
                "Remove tag",
                hashMapOf(Pair("Tag", removeItem))
            )

            val deletedTags = fragment.watchFaceTagItemSelectViewModel.deleteSelectedItem(removeItem)
            fragment.watchFaceTagImageViewModel.changeTagImageViewItems(deletedTags)
            // Only this single-tag path hands the tag back to the candidate view model;
            // handleClearAllClick does not call addCandViewItem.
            fragment.watchFaceTagCandidateViewModel.addCandViewItem(removeItem)
            WFLog.d(TAG, "selectViewModel onDeleteClick : $removeItem is deleted")
        }

        @JvmStatic
        fun handleSelectedItemsChanged(fragment: WatchFaceTagSelectFragment, items: TreeSet<String>) {
            // The TreeSet keeps tags sorted and without duplicates, so the adapter receives them
            // in that order.
            fragment.tagSelectedAdapter.updateItems(items)
            // The whole selection is logged as one comma-separated string, for example "a, b".
            SALogUtil.registerPrefDetailSALog(fragment.context, "WF2001", items.joinToString(", "))

            // The root is only ever set visible here; an empty set leaves the visibility as it
            // was.
            if (!items.isEmpty()) {
                WFLog.d(TAG, "items is not empty")
                fragment.binding.root.visibility = View.VISIBLE
            } else {
                WFLog.d(TAG, "items is empty")
            }
        }
    }
}

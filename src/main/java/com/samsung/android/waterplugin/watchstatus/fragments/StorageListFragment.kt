package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.DialogShowListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchstatus.adapters.StorageListAdapter
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageFilesViewModel
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageViewModelFactory

/**
 * The image (type 1) or audio (type 2) files on the watch, as StorageActivity's "storage_type"
 * extra names them, newest first. Rows are selected by tapping them or "All"; delete asks first
 * and then has the watch remove the selected files, after which the watch sends the new list. An
 * image's thumbnail opens PreviewImageFragment, whose own delete removes that file.
 */
class StorageListFragment : AboutWatchFragment() {

    private var type = TYPE_IMAGE
    private lateinit var viewModel: StorageFilesViewModel
    private lateinit var adapter: StorageListAdapter

    private var selectAll: CheckBox? = null
    private var emptyText: TextView? = null
    private var progress: ProgressBar? = null
    private var deleteButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = activity?.intent?.getIntExtra("storage_type", TYPE_IMAGE) ?: TYPE_IMAGE
        viewModel = ViewModelProvider(this, createFactory(this))[StorageFilesViewModel::class.java]
        adapter = StorageListAdapter(type)
        adapter.setItemClickListener(object : StorageListAdapter.ItemClickListener {
            override fun onClick(view: View, position: Int) {
                onRowClick(position)
            }

            override fun onThumbnailClick(fileId: Long, bitmap: Bitmap) {
                showPreview(fileId, bitmap)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_storage_list, container, false)
        selectAll = view.findViewById(R.id.storage_list_select_all)
        emptyText = view.findViewById(R.id.storage_list_empty_text)
        progress = view.findViewById(R.id.storage_list_progress)
        deleteButton = view.findViewById(R.id.storage_list_delete_button)
        view.findViewById<RecyclerView>(R.id.storage_list_recycler_view).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        selectAll?.setOnClickListener {
            val checked = selectAll?.isChecked == true
            viewModel.selectAll(checked)
            adapter.selectAll(checked)
            updateSelectionViews()
        }
        deleteButton?.setOnClickListener(BatteryIssueClickListener(this, 14))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getWatchItemsData().observe(viewLifecycleOwner, StorageListObserver(this, 0))
        viewModel.isLoading().observe(viewLifecycleOwner, StorageListObserver(this, 1))
        viewModel.setLoadingVisible(true)
        viewModel.requestWatchFileList()
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(if (type == TYPE_IMAGE) R.string.info_images_storage else R.string.info_audio_storage))
    }

    override fun onDestroyView() {
        viewModel.onDestroy(viewLifecycleOwner)
        adapter.clearCache()
        super.onDestroyView()
    }

    /** A tapped row toggles its file in the selection (the adapter has toggled the row itself). */
    private fun onRowClick(position: Int) {
        val item = viewModel.getWatchItemsData().value?.let { sortedItems(it) }?.getOrNull(position) ?: return
        if (viewModel.getSelectedIdList().contains(item.mId)) {
            viewModel.removeSelectedId(item.mId)
        } else {
            viewModel.addSelectedId(item.mId)
        }
        val total = viewModel.getWatchItemsData().value?.size ?: 0
        viewModel.selectAll(total > 0 && viewModel.getSelectedListSize() == total, false)
        updateSelectionViews()
    }

    private fun showPreview(fileId: Long, bitmap: Bitmap) {
        val preview = PreviewImageFragment.newInstance(fileId, bitmap)
        preview.mOnDismissCallback = { deleted ->
            if (deleted) {
                viewModel.setLoadingVisible(true)
                viewModel.requestRemoveFilesById(fileId)
            }
        }
        preview.show(childFragmentManager, PreviewImageFragment::class.java.simpleName)
    }

    private fun updateSelectionViews() {
        selectAll?.isChecked = viewModel.isCheckedAll()
        deleteButton?.isEnabled = viewModel.getSelectedListSize() > 0
    }

    private fun sortedItems(items: List<ItemInfo>): List<ItemInfo> =
        items.sortedWith { a, b -> compareStorageItems(StorageItemComparator(), a, b) }

    /** Asks before the selected files are removed from the watch. */
    private fun showDeleteConfirmDialog() {
        val context = context ?: return
        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.storage_list_delete_selected)
            .setPositiveButton(R.string.bnt_delete, StorageListDialogClickListener(this, 0))
            .setNegativeButton(R.string.bnr_cancel, StorageListDialogClickListener(this, 1))
            .create()
        dialog.setOnShowListener(DialogShowListener(dialog, this, DIALOG_STYLE_STORAGE))
        dialog.show()
    }

    companion object {
        private const val TYPE_IMAGE = 1

        /** DialogShowListener's action for this screen's delete dialog. */
        private const val DIALOG_STYLE_STORAGE = 3

        /** The view model factory for the file type this screen shows. */
        @JvmStatic
        fun createFactory(fragment: StorageListFragment): ViewModelProvider.Factory =
            StorageViewModelFactory(fragment.type)

        /** A new file list: shown newest first, with the selection that still applies. */
        @JvmStatic
        fun onItemListChanged(fragment: StorageListFragment, items: List<*>) {
            val files = fragment.sortedItems(items.filterIsInstance<ItemInfo>())
            fragment.adapter.updateItems(files)
            fragment.adapter.updateSelectedItems(fragment.viewModel.getSelectedIdList())
            fragment.adapter.notifyChanged()
            fragment.emptyText?.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
            fragment.selectAll?.isEnabled = files.isNotEmpty()
            fragment.updateSelectionViews()
        }

        /** The loading flag: the progress shows while the watch is asked for its files. */
        @JvmStatic
        fun onFlagChanged(fragment: StorageListFragment, isLoading: Boolean) {
            fragment.progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        /** Delete confirmed: the watch removes the selected files and sends the list again. */
        @JvmStatic
        fun onFirstDialogButtonClick(fragment: StorageListFragment, dialog: DialogInterface, which: Int) {
            fragment.viewModel.setLoadingVisible(true)
            fragment.viewModel.requestRemoveFiles()
            dialog.dismiss()
        }

        @JvmStatic
        fun onSecondDialogButtonClick(fragment: StorageListFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The delete button of the confirmation shows in the delete red. */
        @JvmStatic
        fun styleDialogButtons(alertDialog: AlertDialog, owner: StorageListFragment, dialog: DialogInterface?) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(owner.resources.getColor(R.color.bnr_delete_button_red_color, null))
        }

        /** The delete button: asks before anything is removed. */
        /** Work posted for the page (DeferredTaskRunnable case 15): its selection views follow the view model. */
        @JvmStatic
        fun runPostedAction(fragment: StorageListFragment) {
            fragment.updateSelectionViews()
        }

        /** The select-all row fades as the app bar above it collapses. */
        @JvmStatic
        fun onAppBarOffsetChanged(fragment: StorageListFragment, appBarLayout: com.google.android.material.appbar.AppBarLayout, verticalOffset: Int) {
            val range = appBarLayout.totalScrollRange
            fragment.selectAll?.alpha = if (range > 0) 1f - Math.abs(verticalOffset).toFloat() / range else 1f
        }

        @JvmStatic
        fun onStorageItemClick(fragment: StorageListFragment, v: View) {
            if (fragment.viewModel.getSelectedListSize() > 0) {
                fragment.showDeleteConfirmDialog()
            }
        }

        @JvmStatic
        fun compareStorageItems(comparator: StorageItemComparator, first: Any?, second: Any?): Int =
            (comparator.invoke(first, second) as Number).toInt()

        /** Newest first (by date, then by id); a missing item sorts last. */
        @JvmStatic
        fun compareItemInfos(first: ItemInfo?, second: ItemInfo?): Int = when {
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            first.mDate != second.mDate -> second.mDate.compareTo(first.mDate)
            else -> second.mId.compareTo(first.mId)
        }

        /** A file's row was checked or unchecked: the file joins or leaves the selection. */
        @JvmStatic
        fun onItemChecked(fragment: StorageListFragment, fileId: Long, checked: Boolean): Unit? {
            if (checked) {
                if (!fragment.viewModel.getSelectedIdList().contains(fileId)) fragment.viewModel.addSelectedId(fileId)
            } else {
                fragment.viewModel.removeSelectedId(fileId)
            }
            val total = fragment.viewModel.getWatchItemsData().value?.size ?: 0
            fragment.viewModel.selectAll(total > 0 && fragment.viewModel.getSelectedListSize() == total, false)
            fragment.updateSelectionViews()
            return Unit
        }
    }
}

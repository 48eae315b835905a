/*
 * Backs one gallery tab tied to a view type id, holding selection mode, selected room ids, the
 * clicked album, per-tab sort choices and a lazily built list adapter, for which it also acts as
 * click listener. initialize sets the id and, on its first call only, requests the image list from
 * the watch. Watch data, request state and reload action are read from ImageOnWatchData by that
 * id. Selection is kept as a list of roomId values and reconciled against the adapter's current
 * list.
 */
package com.samsung.android.companionapps.gallery.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionapps.gallery.TabListAdapter
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.data.SortOption
import com.samsung.android.companionapps.gallery.transfer.SenderMessages
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.view.IAdapterListener

class TabViewModel : ViewModel(), IAdapterListener {

    private val TAG = "TabViewModel"

    private val mSelectionMode = MutableLiveData(false)
    private val mSelectedData = MutableLiveData(emptyList<Long>())
    private val mIdAlbumClicked = MutableLiveData<Pair<Long, String>?>(null)
    /**
     * Keyed by view type id, so each tab keeps its own sort choice.
     */
    private val sortOptionsMap = mutableMapOf<Int, SortOption>()

    /**
     * Stays -1 until initialize sets it.
     */
    private var mViewTypeId = -1
    private var mIsFirst = true
    private var mAdapter: TabListAdapter? = null

    /**
     * Null until the adapter exists; otherwise the list the adapter currently shows.
     */
    private val allDataItem get() = mAdapter?.currentList
    val sortOption: SortOption
        get() = sortOptionsMap[mViewTypeId] ?: when (mViewTypeId) {
            1, 2 -> SortOption.NAME
            else -> SortOption.DATE_ADDED
        }

    init {
        Log.d(TAG, "init#")
    }

    fun initialize(context: Context, viewTypeId: Int) {
        mViewTypeId = viewTypeId
        // The id must be set first, because the adapter getter builds a new adapter from
        // mViewTypeId and its sort option.
        mAdapter = adapter
        if (mIsFirst) {
            mIsFirst = false
            sendRequestData(context, true)
        }
    }

    /**
     * These getters look up ImageOnWatchData on every access, so they follow the current
     * mViewTypeId.
     */
    val watchData: LiveData<List<GalleryItem>?> get() = ImageOnWatchData.getData(mViewTypeId)
    val watchState: LiveData<ImageOnWatchData.RequestState> get() = ImageOnWatchData.getStateData(mViewTypeId)
    val reloadAction: MutableLiveData<Boolean> get() = ImageOnWatchData.getReloadAction(mViewTypeId)

    fun setSortOption(option: Int) {
        // The argument is an ordinal index into SortOption; an out-of-range value throws.
        val sortOption = SortOption.entries[option]
        sortOptionsMap[mViewTypeId] = sortOption
    }

    fun sendRequestData(context: Context, withProgressBar: Boolean = false) {
        ImageOnWatchData.removeReloadAction(mViewTypeId)
        // Reads the delete flag and resets it to false, so a pending delete forces exactly one
        // request.
        val deleteAction = ImageOnWatchData.getAndSetDeleteAction(mViewTypeId, false)

        // Skipped while a request is loading unless a delete is pending; e.g. Loading with delete
        // true still sends, with the progress bar on.
        if (watchState.value != ImageOnWatchData.RequestState.Loading || deleteAction) {
            // With no stored node id, nothing is sent.
            SAGalleryConnectionState.getInstance().getNodeIdFromPreference(context)?.let {
                SenderMessages.sendMessageRequestGetImageList(
                    mViewTypeId,
                    context.applicationContext,
                    it,
                    withProgressBar || deleteAction
                )
            }
        }
    }

    // ITEM LIST
    fun setSelectAll(selectAll: Boolean) {
        // Selecting all takes every roomId shown; false, or no adapter yet, leaves an empty
        // selection.
        val selectedItemList = if (selectAll) allDataItem else null
        val selectedListId = selectedItemList?.map { it.roomId } ?: emptyList()
        mSelectedData.value = selectedListId
    }

    /**
     * -1 means no adapter yet, unlike 0 for an empty list.
     */
    val totalCount get() = allDataItem?.size ?: -1

    fun changeSelectionMode(select: Boolean, selectedFirst: GalleryItem? = null) {
        mSelectionMode.value = select
        // Entering selection mode with an item selects just that item; any other call clears the
        // selection.
        mSelectedData.value = if (select && selectedFirst != null) listOf(selectedFirst.roomId) else emptyList()
    }

    val isSelectionMode get() = mSelectionMode

    override fun onItemClick(item: GalleryItem?, select: Boolean) {
        item ?: return
        // Clicks change selection only in selection mode; otherwise only the album tab (id 1)
        // records the clicked album.
        if (mSelectionMode.value == true) {
            onSelectedClick(item, select)
        } else if (mViewTypeId == 1) { // Album
            mIdAlbumClicked.value = Pair(item.roomId, item.nameAlbum)
        }
    }

    override fun onItemLongClick(item: GalleryItem?) {
        item ?: return
        // A null mode value is not false, so it takes the else branch.
        if (isSelectionMode.value == false) {
            changeSelectionMode(true, item)
        } else {
            onSelectedClick(item, true)
        }
    }

    private fun onSelectedClick(item: GalleryItem, select: Boolean) {
        // A fresh list is published each time, and ids are never added twice.
        val selectedList = mSelectedData.value?.toMutableList() ?: mutableListOf()
        if (select && !selectedList.contains(item.roomId)) {
            selectedList.add(item.roomId)
        } else if (!select) {
            selectedList.remove(item.roomId)
        }
        mSelectedData.value = selectedList
    }

    fun resetIdAlbumClicked() {
        mIdAlbumClicked.value = null // reset data
    }

    override fun itemIsSelected(item: GalleryItem?): Boolean {
        return item != null && mSelectedData.value?.contains(item.roomId) == true
    }

    val selectedItems: List<GalleryItem>?
        get() = allDataItem?.let { ArrayList(it) }?.filterTo(ArrayList()) {
            mSelectedData.value?.contains(it.roomId) == true
        }.apply {
            Log.i(TAG, "selected list size = ${this?.size}")
        }

    fun compareSelected() {
        // Uses postValue, so this can run off the main thread; it prunes ids missing from the
        // adapter.
        mSelectedData.postValue(selectedItems?.map { it.roomId })
    }

    fun updateSelectedData(newList: List<GalleryItem>?) {
        // A null or empty new list returns early and leaves the selection untouched.
        val selectedList = if (newList.isNullOrEmpty()) {
            return
        } else {
            mSelectedData.value?.toMutableList() ?: mutableListOf()
        }

        Log.i(TAG, "updateSelectedData selectedList: ${selectedList.size}")

        val listIds = newList.map { it.roomId }
        val tempListIds: MutableList<Long> = mutableListOf()

        Log.i(TAG, "newListIds: ${listIds.size}")

        // Stale ids are collected first and removed afterwards; e.g. selected [1,2,3] against new
        // ids [2,3,4] leaves [2,3].
        selectedList.forEach {
            if (it !in listIds) {
                tempListIds.add(it)
            }
        }
        Log.i(TAG, "tempListIds = ${tempListIds.size}")

        tempListIds.forEach {
            selectedList.remove(it)
        }

        mSelectedData.value = selectedList
    }

    val selectedIdData get() = mSelectedData
    /**
     * 0 when the selection value is null.
     */
    val countSelectedData get() = selectedIdData.value?.size ?: 0

    val idAlbumClicked get() = mIdAlbumClicked

    val adapter: TabListAdapter
        get() = mAdapter ?: let {
            val newAdapter = TabListAdapter(mViewTypeId, this)
            newAdapter.setSortOption(sortOption)
            mAdapter = newAdapter
            newAdapter
        }
}

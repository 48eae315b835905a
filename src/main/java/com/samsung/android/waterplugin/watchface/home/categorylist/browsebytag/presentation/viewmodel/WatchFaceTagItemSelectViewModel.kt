/*
 * Tracks the selected tags and works out which items carry all of them, using merged tag-to-items
 * maps built in init. Each add, delete or clear updates selectedItems and then runs searchByTags
 * over the whole selection, returning that result. init must run before any search, since tagJson
 * starts empty.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.helper.tag.WatchFaceTagMap
import java.util.HashMap
import java.util.TreeSet

private const val TAG = "WatchFaceTagItemSelectViewModel"

class WatchFaceTagItemSelectViewModel : ViewModel() {
    private val _selectedItems = MutableLiveData<TreeSet<String>>()
    val selectedItems: LiveData<TreeSet<String>> = _selectedItems
    private var tagJsonInverse: HashMap<String,TreeSet<String>> = HashMap()
    /**
     * Merged map from each tag to the sorted items that carry it. putAll runs in the order style,
     * color, info, so a key present in more than one map keeps the set from the last map, and the
     * stored sets are the same objects WatchFaceTagMap holds.
     */
    private var tagJson: HashMap<String,TreeSet<String>> = HashMap()

    fun init() {
        tagJsonInverse.putAll(WatchFaceTagMap.styleTagJsonInverse)
        tagJsonInverse.putAll(WatchFaceTagMap.colorTagJsonInverse)
        tagJsonInverse.putAll(WatchFaceTagMap.infoTagJsonInverse)
        tagJson.putAll(WatchFaceTagMap.styleTagJson)
        tagJson.putAll(WatchFaceTagMap.colorTagJson)
        tagJson.putAll(WatchFaceTagMap.infoTagJson)
    }

    /**
     * Re-adding a tag that is already selected leaves the set unchanged, but it still notifies
     * observers and reruns the search.
     */
    fun addSelectedItem(item: String):TreeSet<String> {
        WFLog.d(TAG, "addSelectedItem : $item")
        _selectedItems.value = (_selectedItems.value?:TreeSet<String>()).apply { add(item) }
        _selectedItems.value?.forEach {itItem -> //list of string
            WFLog.d(TAG, "_selectedItems : $itItem")
        }
        WFLog.d(TAG, "addSelectedItem:: ${_selectedItems.value?.size} ${_selectedItems.value}")
        val searchResult  = searchByTags(_selectedItems.value!!)
        searchResult.forEach { searchItem -> WFLog.d(TAG, "addItem - tag result : $searchItem")
        }
        return searchResult

    }

    /**
     * When nothing has been selected yet, returns an empty result without searching. Otherwise it
     * changes the held set in place and assigns it back so observers are notified.
     */
    fun deleteSelectedItem(item: String):TreeSet<String> {
        val selected = _selectedItems.value
        if(selected!=null) {
            selected.remove(item)
            _selectedItems.value = selected
            val searchResult  = searchByTags(_selectedItems.value!!)
            return searchResult
        }
        return  TreeSet<String>()
    }
    /**
     * On first use, creates an empty selection so the search below always has a non-null set.
     */
    fun getResultPkgFlavorWithTag():TreeSet<String> {
        _selectedItems.value = _selectedItems.value?:TreeSet<String>()
        val searchResult  = searchByTags(_selectedItems.value!!)
        searchResult.forEach { searchItem -> WFLog.d(TAG, "addItem - tag result : $searchItem")
        }
        return searchResult

    }
    /**
     * Replaces the selection with a new empty set rather than clearing the old one, so the search
     * returns an empty result.
     */
    fun deleteAllSelectedItem() :TreeSet<String>{
        _selectedItems.value = TreeSet<String>()
        val searchResult  = searchByTags(_selectedItems.value!!)
        return searchResult
    }


    fun searchByTags(selectedTags: TreeSet<String>) : TreeSet<String>{
        // Items carrying every selected tag (intersection)
        if (selectedTags.size == 0) {
            return TreeSet<String>()
        }else{
            var searchByTagResult : TreeSet<String>? = null
            selectedTags.forEach { tag ->
                if(searchByTagResult==null) {
                    // Copies the first tag's set, so the retainAll below never shrinks the shared
                    // map entries.
                    searchByTagResult = TreeSet<String>(tagJson.get(tag))
                }else {
                    searchByTagResult!!.retainAll(tagJson.get(tag)!!)
                }
            }
            return searchByTagResult ?: TreeSet<String>()
        }

    }
}

/*
 * Keeps three sorted tag sets, for style, color and info, as LiveData for the candidate list, and
 * fills them from the key sets of WatchFaceTagMap. init and resetCandidateViewItems load every map
 * key. addCandViewItem and removeCandViewItem move one tag in or out, and changeCandViewItems
 * swaps all three sets at once. The sets are TreeSets, so tags stay sorted and free of duplicates.
 * Updates mostly change the held set in place and then assign it back to value.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.helper.tag.WatchFaceTagMap
import java.util.TreeSet

private const val TAG = "WatchFaceTagCandidateViewModel"

class WatchFaceTagCandidateViewModel : ViewModel() {

    private val _styleItems = MutableLiveData(TreeSet<String>())
    val styleItems: LiveData<TreeSet<String>> = _styleItems

    private val _colorItems = MutableLiveData(TreeSet<String>())
    val colorItems: LiveData<TreeSet<String>> = _colorItems

    private val _infoItems = MutableLiveData(TreeSet<String>())
    val infoItems: LiveData<TreeSet<String>> = _infoItems

    var orientation: Int = -1

    fun init() {
        // Adds straight into the sets already held without setting value, so no change
        // notification is sent, and observers that attach later read the filled sets. A second
        // call adds nothing, because TreeSet drops duplicates.
        WatchFaceTagMap.styleTagJson.keys.toList().forEach { tag -> _styleItems.value?.add(tag) }
        WFLog.d(TAG, "init:: style : ${_styleItems.value?.size}")
        WatchFaceTagMap.colorTagJson.keys.toList().forEach { tag -> _colorItems.value?.add(tag) }
        WFLog.d(TAG, "init:: color : ${_colorItems.value?.size}")
        WatchFaceTagMap.infoTagJson.keys.toList().forEach { tag -> _infoItems.value?.add(tag) }
        WFLog.d(TAG, "init:: info : ${_infoItems.value?.size}")
    }

    /**
     * Routes by the tag maps: style first, then color, and an item in neither goes to info.
     * Reassigning value notifies observers even when the add changes nothing.
     */
    fun addCandViewItem(candItem: String) {
        WFLog.d(TAG, "addCandViewItem : $candItem")
        // A tag found in both the style and the color map goes only into style, because style is
        // checked first.
        if(WatchFaceTagMap.styleTagJson.keys.contains(candItem)) {
            _styleItems.value = (_styleItems.value?:TreeSet<String>()).apply { add(candItem) }
            return
        }else if (WatchFaceTagMap.colorTagJson.keys.contains(candItem)){
            _colorItems.value = (_colorItems.value?:TreeSet<String>()).apply { add(candItem) }
            return
        }else  {
            _infoItems.value = (_infoItems.value?:TreeSet<String>()).apply { add(candItem) }
            return
        }
    }

    /**
     * Unlike addCandViewItem, this chooses the set by what each set now holds, not by the maps. A
     * tag held by none of them sends a remove to info, which changes nothing but still notifies
     * info's observers.
     */
    fun removeCandViewItem(candItem: String) {
        WFLog.d(TAG, "removeCandViewItem removed : $candItem")
        if(_styleItems.value?.contains(candItem) == true) {
            _styleItems.value = (_styleItems.value?:TreeSet<String>()).apply { remove(candItem) }
            return
        }else if (_colorItems.value?.contains(candItem) == true){
            _colorItems.value = (_colorItems.value?:TreeSet<String>()).apply { remove(candItem) }
            return
        }else  {
            _infoItems.value = (_infoItems.value?:TreeSet<String>()).apply { remove(candItem) }
            return
        }

    }

    /**
     * Stores the caller's own TreeSet instances. Later add and remove calls change those same
     * objects, so the caller shares them.
     */
    fun changeCandViewItems(replacedStyleItems: TreeSet<String>,replacedColorItems: TreeSet<String>,replacedInfoItems: TreeSet<String>) {
        WFLog.d(
            TAG,
            "replacedCandItems size : ${replacedStyleItems.size} : ${replacedColorItems.size} : ${replacedInfoItems.size}"
        )
        _styleItems.value =replacedStyleItems
        _colorItems.value =replacedColorItems
        _infoItems.value =replacedInfoItems
    }

    /**
     * Drops any candidates added since loading and refills each set with its map's keys. The
     * existing set is cleared, not replaced, so a set handed in through changeCandViewItems is
     * emptied as well. A new set is created only when value is null.
     */
    fun resetCandidateViewItems(){
        WFLog.d(TAG, "resetCandidateViewItems")
        val tagItems1 = WatchFaceTagMap.styleTagJson.keys.toList()
        if(_styleItems.value == null){
            WFLog.e(TAG, "resetCandidateViewItems:: _styleItems.value is null!!!")
            _styleItems.value = TreeSet<String>()
        }else{
            _styleItems.value!!.clear()
        }
        _styleItems.value!!.addAll(tagItems1)
        _styleItems.postValue(_styleItems.value)
        tagItems1.forEach {
            _styleItems.value?.add(it)
        }
        WFLog.d(TAG, "init:: style : ${_styleItems.value?.size}")

        val tagItems2 = WatchFaceTagMap.colorTagJson.keys.toList()
        if(_colorItems.value == null){
            WFLog.e(TAG, "resetCandidateViewItems:: _colorItems.value is null!!!")
            _colorItems.value = TreeSet<String>()
        }else{
            _colorItems.value!!.clear()
        }
        _colorItems.value!!.addAll(tagItems2)
        _colorItems.postValue(_colorItems.value)

        val tagItems3 = WatchFaceTagMap.infoTagJson.keys.toList()
        if(_infoItems.value == null){
            WFLog.e(TAG, "resetCandidateViewItems:: _infoItems.value is null!!!")
            _infoItems.value = TreeSet<String>()
        }else{
            _infoItems.value!!.clear()
        }
        _infoItems.value!!.addAll(tagItems3)
        _infoItems.postValue(_infoItems.value)
    }
}

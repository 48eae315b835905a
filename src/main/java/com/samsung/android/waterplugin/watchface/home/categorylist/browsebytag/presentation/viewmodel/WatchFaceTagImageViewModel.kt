/*
 * Exposes one sorted string set, tagImagesPkgFlavor, as read-only LiveData.
 * changeTagImageViewItems replaces it with the caller's own TreeSet instance rather than a copy.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import java.util.TreeSet

class WatchFaceTagImageViewModel : ViewModel() {
    companion object {
        private const val TAG = "WatchFaceTagImageViewModel"
    }
    private val _tagImagesPkgFlavor = MutableLiveData(TreeSet<String>())
    val tagImagesPkgFlavor: LiveData<TreeSet<String>> = _tagImagesPkgFlavor

    fun changeTagImageViewItems(itemsPkgFlavor: TreeSet<String>) {
        WFLog.d(TAG, "TagImageViewModel- changeTagImageViewItems ${itemsPkgFlavor.size}")
        // setValue must be called on the main thread, and it notifies active observers.
        _tagImagesPkgFlavor.value = itemsPkgFlavor
    }
}

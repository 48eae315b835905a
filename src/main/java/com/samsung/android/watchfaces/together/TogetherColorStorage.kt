/*
 * Keeps the selected background color as an observable index over two color sets that the init
 * block builds. The getter resolves the index through getBackgroundColorSet, which logs and falls
 * back to slot 0 when the index is out of range.
 */
package com.samsung.android.watchfaces.together

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class TogetherColorStorage {
    val backgroundColorIndex = ObservableValue<Int?>(null)
    private val backgroundColorSets: ArrayList<BackgroundColorSet> = ArrayList()

    val backgroundColorSet: BackgroundColorSet
        get() {
            val index = backgroundColorIndex.value!!
            return getBackgroundColorSet(index)
        }

    fun getBackgroundColorSet(index: Int): BackgroundColorSet {
        var index = index
        // Valid indexes are 0 and 1; for example, 2 or -1 is logged and the first set is returned.
        if (index < 0 || index > backgroundColorSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong bg color index:", TAG)
            index = DEFAULT_INDEX
        }
        return backgroundColorSets[index]
    }

    class BackgroundColorSet(var name: String, @JvmField var colorId: Int)
    companion object {
        private const val TAG = "TogetherColorStorage"

        // default selected index
        private const val DEFAULT_INDEX = 0
    }

    init {
        backgroundColorSets.add(BackgroundColorSet("color_1", 0))
        backgroundColorSets.add(BackgroundColorSet("color_2", 1))

        backgroundColorIndex.setValue(DEFAULT_INDEX)
    }
}

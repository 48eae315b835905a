/*
 * Tracks the selected complication as an observable index over two option sets that the init block
 * fills in. The getter hands the index to getComplicationSet, which logs any value outside 0..1
 * and uses slot 0 instead.
 */
package com.samsung.android.watchfaces.together

import android.content.Context
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class TogetherComplicationOptions(private val context: Context) {
    val complicationIndex = ObservableValue<Int?>(null)
    private var complicationOptionSets: ArrayList<ComplicationOptionSet>

    val complicationSet: ComplicationOptionSet?
        get() {
            // Throws if the index holds null, because of the non-null assertion.
            val index = complicationIndex.value!!
            return getComplicationSet(index)
        }

    fun getComplicationSet(index: Int): ComplicationOptionSet? {
        var index = index
        if (index < 0 || index > complicationOptionSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong complication index: ", TAG)
            index = DEFAULT_INDEX
        }
        return complicationOptionSets[index]
    }

    class ComplicationOptionSet(@JvmField var name: String, @JvmField var id: Int)
    companion object {
        private const val TAG = "TogetherComplicationOptions"

        // default selected index
        private const val DEFAULT_INDEX = 0
    }

    init {
        // The list is filled before the index is set, so slot 0 exists by the time anything reads
        // the selection.
        complicationOptionSets = ArrayList()
        complicationOptionSets.add(ComplicationOptionSet("complication_1", 0))
        complicationOptionSets.add(ComplicationOptionSet("complication_2", 1))

        complicationIndex.setValue(DEFAULT_INDEX)
    }
}

/*
 * Keeps a list of eight dial choices and an observable index selecting one of them. The index
 * starts at DEFAULT_INDEX, and dialOptionSet resolves it through the bounds-checked lookup on
 * every read.
 */
package com.samsung.android.watchfaces.simpleclassic

import android.content.Context
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class SimpleClassicDialOptions(context: Context?) {

    /**
     * id equals the set's position in the list, 0 to 7.
     */
    class DialOptionSet(var name: String, @JvmField var id: Int)

    private val dialOptionIndex = ObservableValue<Int?>(null)
    private val dialOptionSets: ArrayList<DialOptionSet> = ArrayList()

    init {
        dialOptionSets.add(DialOptionSet("dial_1", 0))
        dialOptionSets.add(DialOptionSet("dial_2", 1))
        dialOptionSets.add(DialOptionSet("dial_3", 2))
        dialOptionSets.add(DialOptionSet("dial_4", 3))
        dialOptionSets.add(DialOptionSet("dial_5", 4))
        dialOptionSets.add(DialOptionSet("dial_6", 5))
        dialOptionSets.add(DialOptionSet("dial_7", 6))
        dialOptionSets.add(DialOptionSet("dial_8", 7))
        dialOptionIndex.value = DEFAULT_INDEX
    }

    val dialOptionSet: DialOptionSet
        get() = getDialOptionSet(dialOptionIndex.value!!)

    /**
     * Checks against MAX_DIAL_INDEX instead of the list size; both allow 0 to 7, so adding a dial
     * means changing both. Out-of-range indices are logged and fall back to dial_1.
     */
    fun getDialOptionSet(index: Int): DialOptionSet {
        var index = index
        if (index < 0 || index > MAX_DIAL_INDEX) {
            WatchFaceUtils.logError(index, "wrong dial index: ", TAG)
            index = 0
        }
        return dialOptionSets[index]
    }

    fun getDialOptionIndex(): ObservableValue<Int?> {
        return dialOptionIndex
    }

    companion object {
        private const val TAG = "SimpleClassicDialOptions"
        private const val DEFAULT_INDEX = 0
        const val MAX_DIAL_INDEX: Int = 7
    }
}

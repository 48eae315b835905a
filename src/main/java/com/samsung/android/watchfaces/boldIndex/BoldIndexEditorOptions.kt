/*
 * Holds the dial and hand-style choices as observable indexes into two fixed option tables that
 * all instances share. Callers obtain the observables to read or change a selection, and the
 * no-argument getters turn the current index into its option object. Any index outside a table
 * falls back to that table's default with a warning instead of throwing.
 */
package com.samsung.android.watchfaces.boldIndex

import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.util.ObservableValue

open class BoldIndexEditorOptions {
    companion object {
        private const val TAG = "BoldIndexEditorOptions"
        private const val DEFAULT_DIAL_INDEX = 0
        private const val DEFAULT_HAND_STYLE_INDEX = 1
        /**
         * The default hand style is position 1, "hands_2", not the first entry.
         */
        private val handStyleOptionSets = arrayOf(
            HandStyleOptionSet(0, "hands_1"),
            HandStyleOptionSet(1, "hands_2"),
        )

        /**
         * Only the first dial layout has useCompass set.
         */
        private val dialOptionSets = arrayOf(
            DialOptionSet(0, "indexes_1", true),
            DialOptionSet(1, "indexes_2", false),
        )
    }

    open class DialOptionSet(
        @JvmField var dialId: Int,
        var dialName: String,
        @JvmField var useCompass: Boolean,
    )

    open class HandStyleOptionSet(
        @JvmField var handStyleId: Int,
        @JvmField var handStyleName: String
    )

    /**
     * Created empty and filled in init, so the `!!` in the no-argument getters succeeds unless a
     * caller later stores null.
     */
    private val handStyleOptionIndex = ObservableValue<Int>(null)
    private val dialOptionIndex = ObservableValue<Int>(null)

    init {
        handStyleOptionIndex.value = DEFAULT_HAND_STYLE_INDEX
        dialOptionIndex.value = DEFAULT_DIAL_INDEX
    }

    open fun getDialOptionSet(): DialOptionSet {
        return getDialOptionSet(dialOptionIndex.value!!)
    }

    open fun getHandStyleOptionSet(): HandStyleOptionSet {
        return getHandStyleOptionSet(handStyleOptionIndex.value!!)
    }

    /**
     * An index of -1 or 2 logs a warning and returns the "indexes_1" dial.
     */
    open fun getDialOptionSet(index: Int): DialOptionSet {
        var tmpIndex = index
        if (index < 0 || index >= dialOptionSets.size) {
            AppLog.warn(TAG, "wrong dial index: $index")
            tmpIndex = DEFAULT_DIAL_INDEX
        }

        return dialOptionSets[tmpIndex]
    }

    /**
     * An index of 2 or -1 logs a warning and returns "hands_2".
     */
    open fun getHandStyleOptionSet(index: Int): HandStyleOptionSet {
        var tmpIndex = index
        if (index < 0 || index >= handStyleOptionSets.size) {
            AppLog.warn(TAG, "wrong hand style index: $index")
            tmpIndex = DEFAULT_HAND_STYLE_INDEX
        }
        return handStyleOptionSets[tmpIndex]
    }

    open fun getDialOptionIndex(): ObservableValue<Int> {
        return dialOptionIndex
    }

    open fun getHandStyleOptionIndex(): ObservableValue<Int> {
        return handStyleOptionIndex
    }
}

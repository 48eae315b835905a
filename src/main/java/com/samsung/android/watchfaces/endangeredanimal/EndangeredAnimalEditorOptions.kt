/*
 * Holds the editor choices for background and dial as two observable indices, backed by fixed
 * option tables of five backgrounds and three dials. Callers obtain the observables to set the
 * indices, and the backgroundOptionSet and dialOptionSet properties read them and map each to a
 * table entry. Out-of-range indices fall back to the defaults.
 */
package com.samsung.android.watchfaces.endangeredanimal

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class EndangeredAnimalEditorOptions {

    class BackgroundOptionSet(@JvmField var backgroundId: Int, @JvmField var backgroundName: String)
    class DialOptionSet(@JvmField var dialId: Int, var dialName: String)

    private val backgroundOptionIndex = ObservableValue<Int>(null)
    private val dialOptionIndex = ObservableValue<Int>(null)

    /**
     * The dial default is 1, so a fresh instance selects dial_2 while the background selects bg_1.
     */
    init {
        backgroundOptionIndex.setValue(DEFAULT_BACKGROUND_INDEX)
        dialOptionIndex.setValue(DEFAULT_DIAL_INDEX)
    }

    val backgroundOptionSet: BackgroundOptionSet
        get() = getBackgroundOptionSet(backgroundOptionIndex.value!!)

    val dialOptionSet: DialOptionSet
        get() = getDialOptionSet(dialOptionIndex.value!!)

    fun getBackgroundOptionSet(index: Int): BackgroundOptionSet {
        var index = index

        // Accepts 0 to 4; an index of 5 is passed with the message and TAG to
        // WatchFaceUtils.logError and replaced by 0.
        if (index < 0 || index >= BACKGROUND_OPTION_SETS.size) {
            WatchFaceUtils.logError(index, "wrong background index: ", TAG)
            index = DEFAULT_BACKGROUND_INDEX
        }
        return BACKGROUND_OPTION_SETS[index]
    }

    fun getDialOptionSet(index: Int): DialOptionSet {
        var index = index

        // Accepts 0 to 2; for example 3 falls back to index 1, dial_2, not to the first entry.
        if (index < 0 || index >= DIAL_OPTION_SETS.size) {
            WatchFaceUtils.logError(index, "wrong dial index: ", TAG)
            index = DEFAULT_DIAL_INDEX
        }
        return DIAL_OPTION_SETS[index]
    }

    fun getBackgroundOptionIndex(): ObservableValue<Int> {
        return backgroundOptionIndex
    }

    fun getDialOptionIndex(): ObservableValue<Int> {
        return dialOptionIndex
    }


    companion object {
        private const val TAG = "EndangeredAnimalEditorOptions"
        private const val DEFAULT_BACKGROUND_INDEX = 0
        private const val DEFAULT_DIAL_INDEX = 1
        /**
         * In both tables each id equals the entry's position in its array.
         */
        private val BACKGROUND_OPTION_SETS: Array<BackgroundOptionSet> = arrayOf(
            BackgroundOptionSet(0, "bg_1"),
            BackgroundOptionSet(1, "bg_2"),
            BackgroundOptionSet(2, "bg_3"),
            BackgroundOptionSet(3, "bg_4"),
            BackgroundOptionSet(4, "bg_5")
        )

        private val DIAL_OPTION_SETS: Array<DialOptionSet> = arrayOf(
            DialOptionSet(0, "dial_1"),
            DialOptionSet(1, "dial_2"),
            DialOptionSet(2, "dial_3")
        )
    }
}

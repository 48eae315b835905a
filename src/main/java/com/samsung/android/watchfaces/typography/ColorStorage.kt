/*
 * Provides a fixed background palette and an observable selection index into it that starts at
 * slot 29. The getter sends the current index through getBackgroundColorSet, which logs any
 * out-of-range value and uses slot 29 instead. The palette is a single companion array shared by
 * every instance, and the companion exposes it to tests.
 */
package com.samsung.android.watchfaces.typography

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watch.watchface.util.WatchUtils

class ColorStorage {
    val backgroundIndex = ObservableValue<Int?>(null)

    val backgroundColorSet: ColorSet?
        get() = getBackgroundColorSet(backgroundIndex.value!!)


    fun getBackgroundColorSet(index: Int): ColorSet? {
        var index = index
        // The palette has 41 entries, so valid indexes are 0..40; for example, 41 is logged and
        // replaced by 29, not by 0 as in the other option holders.
        if (index < 0 || index > backgroundColorSets.size - 1) {
            WatchFaceUtils.logError(index, "wrong color index:", TAG)
            index = DEFAULT_BACKGROUND_INDEX
        }
        return backgroundColorSets.get(index)
    }

    class ColorSet(@JvmField var name: String, @JvmField var color: Int)
    companion object {
        private const val TAG = "ColorStorage"

        // default selected index
        private const val DEFAULT_BACKGROUND_INDEX = 29
        /**
         * Slot 0 is the only named entry and has color value 0; the other 40 have empty names and
         * colors parsed by WatchUtils.parseHexColor, so callers tell them apart by position.
         */
        private val backgroundColorSets = arrayOf(
            ColorSet("bespoke", 0),
            ColorSet("", WatchUtils.parseHexColor("#FFFFFFFF")),
            ColorSet("", WatchUtils.parseHexColor("#FFE3E3E3")),
            ColorSet("", WatchUtils.parseHexColor("#FFD0D0D0")),
            ColorSet("", WatchUtils.parseHexColor("#FFFFF5D9")),
            ColorSet("", WatchUtils.parseHexColor("#FFFFD1B2")),
            ColorSet("", WatchUtils.parseHexColor("#FFDFB4A7")),
            ColorSet("", WatchUtils.parseHexColor("#FFF5CEC8")),
            ColorSet("", WatchUtils.parseHexColor("#FFE1A9A9")),
            ColorSet("", WatchUtils.parseHexColor("#FFF2B6D1")),
            ColorSet("", WatchUtils.parseHexColor("#FFDB555B")),
            ColorSet("", WatchUtils.parseHexColor("#FFB53843")),
            ColorSet("", WatchUtils.parseHexColor("#FFDB3F3A")),
            ColorSet("", WatchUtils.parseHexColor("#FFF66155")),
            ColorSet("", WatchUtils.parseHexColor("#FFEE5E2C")),
            ColorSet("", WatchUtils.parseHexColor("#FFFFA352")),
            ColorSet("", WatchUtils.parseHexColor("#FFF0A21D")),
            ColorSet("", WatchUtils.parseHexColor("#FFF1B212")),
            ColorSet("", WatchUtils.parseHexColor("#FFEFCB77")),
            ColorSet("", WatchUtils.parseHexColor("#FFFFD84F")),
            ColorSet("", WatchUtils.parseHexColor("#FFBD821C")),
            ColorSet("", WatchUtils.parseHexColor("#FF8E5E4A")),
            ColorSet("", WatchUtils.parseHexColor("#FF9E9282")),
            ColorSet("", WatchUtils.parseHexColor("#FFC3B7A7")),
            ColorSet("", WatchUtils.parseHexColor("#FFABB49C")),
            ColorSet("", WatchUtils.parseHexColor("#FFADBF90")),
            ColorSet("", WatchUtils.parseHexColor("#FFBEEF92")),
            ColorSet("", WatchUtils.parseHexColor("#FFB5E141")),
            ColorSet("", WatchUtils.parseHexColor("#FF018C93")),
            ColorSet("", WatchUtils.parseHexColor("#FF18BC71")),
            ColorSet("", WatchUtils.parseHexColor("#FF13E5A3")),
            ColorSet("", WatchUtils.parseHexColor("#FF00997C")),
            ColorSet("", WatchUtils.parseHexColor("#FF9DD1F3")),
            ColorSet("", WatchUtils.parseHexColor("#FF8BE2EF")),
            ColorSet("", WatchUtils.parseHexColor("#FF5CCBE5")),
            ColorSet("", WatchUtils.parseHexColor("#FF4A74E0")),
            ColorSet("", WatchUtils.parseHexColor("#FF0066F9")),
            ColorSet("", WatchUtils.parseHexColor("#FFBFB1D2")),
            ColorSet("", WatchUtils.parseHexColor("#FFC1A5F9")),
            ColorSet("", WatchUtils.parseHexColor("#FF603FD0")),
            ColorSet("", WatchUtils.parseHexColor("#FFDE0082"))
        )

        /**
         * Returns the shared array itself, not a copy, so writing into it changes the palette for
         * every instance.
         */
        @JvmStatic
        @VisibleForTesting
        fun getBackgroundColorSets(): Array<ColorSet> {
            return backgroundColorSets
        }
    }

    init {
        backgroundIndex.setValue(DEFAULT_BACKGROUND_INDEX)
    }
}

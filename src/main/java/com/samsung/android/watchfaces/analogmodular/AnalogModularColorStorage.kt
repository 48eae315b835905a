/*
 * Supplies complication colors from a table of nineteen color sets, selected by the observable
 * complicationColorIndex inherited from CircleComplicationStyle. The current set decides which
 * icon color and color list the three overridden color getters return. Construction loads sets 1
 * to 18 from integer-array resources into shared companion fields, builds the table in index
 * order, then sets the index to 0. Set 0 counts as the default, so while it is selected those
 * getters hand back the caller's own color or list.
 */
package com.samsung.android.watchfaces.analogmodular

import android.content.Context
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle
import com.samsung.android.watch.watchface.util.ObservableValue
import com.samsung.android.watchfaces.R

class AnalogModularColorStorage(private val context: Context) : CircleComplicationStyle(context) {
	private var colorSets = ArrayList<ColorSet>()

	/**
	 * One selectable entry; colorId equals its position in colorSets, and color_list is null for
	 * set 0.
	 */
	class ColorSet(var colorId: Int, var colorName: String, var color_list: IntArray?)

	//Constructor
	init {
		// Each array is loaded only while its companion field is null, so the resource read
		// happens once per process and later instances reuse the same arrays.
		if (COLORS1 == null) {
			COLORS1 = context.resources.getIntArray(R.array.complication_colors_1)
		}
		if (COLORS2 == null) {
			COLORS2 = context.resources.getIntArray(R.array.complication_colors_2)
		}
		if (COLORS3 == null) {
			COLORS3 = context.resources.getIntArray(R.array.complication_colors_3)
		}
		if (COLORS4 == null) {
			COLORS4 = context.resources.getIntArray(R.array.complication_colors_4)
		}
		if (COLORS5 == null) {
			COLORS5 = context.resources.getIntArray(R.array.complication_colors_5)
		}
		if (COLORS6 == null) {
			COLORS6 = context.resources.getIntArray(R.array.complication_colors_6)
		}
		if (COLORS7 == null) {
			COLORS7 = context.resources.getIntArray(R.array.complication_colors_7)
		}
		if (COLORS8 == null) {
			COLORS8 = context.resources.getIntArray(R.array.complication_colors_8)
		}
		if (COLORS9 == null) {
			COLORS9 = context.resources.getIntArray(R.array.complication_colors_9)
		}
		if (COLORS10 == null) {
			COLORS10 = context.resources.getIntArray(R.array.complication_colors_10)
		}
		if (COLORS11 == null) {
			COLORS11 = context.resources.getIntArray(R.array.complication_colors_11)
		}
		if (COLORS12 == null) {
			COLORS12 = context.resources.getIntArray(R.array.complication_colors_12)
		}
		if (COLORS13 == null) {
			COLORS13 = context.resources.getIntArray(R.array.complication_colors_13)
		}
		if (COLORS14 == null) {
			COLORS14 = context.resources.getIntArray(R.array.complication_colors_14)
		}
		if (COLORS15 == null) {
			COLORS15 = context.resources.getIntArray(R.array.complication_colors_15)
		}
		if (COLORS16 == null) {
			COLORS16 = context.resources.getIntArray(R.array.complication_colors_16)
		}
		if (COLORS17 == null) {
			COLORS17 = context.resources.getIntArray(R.array.complication_colors_17)
		}
		if (COLORS18 == null) {
			COLORS18 = context.resources.getIntArray(R.array.complication_colors_18)
		}

		// Sets are added in id order so that a set's position equals its colorId, which
		// getColorSet(index) relies on; the getters here never read set 0's null list because that
		// set takes the default path.
		colorSets.add(ColorSet(0, "none", COLORS0))
		colorSets.add(ColorSet(1, "color_1", COLORS1))
		colorSets.add(ColorSet(2, "color_2", COLORS2))
		colorSets.add(ColorSet(3, "color_3", COLORS3))
		colorSets.add(ColorSet(4, "color_4", COLORS4))
		colorSets.add(ColorSet(5, "color_5", COLORS5))
		colorSets.add(ColorSet(6, "color_6", COLORS6))
		colorSets.add(ColorSet(7, "color_7", COLORS7))
		colorSets.add(ColorSet(8, "color_8", COLORS8))
		colorSets.add(ColorSet(9, "color_9", COLORS9))
		colorSets.add(ColorSet(10, "color_10", COLORS10))
		colorSets.add(ColorSet(11, "color_11", COLORS11))
		colorSets.add(ColorSet(12, "color_12", COLORS12))
		colorSets.add(ColorSet(13, "color_13", COLORS13))
		colorSets.add(ColorSet(14, "color_14", COLORS14))
		colorSets.add(ColorSet(15, "color_15", COLORS15))
		colorSets.add(ColorSet(16, "color_16", COLORS16))
		colorSets.add(ColorSet(17, "color_17", COLORS17))
		colorSets.add(ColorSet(18, "color_18", COLORS18))

		// getColorSet() casts this value to Int, so the index must be set before any getter runs;
		// starting at 0 selects the default colors.
		complicationColorIndex.setValue(DEFAULT_INDEX)
	}

	fun getColorSet(): ColorSet {
		return getColorSet(complicationColorIndex.value as Int)
	}

	/**
	 * Lists are read at ICON_COLOR_INDEX, so each resource array needs at least three entries;
	 * with the default set the active color passes straight through.
	 */
	override fun getIconColor(activeColor: Int): Int {
		return if (useDefaultIconColor()) activeColor
		else getColorSet().color_list!![ICON_COLOR_INDEX]
	}

	/**
	 * Same lookup, but the default case returns ambientColor and activeColor goes unused.
	 */
	override fun getIconColor(activeColor: Int, ambientColor: Int): Int {
		return if (useDefaultIconColor()) ambientColor
		else getColorSet().color_list!![ICON_COLOR_INDEX]
	}

	fun getColorSet(index: Int): ColorSet {
		var localIndex = index
		// Out-of-range input is logged and falls back to set 0: with 19 sets, index 19 or -1 both
		// return "none".
		if (localIndex < 0 || localIndex >= colorSets.size) {
			WatchFaceUtils.logError(localIndex, "wrong color index:", TAG)
			localIndex = DEFAULT_INDEX
		}

		return colorSets[localIndex]
	}

	fun getColorIndex(): ObservableValue<Int> {
		return complicationColorIndex
	}

	/**
	 * With the default set the caller's array is returned unchanged, even if it is null.
	 */
	override fun getColorList(colors: IntArray?): IntArray? {
		return if (useDefaultIconColor()) colors else getColorSet().color_list
	}

	/**
	 * Tests the resolved set's colorId rather than the raw index, so an out-of-range index also
	 * counts as default through the fallback.
	 */
	override fun useDefaultIconColor(): Boolean {
		return getColorSet().colorId == 0
	}

	companion object {
		private const val TAG = "AnalogModularColorStorage"

		private const val DEFAULT_INDEX = 0
		private const val ICON_COLOR_INDEX = 2

		private var COLORS0: IntArray? = null
		private var COLORS1: IntArray? = null
		private var COLORS2: IntArray? = null
		private var COLORS3: IntArray? = null
		private var COLORS4: IntArray? = null
		private var COLORS5: IntArray? = null
		private var COLORS6: IntArray? = null
		private var COLORS7: IntArray? = null
		private var COLORS8: IntArray? = null
		private var COLORS9: IntArray? = null
		private var COLORS10: IntArray? = null
		private var COLORS11: IntArray? = null
		private var COLORS12: IntArray? = null
		private var COLORS13: IntArray? = null
		private var COLORS14: IntArray? = null
		private var COLORS15: IntArray? = null
		private var COLORS16: IntArray? = null
		private var COLORS17: IntArray? = null
		private var COLORS18: IntArray? = null
	}
}

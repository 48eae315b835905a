/*
 * Holds a fixed table of background color sets and a selection index that picks one of them.
 * Construction sets the index to 0. The colorSet getter reads the index and resolves it against
 * the shared colorSets table, falling back to entry 0 for any index outside the table.
 */
package com.samsung.android.watchfaces.infomodular

import android.graphics.Color
import androidx.media3.session.legacy.a_2
import com.samsung.android.watch.watchface.util.ObservableValue

class BackgroundColorStorage() {
	class ColorSet {
		@JvmField val name: String
		@JvmField val colorType: ColorType
		@JvmField val colorHint: ColorHint
		@JvmField val primaryColor: Int
		/**
		 * Stays 0 for sets built from a primary color alone, as the ONE entries below are.
		 */
		@JvmField val secondaryColor: Int

		constructor(
			name: String,
			colorType: ColorType,
			pColor: Int
		) {
			this.name = name
			this.colorType = colorType
			colorHint = ColorHint.NONE
			primaryColor = pColor
			secondaryColor = 0
		}

		constructor(
			name: String,
			colorType: ColorType,
			colorHint: ColorHint,
			pColor: Int
		) {
			this.name = name
			this.colorType = colorType
			this.colorHint = colorHint
			primaryColor = pColor
			secondaryColor = 0
		}

		constructor(
			name: String,
			colorType: ColorType,
			pColor: Int,
			sColor: Int
		) {
			this.name = name
			this.colorType = colorType
			colorHint = ColorHint.NONE
			primaryColor = pColor
			secondaryColor = sColor
		}
	}

	enum class ColorType {
		TRACKER,
		GRADIENT,
		ONE,
		NONE
	}

	/**
	 * Created holding null and filled in by the init block, so the !! in colorSet only throws if
	 * something later stores null here.
	 */
	val index: ObservableValue<Int> = ObservableValue(null)

	init {
		index.setValue(DEFAULT_INDEX)
	}

	val colorSet: ColorSet
		get() {
			val i = index.value!!
			return getColorSet(i)
		}

	private fun getColorSet(index: Int): ColorSet {
		// Valid indices are 0 to 17 for the 18 entries. Index 18, for example, logs and recurses
		// with 0, which ends at colorSets[0] as long as the table is not empty.
		return if (index < 0 || index > colorSets.size - 1) {
			a_2.u(index, "wrong color index:", TAG)
			getColorSet(DEFAULT_INDEX)
		} else colorSets[index]
	}

	companion object {
		private const val TAG = "BackgroundColorStorage"
		private const val DEFAULT_INDEX = 0

		/**
		 * Shared by every instance: one TRACKER entry, 10 GRADIENT entries with primary and
		 * secondary colors, then 7 ONE entries with a primary color only.
		 */
		@JvmStatic
		val colorSets: Array<ColorSet> = arrayOf(
			ColorSet("color_0", ColorType.TRACKER, Color.BLACK, Color.BLACK),
			ColorSet("color_1", ColorType.GRADIENT, -4900797, -1081497),
			ColorSet("color_2", ColorType.GRADIENT, -3253580, -2389047),
			ColorSet("color_3", ColorType.GRADIENT, -6858196, -4293043),
			ColorSet("color_4", ColorType.GRADIENT, -9085628, -7174534),
			ColorSet("color_5", ColorType.GRADIENT, -12938611, -8471499),
			ColorSet("color_6", ColorType.GRADIENT, -14011605, -11642806),
			ColorSet("color_7", ColorType.GRADIENT, -13996123, -8744492),
			ColorSet("color_8", ColorType.GRADIENT, -14532265, -12818811),
			ColorSet("color_9", ColorType.GRADIENT, -15000020, -14075769),
			ColorSet("color_10", ColorType.GRADIENT, -8496462, -7242557),
			ColorSet("color_11", ColorType.ONE, -796708),
			ColorSet("color_12", ColorType.ONE, -725031),
			ColorSet("color_13", ColorType.ONE, -2430753),
			ColorSet("color_14", ColorType.ONE, -4401686),
			ColorSet("color_15", ColorType.ONE, -2763276),
			ColorSet("color_16", ColorType.ONE, -2306343),
			ColorSet("color_17", ColorType.ONE, -657418)
		)
	}
}

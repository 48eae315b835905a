/*
 * Keeps a fixed table of 71 color sets and an observable selection index, exposed through
 * getIndex, that chooses one of them. Each set has a primary color and, depending on how it was
 * built, a null or non-empty array of secondary colors. The init block sets the index to 0.
 * Reading colorSet dereferences the index and looks it up in the shared colorSets table, falling
 * back to entry 0 when the index is out of range. The table lives in the companion object, so
 * every instance reads the same entries and only the index is per instance.
 */
package com.samsung.android.watchfaces.infomodular

import android.graphics.Color
import androidx.media3.session.legacy.a_2
import com.samsung.android.watch.watchface.util.ObservableValue

class ColorStorage {
	class ColorSet {
		@JvmField val name: String
		@JvmField val colorType: ColorType
		@JvmField val colorHint: ColorHint
		@JvmField val primaryColor: Int
		/**
		 * Null for sets built from a primary color alone; otherwise the array passed as the
		 * vararg. Its length varies by entry: one for color_0 and the DUO sets, two for most
		 * GRADIENT sets and three for color_12.
		 */
		@JvmField val secondaryColor: IntArray?

		constructor(
			name: String,
			colorType: ColorType,
			pColor: Int
		) {
			this.name = name
			this.colorType = colorType
			colorHint = ColorHint.NONE
			primaryColor = pColor
			secondaryColor = null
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
			secondaryColor = null
		}

		/**
		 * A call with only a name, a type and one color resolves to the first constructor rather
		 * than this vararg one, because Kotlin prefers the non-vararg overload. That is why ONE
		 * entries end with secondaryColor null instead of an empty array.
		 */
		constructor(
			name: String,
			colorType: ColorType,
			pColor: Int,
			vararg sColor: Int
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
		DUO,
		GRADIENT,
		ONE,
		NONE
	}

	/**
	 * Hands out the index holder itself, so callers can change the selection by setting its value
	 * rather than through a method of this class.
	 */
	fun getIndex(): ObservableValue<Int> {
		return index
	}

	/**
	 * Property initializers and init blocks run in declaration order, so this holder exists before
	 * init stores DEFAULT_INDEX into it.
	 */
	private val index: ObservableValue<Int> = ObservableValue(null)

	init {
		index.setValue(DEFAULT_INDEX)
	}

	val colorSet: ColorSet
		get() {
			// Throws NullPointerException if the holder's value has been set to null after init.
			val i = index.value!!
			return getColorSet(i)
		}

	private fun getColorSet(index: Int): ColorSet {
		// Valid indices run 0 to 70 for the 71 entries. Index -1 or 71 logs and recurses with
		// DEFAULT_INDEX, which returns colorSets[0].
		return if (index < 0 || index > colorSets.size - 1) {
			a_2.u(index, "wrong color index:", "ColorStorage")
			getColorSet(DEFAULT_INDEX)
		} else colorSets[index]
	}

	companion object {
		private const val DEFAULT_INDEX = 0

		/**
		 * The order is TRACKER at 0, GRADIENT at 1 to 14 with a white primary, DUO at 15 to 63
		 * with two colors, and ONE at 64 to 70 with a primary only. Reordering changes which set a
		 * given index returns.
		 */
		@JvmStatic
		val colorSets: Array<ColorSet> = arrayOf(
			ColorSet("color_0", ColorType.TRACKER, 0, *intArrayOf(0)),
			ColorSet("color_1", ColorType.GRADIENT, Color.WHITE, -24363, -31030),
			ColorSet("color_2", ColorType.GRADIENT, Color.WHITE, -30585, -36753),
			ColorSet("color_3", ColorType.GRADIENT, Color.WHITE, -22945, -26297),
			ColorSet("color_4", ColorType.GRADIENT, Color.WHITE, -8638, -12501),
			ColorSet("color_5", ColorType.GRADIENT, Color.WHITE, -1980, -4296),
			ColorSet("color_6", ColorType.GRADIENT, Color.WHITE, -1442048, -6952620),
			ColorSet("color_7", ColorType.GRADIENT, Color.WHITE, -5967286, -11018388),
			ColorSet("color_8", ColorType.GRADIENT, Color.WHITE, -7602434, -11284481),
			ColorSet("color_9", ColorType.GRADIENT, Color.WHITE, -7153409, -10247425),
			ColorSet("color_10", ColorType.GRADIENT, Color.WHITE, -872961, -4093953),
			ColorSet("color_11", ColorType.GRADIENT, Color.WHITE, -8720641, -24363),
			ColorSet("color_12", ColorType.GRADIENT, Color.WHITE, -140715, -2172789, -6367798),
			ColorSet("color_13", ColorType.GRADIENT, Color.WHITE, -9930, -26158),
			ColorSet("color_14", ColorType.GRADIENT, Color.WHITE, -3475437, -6701825),
			ColorSet("color_15", ColorType.DUO, -9255, -1551542),
			ColorSet("color_16", ColorType.DUO, -12847, -3131837),
			ColorSet("color_17", ColorType.DUO, -7990, -27845),
			ColorSet("color_18", ColorType.DUO, -735547, -1668498),
			ColorSet("color_19", ColorType.DUO, -662062, -5339811),
			ColorSet("color_20", ColorType.DUO, -4665, -2381506),
			ColorSet("color_21", ColorType.DUO, -2611, -10711),
			ColorSet("color_22", ColorType.DUO, -1248805, -6377891),
			ColorSet("color_23", ColorType.DUO, -460301, -2756837),
			ColorSet("color_24", ColorType.DUO, -1576231, -8338392),
			ColorSet("color_25", ColorType.DUO, -3085858, -16733849),
			ColorSet("color_26", ColorType.DUO, -3347993, -16730707),
			ColorSet("color_27", ColorType.DUO, -4990977, -13143041),
			ColorSet("color_28", ColorType.DUO, -3943425, -11838465),
			ColorSet("color_29", ColorType.DUO, -2434565, -8556545),
			ColorSet("color_30", ColorType.DUO, -1576971, -8938047),
			ColorSet("color_31", ColorType.DUO, -395020, -4607327),
			ColorSet("color_32", ColorType.DUO, -24363, -1359305),
			ColorSet("color_33", ColorType.DUO, -24363, -3646414),
			ColorSet("color_34", ColorType.DUO, -24363, -27845),
			ColorSet("color_35", ColorType.DUO, -24363, -11497),
			ColorSet("color_36", ColorType.DUO, -7680513, -24363),
			ColorSet("color_37", ColorType.DUO, -12288513, -24363),
			ColorSet("color_38", ColorType.DUO, -8556545, -24363),
			ColorSet("color_39", ColorType.DUO, -11497, -11620771),
			ColorSet("color_40", ColorType.DUO, -11497, -12288513),
			ColorSet("color_41", ColorType.DUO, -8556545, -11497),
			ColorSet("color_42", ColorType.DUO, -3646414, -11497),
			ColorSet("color_43", ColorType.DUO, -7282608, -24363),
			ColorSet("color_44", ColorType.DUO, -7282608, -7680513),
			ColorSet("color_45", ColorType.DUO, -8556545, -7282608),
			ColorSet("color_46", ColorType.DUO, -3646414, -7282608),
			ColorSet("color_47", ColorType.DUO, -11620771, -24363),
			ColorSet("color_48", ColorType.DUO, -11620771, -1359305),
			ColorSet("color_49", ColorType.DUO, -11620771, -27845),
			ColorSet("color_50", ColorType.DUO, -4445856, -27845),
			ColorSet("color_51", ColorType.DUO, -3646414, -1359305),
			ColorSet("color_52", ColorType.DUO, -75181, -5515584),
			ColorSet("color_53", ColorType.DUO, -12288513, -27845),
			ColorSet("color_54", ColorType.DUO, -0x1, -751325),
			ColorSet("color_55", ColorType.DUO, -0x1, -13069),
			ColorSet("color_56", ColorType.DUO, -0x1, -12035),
			ColorSet("color_57", ColorType.DUO, -0x1, -11097),
			ColorSet("color_58", ColorType.DUO, -0x1, -12141),
			ColorSet("color_59", ColorType.DUO, -0x1, -6263),
			ColorSet("color_60", ColorType.DUO, -0x1, -3604939),
			ColorSet("color_61", ColorType.DUO, -0x1, -6362665),
			ColorSet("color_62", ColorType.DUO, -0x1, -6039809),
			ColorSet("color_63", ColorType.DUO, -0x1, -13192193),
			ColorSet("color_64", ColorType.ONE, -2281121),
			ColorSet("color_65", ColorType.ONE, -7254219),
			ColorSet("color_66", ColorType.ONE, -15699893),
			ColorSet("color_67", ColorType.ONE, -16755506),
			ColorSet("color_68", ColorType.ONE, -13951036),
			ColorSet("color_69", ColorType.ONE, -9229615),
			ColorSet("color_70", ColorType.ONE, -11711155)
		)
	}
}

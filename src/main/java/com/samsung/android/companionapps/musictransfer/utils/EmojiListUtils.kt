package com.samsung.android.companionapps.musictransfer.utils

/**
 * The characters a playlist name may not hold: emoji and other pictographs (Unicode's "other
 * symbol" category), and the joiners and variation selectors that build emoji sequences.
 */
object EmojiListUtils {
    @JvmStatic
    fun hasInvalidCharacter(source: CharSequence): Boolean =
        source.codePoints().anyMatch { codePoint ->
            Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() ||
                codePoint == 0x200D || codePoint in 0xFE00..0xFE0F
        }
}

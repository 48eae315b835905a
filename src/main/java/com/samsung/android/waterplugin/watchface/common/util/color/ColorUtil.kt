/*
 * Converts colour descriptions. Names that start with '@' become variable-style strings, and '#'
 * hex strings become ARGB ints. Both methods read index 0 first, so an empty string throws.
 */
package com.samsung.android.waterplugin.watchface.common.util.color

import android.graphics.Color

object ColorUtil {
    fun getStringVariableForColor(didValue: String): String {
        // Example: "@Main Blue" drops '@' and spaces and lowercases the rest, giving
        // "wf_mainblue_color". Input without a leading '@' is returned unchanged.
        if(didValue[0] == '@'){
            var colorString = "wf_"
            for (index in didValue.indices){
                if(didValue[index] == ' ' || didValue[index] == '@') continue
                colorString += didValue[index].lowercaseChar()
            }
            return "${colorString}_color"
        }
        return didValue
    }

    fun parseColor(colorString: String): Int {
        return if(colorString[0] == '#'){
            // "#RRGGBB<percent>%": alpha given as a percentage before the trailing '%'
            if(colorString[colorString.length - 1] == '%'){
                val red = colorString.substring(1, 7).toLong(16)
                var alpha = colorString.substring(7, colorString.length - 1).toInt()
                // Example: "#FF000050%" gives 0xFF0000 and 50*255/100 = 127 (integer division), so
                // the result is 0x7FFF0000.
                alpha = alpha * 255 / 100
                alpha and 0xff shl 24 or (red and 0x00ffffff).toInt()
            }else{
                Color.parseColor(colorString)
            }
        }else{
            // Strings not starting with '#' map to 0, which is fully transparent black.
            0
        }
    }
}

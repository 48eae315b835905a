/*
 * Masks each run of four hex pairs ending in ':' or '-', so AA:BB:CC:DD:EE:FF becomes
 * ##:##:##:##:EE:FF.
 */
package com.samsung.android.plugin.sharedlib.settings.log

import java.util.regex.Pattern

private val BT_ADDRESS_PATTERN = Pattern.compile(
    "([0-9A-Fa-f]{2}[:-]){4}"
)
fun String.replaceAddress(): String {
    if(isEmpty()) return this

    val removingPartOfBtAddress = "##:##:##:##:"
    return BT_ADDRESS_PATTERN.matcher(this).replaceAll(removingPartOfBtAddress)
}

/*
 * Holds one preference group of a capsule together with the values listed under it.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class CapsulePreferenceGroup(val capsuleId: String = "",
                                  val group: String = "",
                                  val values: List<String> = listOf()){
    /**
     * Joins the values with a comma and a space, so ["a", "b"] gives "a, b" and an empty list
     * gives an empty string.
     */
    fun flattenValues() = values.joinToString(", ")
}

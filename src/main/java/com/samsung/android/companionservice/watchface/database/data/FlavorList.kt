/*
 * Splits a slash-separated flavor string into a list, for example "a/b" into [a, b], or returns
 * null for null or empty input.
 */
package com.samsung.android.companionservice.watchface.database.data

fun flavorListFrom(flavors: String?): ArrayList<String>? {
    if (flavors == null || flavors.isEmpty()) {
        return null
    }

    return if (flavors.contains("/")) {
        ArrayList(flavors.split("/"))
    } else {
        ArrayList<String>().apply { add(flavors) }
    }
}

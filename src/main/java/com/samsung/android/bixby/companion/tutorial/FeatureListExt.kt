/*
 * Trims a FeatureList to the items whose conditions allow them and returns a copy. An item is kept
 * when it has no conditions or when any condition passes isApplicable.
 */
package com.samsung.android.bixby.companion.tutorial

import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList

private fun matchCondition(conditions: List<String?>?): Boolean {
    if (conditions.isNullOrEmpty()) {
        return true
    }
    for (s in conditions) {
        if (isApplicable(s)) {
            return true
        }
    }
    return false
}

private fun isApplicable(condition: String?): Boolean {
    return "webBixbyNot" == condition
}

private fun copy(list: FeatureList): FeatureList {
    val newList = FeatureList()
    newList.setTotalCount(list.getTotalCount())
    newList.setItemCount(list.getItemCount())
    newList.setItems(if (list.getItems() != null) ArrayList(list.getItems()) else null)
    return newList
}

fun FeatureList.filter(): FeatureList {
    // Skip filter if items is null
    if (items == null) return this

    // The walk runs from the last index down, so removeAt never shifts an index that is still
    // unvisited. The receiver's own list is trimmed.
    for (i in (items.size - 1) downTo 0) {
        if (!matchCondition(items[i].conditions)) {
            items.removeAt(i)
        }
    }
    // The copy keeps the original totalCount and itemCount, and its items are a new ArrayList of
    // the trimmed items.
    return copy(this)
}

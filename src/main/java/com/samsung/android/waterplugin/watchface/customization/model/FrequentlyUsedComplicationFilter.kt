/*
 * Trims a list of frequently used complications, each paired with its ComplicationItemData, to at
 * most count entries. It walks the list in order, groups runs of consecutive items that share a
 * complicationCount, and stops at the first run boundary once count items are collected. Earlier
 * runs are kept whole, and only the final run is cut, keeping its leading items in input order.
 * The input list is not changed, and each step is logged.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.companionservice.aidl.watchface.FrequentlyUsedComplication
import com.samsung.android.waterplugin.watchface.common.util.ComplicationUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class FrequentlyUsedComplicationFilter {
    private val TAG = "FrequentlyUsedComplications"

    fun filterFrequentlyUsedComplications(
        count: Int,
        complicationSourceDataSet: ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>>
    ): ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>> {
        // Every collected item, in input order; this list becomes the result.
        val complicationsBeforeLast =
            ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>>()
        // Items of the run being collected; after the loop it holds the last run taken.
        val complicationsSameCountOfLast =
            ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>>()

        // Starts at -1 so that the first item with any non-negative count opens a new run.
        var lastCount = -1 // last complication count

        WFLog.d(
            TAG,
            "filterFrequentlyUsedComplications : count : $count, complicationSourceDataSet ${
                ComplicationUtil.printFrequentListPair(complicationSourceDataSet)
            }"
        )
        for (pair in complicationSourceDataSet) {
            val complicationCount = pair.first.complicationCount

            // The size check happens only at a run boundary, so a run is never split during
            // collection; once count or more items are held, the loop stops before the next run.
            // Example: count 3 with counts [5,4,4,4,2] collects 5,4,4,4 and then stops at 2.
            if (complicationCount != lastCount) {
                if (complicationsBeforeLast.size >= count) break
                complicationsSameCountOfLast.clear()
                lastCount = complicationCount
            }

            complicationsBeforeLast.add(pair)
            complicationsSameCountOfLast.add(pair)
        }

        WFLog.d(
            TAG,
            "filterFrequentlyUsedComplications : complicationsBeforeLast : " +
                ComplicationUtil.printFrequentListPair(complicationsBeforeLast)
        )
        WFLog.d(
            TAG,
            "filterFrequentlyUsedComplications : complicationsSameCountOfLast : ${
                ComplicationUtil.printFrequentListPair(complicationsSameCountOfLast)
            }"
        )

        // When no more than count items were collected, all of them are returned; count 0 stops at
        // the first item and returns an empty list.
        if (complicationsBeforeLast.size <= count) {
            WFLog.d(
                TAG,
                "filterFrequentlyUsedComplications : complicationsBeforeLast.size < count"
            )
            WFLog.d(
                TAG,
                "filterFrequentlyUsedComplications : complicationsBeforeLast: " +
                    ComplicationUtil.printFrequentListPair(complicationsBeforeLast)
            )
            return complicationsBeforeLast
        }

        // Remove items with the same count of last from complicationsBeforeLast
        complicationsBeforeLast.removeAll(complicationsSameCountOfLast.toSet())

        // Set subList as much as diff of count and complicationsBeforeLast.size
        val remainingCount = count - complicationsBeforeLast.size
        WFLog.d(TAG, "filterFrequentlyUsedComplications : remainingCount : $remainingCount")

        if (remainingCount == 0) {
            WFLog.d(
                TAG,
                "filterFrequentlyUsedComplications : complicationsBeforeLast: " +
                    ComplicationUtil.printFrequentListPair(complicationsBeforeLast)
            )
            return complicationsBeforeLast
        }

        // Fills the leftover slots from the front of the last run. In the example, [5] plus two 4s
        // gives [5,4,4], so ties at the cut are resolved by input order.
        complicationsBeforeLast.addAll(complicationsSameCountOfLast.subList(0, remainingCount))

        WFLog.d(
            TAG,
            "filterFrequentlyUsedComplications : complicationsBeforeLast: " +
                ComplicationUtil.printFrequentListPair(complicationsBeforeLast)
        )

        return complicationsBeforeLast
    }

    enum class ComplicationType {
        BOX, CIRCLE, EDGE
    }
}

/*
 * Decides whether two lists hold the same entries regardless of order, by sorting each side or a
 * copy of it and then comparing position by position. The SOS contact and SOS number checks sort
 * by number, and the pair check sorts by first and then second value. All three compare sizes
 * first and answer false, rather than throwing, when any exception occurs during the comparison.
 */
package com.samsung.android.companionservice.sos.helpers

import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices

class SosListUtils {

    /**
     * Sorts copies so the callers' lists keep their order, then requires equal name, number and
     * contactDataId at each position. The sort is stable, so contacts sharing a number stay in
     * input order and must appear in the same relative order in both lists: [(Ann,"1"),(Bo,"1")]
     * against [(Bo,"1"),(Ann,"1")] gives false.
     */
    fun areSOSContactsSame(
        list1: List<SOSContact>,
        list2: List<SOSContact>
    ): Boolean {
        return try {
            var listOne = ArrayList<SOSContact>(list1)
            var listTwo = ArrayList<SOSContact>(list2)

            if (listOne.size != listTwo.size) {
                return false
            }
            listOne.sortWith(Comparator<SOSContact> { contact1: SOSContact, contact2: SOSContact ->
                return@Comparator contact1.number.compareTo(contact2.number)
            })
            listTwo.sortWith(Comparator<SOSContact> { contact1: SOSContact, contact2: SOSContact ->
                return@Comparator contact1.number.compareTo(contact2.number)
            })
            for ((index, first) in listOne.withIndex()) {
                if ((listTwo[index].name != first.name)
                    || listTwo[index].number != first.number
                    || (listTwo[index].contactDataId != first.contactDataId)) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Entries are matched after sorting by number, but each service list is compared element by
     * element in its own order with equals, so the same services in a different order count as
     * different.
     */
    fun areSOSServiceListsSame(
        list1: List<SOSNumberWithServices>,
        list2: List<SOSNumberWithServices>
    ): Boolean {
        return try {
            var listOne = ArrayList<SOSNumberWithServices>(list1)
            var listTwo = ArrayList<SOSNumberWithServices>(list2)

            if (listOne.size != listTwo.size) {
                return false
            }
            val totalSize = listOne.size
            listOne.sortWith(Comparator<SOSNumberWithServices> { number1: SOSNumberWithServices, number2: SOSNumberWithServices ->
                return@Comparator number1.number.compareTo(number2.number)
            })
            listTwo.sortWith(Comparator<SOSNumberWithServices> { number1: SOSNumberWithServices, number2: SOSNumberWithServices ->
                return@Comparator number1.number.compareTo(number2.number)
            })
            for (aIndex in 0 until totalSize) {
                if(listOne[aIndex].number != listTwo[aIndex].number) {
                    return false
                }
                if(listOne[aIndex].serviceList.size != listTwo[aIndex].serviceList.size) {
                    return false
                }
                for(bIndex in 0 until listOne[aIndex].serviceList.size) {
                    if(listOne[aIndex].serviceList[bIndex] != listTwo[aIndex].serviceList[bIndex]) {
                        return false
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Sorting by first and then second value makes the check ignore order while still counting
     * duplicates. For example, [("1","a"),("2","b")] against [("2","b"),("1","a")] gives true,
     * while [("1","a"),("1","a")] against [("1","a"),("1","b")] gives false. sortedWith returns
     * new lists and leaves the inputs untouched.
     */
    fun isPairSameSortBySecondValue(
        param1: List<Pair<String, String>>,
        param2: List<Pair<String, String>>
    ): Boolean {
        return try {
            if (param1.size != param2.size) {
                false
            } else {
                val sortedList1 = param1.sortedWith(compareBy<Pair<String, String>>({ sosNumber: Pair<String, String> -> sosNumber.first },
                                    { sosNumber: Pair<String, String> -> sosNumber.second }))
                val sortedList2 = param2.sortedWith(compareBy<Pair<String, String>>({ otherSosNumber: Pair<String, String> -> otherSosNumber.first },
                                    { otherSosNumber: Pair<String, String> -> otherSosNumber.second }))
                sortedList1.indices.forEach {
                    val (number1, secondary1) = sortedList1[it]
                    val (number2, secondary2) = sortedList2[it]
                    if (number1 != number2 || secondary1 != secondary2) {
                        return false
                    }
                }
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        /** The sort keys isPairSameSortBySecondValue orders each list by: a pair's first value. */
        fun pairFirstKey(pair: Pair<*, *>): Any? = pair.first

        /** Then its second value. */
        fun pairSecondKey(pair: Pair<*, *>): Any? = pair.second

        /** The second value, as the sort of the other list reads it. */
        fun pairSecondKeyOther(pair: Pair<*, *>): Any? = pair.second

        /** The first value, as the sort of the other list reads it. */
        @JvmStatic
        fun pairFirstKeyOther(pair: Pair<*, *>): Any? = pair.first
    }
}

/*
 * Concatenates int arrays.
 */
package com.samsung.android.companionapps.calendar.common.utils

object ArrayUtils {

    /**
     * Returns array1 followed by array2, so [1,2] with 3,4 gives [1,2,3,4]; a null array1 gives an
     * empty array.
     */
    @JvmStatic
    fun addAll(array1: IntArray?, vararg array2: Int): IntArray {
        array1 ?: return IntArray(0)
        array2 ?: return IntArray(0)

        val joinedArray = array1.copyOf(array1.size + array2.size)
        System.arraycopy(array2, 0, joinedArray, array1.size, array2.size)

        return joinedArray
    }
}

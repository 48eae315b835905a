/*
 * Carries a watch face ordering across a Parcelable boundary. Only count, the type string, the
 * compressed orderList bytes and favoriteIdOrderList are parceled; orderArrayList and
 * favoriteIdHashMap are local working state. The add methods fill orderArrayList, and
 * convertToByte turns the list's text into deflated UTF-8 bytes and empties the list.
 * convertToString reverses this by inflating and parsing the bytes back into orderArrayList.
 * updateFavoriteIdHashMap maps each favorite id to its position in the list.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable
import android.util.Log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchFaceOrderList(
    var count: Int = 0,
    var WatchFaceOrderType: String = "",
    var orderList: ByteArray = byteArrayOf(),
    val favoriteIdOrderList: ArrayList<Int> = ArrayList()
) : Parcelable {
    @IgnoredOnParcel
    private val TAG = "[WF]_WatchFaceOrderList"

    /**
     * Not parceled, so its contents travel only after convertToByte has encoded them into
     * orderList.
     */
    @IgnoredOnParcel
    @Transient
    val orderArrayList: ArrayList<WatchFacePackageClassSet> = ArrayList()

    /**
     * Not parceled; rebuilt by updateFavoriteIdHashMap to map each favorite id to its 1-based
     * position.
     */
    @IgnoredOnParcel
    @Transient
    val favoriteIdHashMap = HashMap<Int, Int>()

    fun addOrderList(set: WatchFacePackageClassSet) {
        orderArrayList.add(set)
        count++
    }

    fun addOrderList(set: WatchFacePackageClassSet, favoriteId: Int) {
        orderArrayList.add(set)
        favoriteIdOrderList.add(favoriteId)
        count++
    }

    fun addFavoriteIdOrderList(favoriteId: Int) {
        favoriteIdOrderList.add(favoriteId)
        count++
    }

    fun clear() {
        count = 0
        WatchFaceOrderType = ""
        orderList = byteArrayOf()
    }

    fun compress(text: String): ByteArray {
        val out = ByteArrayOutputStream()
        try {
            // DeflaterOutputStream writes zlib-format data, and close() flushes the final block
            // into out, so out must be read only after close.
            val dos: OutputStream = DeflaterOutputStream(out)
            dos.write(text.toByteArray(StandardCharsets.UTF_8))
            dos.close()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // On failure an empty array is returned, which decompress later reads as no data.
            return byteArrayOf()
        } catch (e: IOException) {
            e.printStackTrace()
            return byteArrayOf()
        }
        return out.toByteArray()
    }

    fun convertToByte() {
        // An empty list leaves orderList as it was rather than overwriting it with the compressed
        // text "[]".
        if (orderArrayList.isNotEmpty()) {
            Log.d(TAG, "convertToByte ")
            // The list's toString gives "[e1, e2]" built from each element's own toString, and
            // convertToString depends on that shape.
            val tmp = orderArrayList.toString()
            orderList = compress(tmp)
            orderArrayList.clear()
        }
    }

    fun convertToString() {
        val str = decompress(orderList)
        // With no data, only the favorite map is refreshed, and orderArrayList keeps its current
        // contents.
        if (str.length == 0) {
            Log.w(TAG, "convertToString : data null")
            updateFavoriteIdHashMap()
            return
        }
        // Strips every bracket, so "[a/b, c/d]" becomes "a/b, c/d" and then splits into "a/b" and
        // "c/d"; a bracket inside a name is removed too.
        val tmp = str.replace("[\\[\\]]".toRegex(), "")
        orderArrayList.clear()
        val splitString: Array<String> = tmp.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (dataStringSplit in splitString) {
            val dataSplit: Array<String> =
                dataStringSplit.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val tmpArrayList = ArrayList<String>()
            for (i in dataSplit.indices) {
                tmpArrayList.add(dataSplit[i].trim())
            }

            // Only entries with exactly two parts after splitting on "/" are kept: "a/b" becomes a
            // set of a and b, while "a" or "a/b/c" is dropped without notice.
            if (tmpArrayList.size == 2) {
                orderArrayList.add(WatchFacePackageClassSet(tmpArrayList[0], tmpArrayList[1]))
            }
        }
    }

    fun decompress(bytes: ByteArray): String {
        // Empty input returns "" without creating an inflater, which matches what compress returns
        // on failure.
        if (bytes.isEmpty()) return ""
        var string = ""

        try {
            InflaterInputStream(ByteArrayInputStream(bytes)).use { `in` ->
                ByteArrayOutputStream().use { out ->
                    val buffer = ByteArray(8192)
                    var count: Int
                    // read returns -1 at end of stream, which ends the copy.
                    while (`in`.read(buffer).also { count = it } > 0) {
                        out.write(buffer, 0, count)
                    }
                    string = out.toString("UTF-8")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Unlike compress, a failure here is rethrown as an AssertionError, so corrupt bytes
            // make convertToString throw instead of returning empty.
            throw AssertionError(e)
        }
        return string
    }

    fun toStringLog(): String {
        val stringBuilder = StringBuilder("WatchFaceOrderList")
        stringBuilder.append("\nCount : ")
            .append(count)
            .append("\nOrderType : ")
            .append(WatchFaceOrderType)

        if (orderArrayList.isNotEmpty()) {
            stringBuilder.append("\nOrderList : ")
            for (dto in orderArrayList) {
                stringBuilder.append("\n")
                    .append("[")
                    .append(dto.packageName + "][" + dto.className)
                    .append("]")
            }
        }

        if (favoriteIdOrderList.isNotEmpty()) {
            stringBuilder.append("\nfavoriteIdOrderList : \n[")
            stringBuilder.append(favoriteIdOrderList.toString())
            stringBuilder.append("]")
        }
        return stringBuilder.toString()
    }

    /**
     * Positions start at 1 in list order: [7, 3, 9] gives 7→1, 3→2, 9→3. A repeated id keeps its
     * last position, so [7, 3, 7] maps 7 to 3.
     */
    fun updateFavoriteIdHashMap() {
        favoriteIdHashMap.clear()
        if (favoriteIdOrderList.isNotEmpty()) {
            var order = 1
            for (favoriteId in favoriteIdOrderList) {
                favoriteIdHashMap[favoriteId] = order++
            }
        }
    }
}

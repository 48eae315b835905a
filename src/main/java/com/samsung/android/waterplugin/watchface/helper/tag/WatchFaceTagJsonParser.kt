/*
 * Reads a JSON asset holding a list of categories, each a list of string rows, and groups the rows
 * into maps from a tag to its sorted sub-tags. It returns one map per category. When tagFirst is
 * set, it also appends a carousel map and a collection map built from third-column values.
 */
package com.samsung.android.waterplugin.watchface.helper.tag

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import java.util.HashMap
import java.util.TreeSet

class WatchFaceTagJsonParser {

    companion object {
        private const val TAG = "WatchFaceTagJsonParser"
    }

    fun tagsJsonFile(
        context: Context,
        fileName: String,
        tagListByOS: ArrayList<String>,
        tagFirst: Boolean
    ): ArrayList<HashMap<String, TreeSet<String>>> {
        WFLog.d(TAG, "tagsJsonFile()")
        val readAssetFile = context.assets.open(fileName)
        val convertJsonTree: String =
            readAssetFile.bufferedReader().use { it.readText() }
        val gson = Gson()
        val type = object : TypeToken<List<List<List<String>>>>() {}.type
        val jsonTree: List<List<List<String>>> = gson.fromJson(convertJsonTree, type)
        val finalTagList = ArrayList<HashMap<String, TreeSet<String>>>()
        // carousel tag
        val carouselList = HashMap<String, TreeSet<String>>()
        // collection tag
        val collectionList = HashMap<String, TreeSet<String>>()
        for (category in jsonTree) {
            // browse tag
            val pairList = HashMap<String, TreeSet<String>>()
            for (tagCategory in category) {
                // Rows are filtered on the first column even when tagFirst is false.
                if (!tagListByOS.contains(tagCategory[0])) {
                    WFLog.d(TAG, "tagsJsonFile() :: Exclude : ${tagCategory[0]}")
                    continue
                }

                if (tagCategory.size >= 2) {
                    var tag = tagCategory[0]
                    var subTag = tagCategory[1]
                    // With tagFirst false the two columns swap, so ["A","B"] maps B to {A}.
                    if (!tagFirst) {
                        tag = tagCategory[1]
                        subTag = tagCategory[0]
                    }
                    val subCollection = pairList.getOrPut(tag) { TreeSet() }
                    subCollection.add(subTag)
                }

                if (tagFirst && tagCategory.size == 3) {
                    val tag = tagCategory[0]
                    val subTag = tagCategory[2]
                    // carousel
                    if (finalTagList.size == 1) {
                        val subCollection = carouselList.getOrPut(tag) { TreeSet() }
                        subCollection.add(subTag)
                        // collection
                    } else {
                        val subCollection = collectionList.getOrPut(tag) { TreeSet() }
                        subCollection.add(subTag)
                    }
                }
            }
            finalTagList.add(pairList)
        }
        // These two maps land at the last two indices, after all per-category maps.
        if (tagFirst) {
            finalTagList.add(carouselList)
            finalTagList.add(collectionList)
        }
        return finalTagList
    }
}
